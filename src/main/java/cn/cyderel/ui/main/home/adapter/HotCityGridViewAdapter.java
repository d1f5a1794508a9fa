/*
 * Fills a GridView of hot cities. Each cell shows the city name, with a background chosen by the
 * bean's isSelected flag. Views are reused through convertView, with a tagged holder that caches
 * the TextView.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.LetterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：展示热门城市的GridView的适配器.
 */
public class HotCityGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor overwrites this initial list with the caller's list, which may be null. In
     * that case getCount returns 0.
     */
    private List<LetterBean> itemData = new ArrayList<>();

    public HotCityGridViewAdapter(Context context, List<LetterBean> itemData) {
        this.context = context;
        this.itemData = itemData;
    }

    @Override
    public int getCount() {
        return itemData == null ? 0 : itemData.size();
    }

    /**
     * Returns null for every position, so code that needs a LetterBean must index the list passed
     * to the constructor.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        HotCityHolder hotCityholder;
        // The layout is inflated and the holder created only when no recycled view is given. A
        // recycled view brings its holder back through its tag.
        if (convertview == null) {
            convertview = LayoutInflater.from(context).inflate(R.layout.item_citylist_hot_item, parent, false);
            hotCityholder = new HotCityHolder();
            hotCityholder.tvTitle = (TextView) convertview.findViewById(R.id.tv_city_hot);
            convertview.setTag(hotCityholder);
        } else {
            hotCityholder = (HotCityHolder) convertview.getTag();
        }
        LetterBean letterBean = itemData.get(position);
        hotCityholder.tvTitle.setText(letterBean.getCityname());
        // Both branches set a background, so a recycled cell never keeps the previous city's
        // selected look.
        if (letterBean.isSelected()) {
            hotCityholder.tvTitle.setBackgroundResource(R.drawable.city_list_hot_selected_bg);
        } else {
            hotCityholder.tvTitle.setBackgroundResource(R.drawable.city_list_no_selected_bg);
        }

        return convertview;
    }

    class HotCityHolder {
        TextView tvTitle;
    }

}
