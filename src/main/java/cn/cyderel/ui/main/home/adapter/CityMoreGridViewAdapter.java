/*
 * Renders the more-city grid cells, showing each LetterBean's city name in a TextView whose
 * background marks whether that bean is selected. It shares its list with CityListRvAdapter, which
 * toggles the selection flags and then calls notifyDataSetChanged here.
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

public class CityMoreGridViewAdapter extends BaseAdapter {
    private List<LetterBean> itemData;
    private Context context;

    public CityMoreGridViewAdapter(Context context, List<LetterBean> list) {
        itemData = new ArrayList<LetterBean>();
        this.context = context;
        // The caller's list is kept by reference, so selection changes made elsewhere show up on
        // the next redraw.
        itemData = list;

    }


    @Override
    public int getCount() {
        return itemData == null ? 0 : itemData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreCityHolder moreCityHolder;
        // A new cell inflates the layout once and stores its holder in the view tag; a recycled
        // cell reads it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_citylist_allcountrycity_item, parent, false);
            moreCityHolder = new MoreCityHolder();
            moreCityHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_all_city_letter);
            convertView.setTag(moreCityHolder);
        } else {
            moreCityHolder = (MoreCityHolder) convertView.getTag();
        }
        LetterBean letterBean = itemData.get(position);
        moreCityHolder.tvTitle.setText(letterBean.getCityname());
        // Both branches set a background, so a recycled cell never keeps the previous cell's
        // highlight.
        if (letterBean.isSelected()){
            moreCityHolder.tvTitle.setBackgroundResource(R.drawable.city_list_letter_selected_bg);
        }else{
            moreCityHolder.tvTitle.setBackgroundResource(R.drawable.city_list_no_selected_bg);
        }
        return convertView;
    }



    class MoreCityHolder {
        TextView tvTitle;

    }
}
