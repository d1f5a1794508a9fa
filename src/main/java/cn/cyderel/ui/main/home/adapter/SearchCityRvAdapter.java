/*
 * Lists city search results by name and reports which row was tapped. changeData swaps in new
 * results and redraws the list. The position passed to the click listener indexes the list the
 * adapter currently shows.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.CityModleBean;

import java.util.List;

/**
 * 类描述：搜索城市的RecyclerView的适配器.
 */
public class SearchCityRvAdapter extends RecyclerView.Adapter<SearchCityRvAdapter.SearchCityViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;

    /**
     * Keeps the caller's list itself. changeData later clears and refills this same object, which
     * also changes the caller's list.
     */
    private List<CityModleBean> datas;
    public SearchCityRvAdapter(Context context,List<CityModleBean> list) {
        mContext = context;
        datas = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SearchCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchCityViewHolder(mLayoutInflater.inflate(R.layout.item_search_result_listview,parent,false));
    }

    @Override
    public void onBindViewHolder(SearchCityViewHolder holder, final int position) {
        holder.mCityName.setText(datas.get(position).getName());
        // A listener is only attached if one is set before binding. Rows bound earlier keep no
        // listener until they are bound again.
        if (mOnSearchCityItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSearchCityItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return datas == null ? 0 :datas.size();
    }

    /**
     * 更新数据.
     * @param lists
     */
    public void changeData(List<CityModleBean> lists) {
        // A null current list simply adopts the new one. Otherwise the contents are copied in, and
        // a null argument then throws NullPointerException in addAll.
        if (datas == null) {
            datas = lists;
        } else {
            datas.clear();
            datas.addAll(lists);
        }
        notifyDataSetChanged();
    }

    private OnSearchCityItemClickListener mOnSearchCityItemClickListener;
    public interface OnSearchCityItemClickListener{
        public void onItemClick(int pos);
    }

    /**
     * Rows bound after this call use the new listener.
     */
    public void setOnSearchCityItemClickListener(OnSearchCityItemClickListener onSearchCityItemClickListener) {
        this.mOnSearchCityItemClickListener = onSearchCityItemClickListener;
    }

    /**
     * 搜索到的城市列表Item的ViewHolder.
     */
    class SearchCityViewHolder extends RecyclerView.ViewHolder {
        private final TextView mCityName;

        public SearchCityViewHolder(View itemView) {
            super(itemView);
            mCityName = (TextView) itemView.findViewById(R.id.tv_item_result_listview_name);
        }
    }
}
