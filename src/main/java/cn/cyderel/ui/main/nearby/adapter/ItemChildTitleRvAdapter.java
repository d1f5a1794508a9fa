/*
 * Horizontal strip of sub-category titles in which at most one title is highlighted. A click
 * stores the tapped index and rebinds every row so only that row uses the selected colour and
 * background, then forwards the index to the listener. The list is passed in at construction and
 * is not copied.
 */
package cn.cyderel.ui.main.nearby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.utils.LogUtil;

import java.util.List;

public class ItemChildTitleRvAdapter extends RecyclerView.Adapter<ItemChildTitleRvAdapter.ItemChildTitleHolder> {
    private List<String> datas;
    private Context mContext;
    /**
     * Holds -1 until the first click, so every title starts out unselected.
     */
    private int curPosition=-1;
    private OnItemClickListener mListener;

    public ItemChildTitleRvAdapter(Context cxt, List<String> datas) {
        mContext = cxt;
        this.datas = datas;
        LogUtil.d("datas.size():"+datas.size());
    }
    @Override
    public ItemChildTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemChildTitleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_nearby_title_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final ItemChildTitleHolder holder, final int position) {
        holder.mTvTitle.setText(datas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the holder's current layout position at click time, so the highlight
                // follows the row that was actually tapped.
                curPosition = holder.getLayoutPosition();
                // A full rebind is needed so the previously highlighted row falls back to the
                // unselected style.
                notifyDataSetChanged();
                if (mListener!=null) {
                    mListener.onItemClick(position);
                }
            }
        });
        // Runs on every bind because recycled holders may still carry the colours of another row.
        if(position==curPosition){
            holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.main_red_text));
            holder.mTvTitle.setBackgroundResource(R.drawable.nearby_title_selected_bg);
        }else{
            holder.mTvTitle.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
            holder.mTvTitle.setBackgroundResource(R.drawable.nearby_title_no_selected_bg);
        }


    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the list is null.
        return datas == null ? 0 : datas.size();
    }

    class ItemChildTitleHolder extends RecyclerView.ViewHolder{

        private final TextView mTvTitle;

        public ItemChildTitleHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_city_hot);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener =listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int postion);
    }
}
