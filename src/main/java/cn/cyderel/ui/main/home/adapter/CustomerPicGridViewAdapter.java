/*
 * Fills a GridView with images whose drawable resource ids come from a list of integers, reusing
 * cells through a holder stored in each view's tag. getCount treats a null list as empty, and
 * setGradviewData swaps the list and redraws.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.cyderel.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerPicGridViewAdapter extends BaseAdapter {

    private List<Integer> itemData;
    private Context context;

    public CustomerPicGridViewAdapter(List<Integer> data, Context context) {
        itemData = new ArrayList<Integer>();
        itemData = data;
        this.context = context;

    }

    public void setGradviewData(List<Integer> picdatas) {
        this.itemData = picdatas;
        // Notifying makes the grid query getCount and getView again against the new list.
        notifyDataSetChanged();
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
        PictureHolder pictureHolder;
        // A new cell inflates the layout and stores its holder in the tag; a recycled cell reads
        // the holder back instead of searching the view again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_grad_pic, parent, false);
            pictureHolder = new PictureHolder();
            pictureHolder.mIvPic = (ImageView) convertView.findViewById(R.id.iv_customer_grad_pic);
            convertView.setTag(pictureHolder);

        } else {
            pictureHolder = (PictureHolder) convertView.getTag();
        }
        // Each entry is a drawable resource id; CENTER_CROP fills the cell and crops what
        // overflows.
        pictureHolder.mIvPic.setImageResource(itemData.get(position));
        pictureHolder.mIvPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return convertView;
    }

    class PictureHolder {
        ImageView mIvPic;

    }
}
