/*
 * Shows the user's saved shops or saved goods; the tag string given at construction chooses the
 * row layout and the binding. The host loads rows through setData and reads them back with
 * getData. Shop rows toggle a collected flag locally and redraw. Goods rows ask the presenter to
 * delete the entry, passing an MD5 token and the row position, and show the loading dialog.
 * removeData drops a row by position and redraws every row.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.ChooseCollectionBean;
import cn.cyderel.presenter.fragment.MyCollectionFragmentPresenter;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class CollectionRvAdapter extends RecyclerView.Adapter<CollectionRvAdapter.CollectionViewHolder> {
    //我收藏的店铺和商品的ui不同
    private Context mContext;
    private String tag;
    private final LayoutInflater mInflater;
    private OnItemClickListenter mListener;
    /**
     * Both row types use this one list, whose entries are ChooseCollectionBean whatever the tag.
     */
    private List<ChooseCollectionBean> mChooseCollectionBeanList;
    /**
     * The presenter and the loading dialog come from the host; only the goods-row delete button
     * uses them.
     */
    private MyCollectionFragmentPresenter mPresenter;
    private LoadingDialog mLoadingDialog;

    public CollectionRvAdapter(Context context, String tag, MyCollectionFragmentPresenter presenter, LoadingDialog loadingDialog) {
        mContext = context;
        this.tag = tag;
        mInflater = LayoutInflater.from(mContext);
        mChooseCollectionBeanList = new ArrayList<>();
        mPresenter = presenter;
        mLoadingDialog = loadingDialog;
    }

    /**
     * Redraws all rows rather than announcing a single removal, so every row's click listeners
     * capture their new positions on rebinding. Example: removing row 1 of three rebinds the
     * former row 2 as position 1.
     */
    public void removeData(int position) {
        mChooseCollectionBeanList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Load-more appends unseen items at the end, and refresh inserts unseen items one at a time at
     * index 0; only when both flags are false is the whole list appended, duplicates kept. Because
     * each refreshed item goes to the front in turn, they end up reversed: refreshing with C, D on
     * top of A, B gives D, C, A, B. If both flags are true, the load-more loop adds everything
     * first and the refresh loop then finds nothing new.
     */
    public void setData(List<ChooseCollectionBean> chooseCollectionBeanList, boolean isRefresh, boolean isLoadMore) {
        if (isLoadMore) {//加载更多
            for (ChooseCollectionBean c : chooseCollectionBeanList) {
                if (!mChooseCollectionBeanList.contains(c)) {
                    mChooseCollectionBeanList.add(c);
                }
            }
        }
        if (isRefresh) {//刷新，直接将数据添加成第一个
            for (ChooseCollectionBean c : chooseCollectionBeanList) {
                if (!mChooseCollectionBeanList.contains(c)) {
                    mChooseCollectionBeanList.add(0, c);
                }
            }
        } else if (!isLoadMore) {//第一次加载数据
            mChooseCollectionBeanList.addAll(chooseCollectionBeanList);
        }
        notifyDataSetChanged();
    }

    public List<ChooseCollectionBean> getData() {
        return mChooseCollectionBeanList;
    }


    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The tag fixed at construction picks one layout for every row, so viewType is not
        // consulted.
        if ("店铺".equals(tag)) {
            return new CollectionViewHolder(mInflater.inflate(R.layout.item_mycollection_shop, parent, false));
        } else if ("商品".equals(tag)) {
            return new CollectionViewHolder(mInflater.inflate(R.layout.item_mycollection_goods, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, final int position) {
        // A String switch calls hashCode on tag, so a null tag throws NullPointerException; a tag
        // matching neither case binds nothing.
        switch (tag) {
            case "店铺":
                final ChooseCollectionBean chooseCollectionBean = mChooseCollectionBeanList.get(position);
                holder.mTvShopName.setText(chooseCollectionBean.getStoreName());
                ImageLoaderUtils.display(mContext, holder.mIvShopPicture, chooseCollectionBean.getImg());
                // The button style follows the bean's collected flag: when not collected it shows
                // red text on a white background, and when collected it shows white text on red.
                if (!chooseCollectionBean.isCollected()) {
                    holder.mTvCollection.setText("收藏");
                    holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.main_red_text));
                    holder.mTvCollection.setBackgroundResource(R.drawable.m_rounded_rect_white_80alpha);
                } else {
                    holder.mTvCollection.setText("已收藏");
                    holder.mTvCollection.setTextColor(mContext.getResources().getColor(R.color.main_white_text));
                    holder.mTvCollection.setBackgroundResource(R.drawable.m_rounded_rect_red_80alpha);
                }
                //设置监听
                if (mListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the bind-time value. It stays current because removeData
                            // and the toggle rebind every row through notifyDataSetChanged.
                            mListener.onItemClick(position);
                        }
                    });

                    holder.mTvCollection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Changes only the local bean's flag; nothing is sent out here, and
                            // the full redraw restyles the button.
                            chooseCollectionBean.setCollected(!chooseCollectionBean.isCollected());
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case "商品":
                final ChooseCollectionBean goodsCollectionBean = mChooseCollectionBeanList.get(position);
                holder.mTvCollectionShopName.setText(goodsCollectionBean.getStoreName());
                ImageLoaderUtils.display(mContext, holder.mIvShopPicture, goodsCollectionBean.getImg());
                //设置监听
                if (mListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onItemClick(position);
                        }
                    });
                    holder.mTvCollectionGoods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The token is MD5Util.security applied to a fixed prefix followed by
                            // the collection id, computed on each tap; the id goes to the
                            // presenter as a string through "" concatenation.
                            String token = MD5Util.security("gjfengdelectMyCollect" + mChooseCollectionBeanList.get(position).getColId());
                            // The bind-time row position travels with the request; the list itself
                            // is left unchanged here.
                            mPresenter.getDelectMyCollectBean(mChooseCollectionBeanList.get(position).getColId()+"", token, position);
                            mLoadingDialog.show();
                        }
                    });

                }

                break;
        }
    }


    @Override
    public int getItemCount() {
        return mChooseCollectionBeanList.size();
    }

    public void setOnItemClickListenter(OnItemClickListenter listenter) {
        mListener = listenter;
    }

    public interface OnItemClickListenter {
        void onItemClick(int position);
    }

    /**
     * One holder class serves both layouts. findViewById returns null for any id the inflated
     * layout lacks, and the binding for each tag reads only the fields it needs.
     */
    class CollectionViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mLltItem;
        private final ImageView mIvShopPicture;
        private final TextView mTvShopName;
        private final TextView mTvCollection;
        private final TextView mTvCollectionShopName;
        private final TextView mTvCollectionGoods;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            mLltItem = (LinearLayout) itemView.findViewById(R.id.ll_mycollection_shop_item);
            mIvShopPicture = (ImageView) itemView.findViewById(R.id.iv_mycollection_shop_item);
            mTvShopName = (TextView) itemView.findViewById(R.id.tv_mycollection_shop_item);
            mTvCollection = (TextView) itemView.findViewById(R.id.tv_mycollection_forcus_item);
            //商品收藏的
            mTvCollectionShopName = (TextView) itemView.findViewById(R.id.tv_collection_shop_name);
            mTvCollectionGoods = (TextView) itemView.findViewById(R.id.tv_collection_goods);

        }
    }


}
