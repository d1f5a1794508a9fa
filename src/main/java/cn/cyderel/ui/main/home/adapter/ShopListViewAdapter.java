/*
 * Fills a ListView with goods: row 0 is a header row, and each later row shows one GoodsModel from
 * mDatas. getCount adds one row for the header, and getView reads the data at position - 1. Rows
 * are reused through ListView's convertView, and each row's view lookups are cached in a holder
 * stored as its tag. Reporting two view types lets ListView recycle header and goods rows
 * separately, so each holder cast matches its row. Images load through Glide.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ShopListViewAdapter extends BaseAdapter {
    // view types must lie in [0, getViewTypeCount())
    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_HEADER = 0;

    private Context mContext;
    private List<GoodsBean.GoodsModel> mDatas;
    private final LayoutInflater mInflater;

    public ShopListViewAdapter(Context context, List<GoodsBean.GoodsModel> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEADER;

        } else {
            return ITEM_TYPE_NORMAL;
        }

    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // mDatas must not be null. With three goods the count is 4: position 0 is the header and
        // positions 1 to 3 show goods at indexes 0 to 2. An empty list still shows the header.
        return mDatas.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides which layout and holder class a row uses. ListView hands back
        // convertViews of the same type, so the tag cast in each branch matches.
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_TYPE_HEADER:
                // The header's title view is stored in its holder but never given text, so the
                // header shows its layout's own text.
                if (convertView == null) {
                    HeaderHolder headerHolder = new HeaderHolder();
                    convertView = mInflater.inflate(R.layout.item_shop_preferential_package_type1, parent, false);
                    headerHolder.title = (TextView) convertView.findViewById(R.id.tv_home_guess_youlike);
                    convertView.setTag(headerHolder);
                } else {
                    HeaderHolder tag = (HeaderHolder) convertView.getTag();
                }
                break;
            case ITEM_TYPE_NORMAL:
                // Inflate and cache the view lookups only for a fresh row. Recycled rows reuse the
                // holder already set as their tag.
                if (convertView == null) {
                    ContentHolder contentHolder = new ContentHolder();
                    convertView = mInflater.inflate(R.layout.item_shop_preferential_package_type2, parent, false);

                    contentHolder.mIvshopPicture = (ImageView) convertView.findViewById(R.id.tv_home_shop_picture);
                    contentHolder.mTvPackageDesc = (TextView) convertView.findViewById(R.id.tv_home_shop_name);
                    contentHolder.mTvShowScore = (TextView) convertView.findViewById(R.id.tv_home_score);
                    contentHolder.mRbShopRating = (RatingBar) convertView.findViewById(R.id.rb_home_score);
                    contentHolder.mTvSalesNum = (TextView) convertView.findViewById(R.id.tv_sales_num);
                    contentHolder.mTvSalePrice = (TextView) convertView.findViewById(R.id.tv_home_shop_sale_price);
                    contentHolder.mTvShopPrice = (TextView) convertView.findViewById(R.id.tv_home_shop_price);

                    convertView.setTag(contentHolder);
                }

                ContentHolder tag = (ContentHolder) convertView.getTag();

                // position 0 is the header row
                GoodsBean.GoodsModel goodsModel = mDatas.get(position - 1);
                // A null entry skips binding, so a recycled row keeps the values it showed before.
                if (goodsModel != null) {



                    Glide.with(mContext).load(goodsModel.getImgUrl()).into(tag.mIvshopPicture);
                    tag.mTvPackageDesc.setText(goodsModel.getDescription());
                    // The score is shown as text followed by the 分 suffix, and the same value
                    // drives the rating bar.
                    tag.mTvShowScore.setText(String.valueOf(goodsModel.getScore())+"分");
                    tag.mRbShopRating.setRating(goodsModel.getScore());

                    // The selling price and the market price go into separate text views, each as
                    // a plain String.valueOf with no formatting.
                    tag.mTvSalePrice.setText(String.valueOf(goodsModel.getPrice()));
                    tag.mTvShopPrice.setText(String.valueOf(goodsModel.getMarketPrice()));

                    tag.mTvSalesNum.setText(String.valueOf(goodsModel.getSalesNum()));

                }
                break;
        }
        return convertView;
    }

    class HeaderHolder {
        TextView title;
    }

    /**
     * Caches the goods-row views so getView does not repeat findViewById on recycled rows.
     */
    class ContentHolder {

        ImageView mIvshopPicture;
        TextView mTvPackageDesc;
        TextView mTvShowScore;//评价
        RatingBar mRbShopRating;
        TextView mTvSalesNum;
        TextView mTvSalePrice;
        TextView mTvShopPrice;
    }


}
