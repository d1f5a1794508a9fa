/*
 * Drives a city picker list whose first three rows are fixed headers (current location, a grid of
 * hot cities, a grid of more cities) and whose later rows are one per entry of the city list
 * passed to the constructor. getItemViewType maps each position to an ITEM_TYPE ordinal,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either wires a grid to its
 * own adapter or fills a city row. The two grid holders take the lists given to setDatas when they
 * are constructed, so setDatas has to run before the RecyclerView first creates those rows. Taps
 * in a grid flip selection flags on the shared LetterBean lists, while taps on city rows go out
 * through OnLetterChildItemClickListener.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyderel.R;
import cn.cyderel.modle.bean.CityModleBean;
import cn.cyderel.modle.bean.LetterBean;

import java.util.List;

public class CityListRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<LetterBean> mHotCites;
    private List<LetterBean> mCityMoreDatas;
    private List<String> mLetterGroups;
    /**
     * Last tapped positions in the more-city and hot-city grids; the shown code reads them only to
     * build the toast text.
     */
    private int cityletterIndex = 0;
    private int hotCityIndex = 0;

    /**
     * Backs every row from position 3 on; a null list leaves only the three header rows.
     */
    private List<CityModleBean> allCities;//字母全部数据源


    public CityListRvAdapter(Context context, List<CityModleBean> cityModleBeen) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        allCities = cityModleBeen;
    }

    /**
     * Both lists are kept by reference and handed to the grid adapters when their holders are
     * built, so calling this after those holders exist does not reach them.
     */
    public void setDatas(List<LetterBean> hotcitylist, List<LetterBean> cityMoreList) {
        mHotCites = hotcitylist;
        mCityMoreDatas = cityMoreList;
    }

    public void setCityLetterGroupData(List<String> mLetterData) {
        mLetterGroups = mLetterData;

    }

    /**
     * The ordinals of these constants are the int view types; getItemViewType and
     * onCreateViewHolder both compare by ordinal, so they stay in step if the order changes.
     */
    public enum ITEM_TYPE {
        ITEM_CITY_LOACTED,//定位城市item-第0个位置
        ITEM_CITY_HOT,//热门城市item-第1个位置
        ITEM_CITY_ALL_COUNTRYCITY,//更多城市item-第2个位置
        ITEM_CITY_LETTER_CHILD//指定字母三级联动-第3点:字母 -所有位置
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_CITY_LOACTED.ordinal()) {
            return new CityLocatedViewHolder(mLayoutInflater.inflate(R.layout.item_citylist_located_layout, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_CITY_HOT.ordinal()) {
            return new HotCityViewHolder(mLayoutInflater.inflate(R.layout.item_citylist_hot__layout, parent, false));

        } else if (viewType == ITEM_TYPE.ITEM_CITY_ALL_COUNTRYCITY.ordinal()) {
            return new CityMoreViewHolder(mLayoutInflater.inflate(R.layout.item_all_countrycity_layout, parent, false));
        } else {
            return new CityLetterChildViewHolder(mLayoutInflater.inflate(R.layout.item_citylist_letter_child, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HotCityViewHolder) {
            ((HotCityViewHolder) holder).mHotgridView.setAdapter(((HotCityViewHolder) holder).mHotCityAdapter);
            ((HotCityViewHolder) holder).mHotgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Marks exactly the tapped entry selected and clears the rest, so the grid
                    // adapter, which reads isSelected from the same list, draws a single
                    // highlighted cell after notifyDataSetChanged.
                    hotCityIndex = position;
                    // 观察者模式-1
                    for (int i = 0; i < mHotCites.size(); i++) {
                        if (position == i) {
                            mHotCites.get(i).setSelected(true);
                        } else {
                            mHotCites.get(i).setSelected(false);
                        }
                    }
                    // 观察者模式-2
                    ((HotCityViewHolder) holder).mHotCityAdapter.notifyDataSetChanged();
                    // The concatenation uses the bean's toString, not a named field.
                    String notice = "热门城市---hotCityIndex：" + hotCityIndex + "cityName---:" + mHotCites.get(position);
                    Toast.makeText(mContext, notice, Toast.LENGTH_SHORT).show();
                }
            });

        } else if (holder instanceof CityMoreViewHolder) {
            ((CityMoreViewHolder) holder).mCityMoreGradView.setAdapter(((CityMoreViewHolder) holder).mCityMoreAdapter);
            ((CityMoreViewHolder) holder).mCityMoreGradView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Same single-selection pass as the hot grid, over the more-city list.
                    cityletterIndex = position;
                    // 观察者模式-1
                    for (int i = 0; i < mCityMoreDatas.size(); i++) {
                        if (position == i) {
                            mCityMoreDatas.get(i).setSelected(true);
                        } else {
                            mCityMoreDatas.get(i).setSelected(false);
                        }
                    }
                    // 观察者模式-2
                    ((CityMoreViewHolder) holder).mCityMoreAdapter.notifyDataSetChanged();
                    String notice = "更多城市---cityletterIndex：" + cityletterIndex + "cityLetter---:" + mCityMoreDatas.get(position);
                    Toast.makeText(mContext, notice, Toast.LENGTH_SHORT).show();
                }
            });

        } else if (holder instanceof CityLetterChildViewHolder) {
            // City rows start after the three headers, so position 5 reads allCities index 2.
            final int pos = position - 3;
            ((CityLetterChildViewHolder) holder).mLetterChildCity.setText(allCities.get(pos).getName());
            // The click listener is attached only if a listener was set before this row was bound;
            // rows bound earlier get no click handler until they are bound again.
            if (mOnLetterChildListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepts pos from 0 up to allCities.size() - 1, since getItemCount() - 3
                        // equals the list size; the listener receives the list index, not the
                        // adapter position.
                        if (pos >= 0 && pos < getItemCount() - 3) {
                            mOnLetterChildListener.onLetterChildItemClick(pos);
                        }

                    }
                });
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE.ITEM_CITY_LOACTED.ordinal();
        } else if (position == 1) {
            return ITEM_TYPE.ITEM_CITY_HOT.ordinal();
        } else if (position == 2) {
            return ITEM_TYPE.ITEM_CITY_ALL_COUNTRYCITY.ordinal();
        } else {
            return ITEM_TYPE.ITEM_CITY_LETTER_CHILD.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // Three header rows plus one row per city, e.g. 10 cities give 13 rows.
        return allCities == null ? 3 : allCities.size() + 3;

    }

    //当前定位视图
    class CityLocatedViewHolder extends RecyclerView.ViewHolder {


        private final TextView mCityCategory;
        private final TextView mLocatedCity;
        private final TextView mRelocatedCity;

        public CityLocatedViewHolder(View itemView) {
            super(itemView);
            mCityCategory = (TextView) itemView.findViewById(R.id.tv_city_category);
            mLocatedCity = (TextView) itemView.findViewById(R.id.tv_located_city);
            mRelocatedCity = (TextView) itemView.findViewById(R.id.tv_relocated);

        }
    }

    //热门城市视图
    class HotCityViewHolder extends RecyclerView.ViewHolder {

        private final GridView mHotgridView;
        private final HotCityGridViewAdapter mHotCityAdapter;

        public HotCityViewHolder(View itemView) {
            super(itemView);
            mHotgridView = (GridView) itemView.findViewById(R.id.city_list_hot_gridview);
            // Captures the mHotCites reference current at construction; a later setDatas does not
            // change what this grid shows.
            mHotCityAdapter = new HotCityGridViewAdapter(mContext, mHotCites);

        }


    }

    //更多城市视图
    class CityMoreViewHolder extends RecyclerView.ViewHolder {

        private final GridView mCityMoreGradView;
        private final CityMoreGridViewAdapter mCityMoreAdapter;

        public CityMoreViewHolder(View itemView) {
            super(itemView);
            mCityMoreGradView = (GridView) itemView.findViewById(R.id.city_list_more_gridview);
            // Captures the mCityMoreDatas reference current at construction, so setDatas must come
            // before this row is created.
            mCityMoreAdapter = new CityMoreGridViewAdapter(mContext, mCityMoreDatas);
        }
    }

    class CityLetterChildViewHolder extends RecyclerView.ViewHolder {

        private final TextView mLetterChildCity;

        public CityLetterChildViewHolder(View itemView) {
            super(itemView);
            mLetterChildCity = (TextView) itemView.findViewById(R.id.tv_city_letter_child);

        }
    }


    private OnLetterChildItemClickListener mOnLetterChildListener;

    public void setOnLetterChildItemClickListener(OnLetterChildItemClickListener listener) {
        mOnLetterChildListener = listener;
    }

    /**
     * Receives an index into the city list passed to the constructor.
     */
    public interface OnLetterChildItemClickListener {
        void onLetterChildItemClick(int position);
    }
}
