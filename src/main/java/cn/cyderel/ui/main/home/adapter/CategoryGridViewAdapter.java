/*
 * Adapter for one page of a paged category grid. It holds the full category list but shows only
 * the slice for its page index. getItem and getItemId shift positions within the page by pageIndex
 * * pageSize, and getView binds that entry's name and second picture through a reused holder.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.HomeGradViewInfoBean;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;

import java.util.List;

/**
 * 类描述：分类ViewPager中一页GridView的适配器.
 * 拿到全部栏目和页码，只显示这一页的那几个格子：第i格是 itemData.get(pageIndex * pageSize + i).
 */
public class CategoryGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<HomeGradViewInfoBean> itemData;
    /**
     * Zero-based page number; page 0 starts at list index 0.
     */
    private int pageIndex;
    /**
     * 每页格子数，和调用方一样取 HomePageHeaderColumn 的两倍（两行）.
     */
    private int pageSize;

    public CategoryGridViewAdapter(Context context, List<HomeGradViewInfoBean> itemData, int pageIndex) {
        this.context = context;
        this.itemData = itemData;
        this.pageIndex = pageIndex;
        this.pageSize = context.getResources().getInteger(R.integer.HomePageHeaderColumn) * 2;
    }

    @Override
    public int getCount() {
        // The last page holds only what is left, e.g. 17 columns and pageSize 8 give 1 cell on page 2.
        if (itemData == null) {
            return 0;
        }
        // Math.max keeps pages past the end empty. With 5 items and pageSize 8, page 1 gives 5 - 8
        // = -3, which is clamped to 0.
        return Math.max(0, Math.min(pageSize, itemData.size() - pageIndex * pageSize));
    }

    @Override
    public Object getItem(int position) {
        // Example: with pageSize 8, position 3 on page 2 reads list index 19.
        return itemData.get(position + pageIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list indexes, so they stay unique across pages.
        return position + pageIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        // An inflated row keeps its holder in the tag, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_category_gridview, parent, false);
            holder = new CategoryHolder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_home_category_pic);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_home_category_name);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        HomeGradViewInfoBean bean = (HomeGradViewInfoBean) getItem(position);
        holder.tvName.setText(bean.getNames());
        // The picture comes from getPic2 and is loaded through ImageLoaderUtils into the recycled
        // ImageView.
        ImageLoaderUtils.display(context, holder.ivPic, bean.getPic2());
        return convertView;
    }

    class CategoryHolder {
        ImageView ivPic;
        TextView tvName;
    }
}
