/*
 * Shows goods rows, with an optional header view at the top and an optional footer view at the
 * bottom, and calls a load-more listener when the list is scrolled to its end. setData merges
 * incoming pages into one backing list. getItemCount and getItemViewType work out the row layout
 * from whether a header and a footer are set. onBindViewHolder maps each adapter position back to
 * a data index before filling a goods row. A click on a row passes that data index to
 * OnShopItemClickListener. Setting a header shifts every data row down by one position, so binding
 * and clicks both subtract it.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.utils.FormatUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 功能描述: 主页的RecyclerView的item.
 */
public class HomeRvAdapter extends RecyclerView.Adapter<HomeRvAdapter.HomeShopViewHolder> {
    /**
     * Row types. getItemViewType reports position 0 as TYPE_HEAD when a header is set, the last
     * position as TYPE_FOOT when a footer is set, and every other position as TYPE_NOMAL, so data
     * row i sits at adapter position i + 1 with a header and i without.
     */
    public static final int TYPE_NOMAL = 0;
    public static final int TYPE_FOOT = 1;
    public static final int TYPE_HEAD = 2;
    private final Context mContext;
    /**
     * Created once in the constructor and then changed in place. getData hands out this same list,
     * so a caller that edits it must also call a notify method.
     */
    private List<GoodsBean.GoodsModel> data;
    private View mFooterView;
    /**
     * Called from the scroll listener added in onAttachedToRecyclerView. It may be null, in which
     * case reaching the bottom does nothing.
     */
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Holds the RecyclerView this adapter was first attached to. The scroll listener is added to
     * it.
     */
    private RecyclerView mRecyclerview;
    private View mHeaderView;

    public HomeRvAdapter(Context context) {
        mContext = context;
        data = new ArrayList<>();
    }

    /**
     * Clears the list but does not notify the RecyclerView. A notify call, such as the one at the
     * end of setData, must follow before the screen matches the data.
     */
    public void removeAllData() {
        data.clear();
    }

    /**
     * 设置数据.
     *
     * @param list
     * @param isRefresh 是否是刷新操作
     * @param isLoader  是否是加载的操作，刷新和加载只能二选一.都是false --》直接追加在列表中;都是true--》刷新不作处理,加载直接追加
     */
    public void setData(List<GoodsBean.GoodsModel> list, boolean isRefresh, boolean isLoader) {
        // Load appends each incoming item that List.contains does not already find, keeping the
        // page order. For example, data [A, B] plus list [B, C] gives [A, B, C].
        if (isLoader) {
            for (GoodsBean.GoodsModel g : list) {//去重
                if(!data.contains(g)){
                    data.add(g);
                }
            }
        }
        // Refresh puts the new items at the top in their order, so a list [A, B] ends up as A, B,
        // then the old rows. When isLoader is also true, the loop above has already added
        // everything, so nothing is inserted here.
        if (isRefresh) {
            int top = 0;
            for (GoodsBean.GoodsModel g : list) {//去重
                if(!data.contains(g)){
                    // top only advances for items that are actually inserted, so skipped
                    // duplicates leave no gaps. For example, data [X] with list [A, X, B] becomes
                    // [A, B, X].
                    data.add(top++,g);
                }
            }
        }
        // With neither flag set, the whole list is appended with no duplicate check, so [A] added
        // to [A] gives [A, A].
        if (!isRefresh && !isLoader) {
            data.addAll(list);
        }
        // One notifyDataSetChanged covers all three paths, since a refresh shifts the positions of
        // every old row.
        notifyDataSetChanged();
    }

    public List<GoodsBean.GoodsModel> getData() {
        return data;
    }

    /**
     * A header or footer type whose view is currently null falls back to an inflated goods row.
     * This keeps the returned holder from ever wrapping a null view.
     */
    @Override
    public HomeShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The header and footer are the views passed to setHeaderView and setmFooterView.
        if (viewType == TYPE_HEAD && mHeaderView != null) {
            view = mHeaderView;
        } else if (viewType == TYPE_FOOT && mFooterView != null) {
            view = mFooterView;
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_home_shop_goods, parent, false);
        }
        return new HomeShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeShopViewHolder holder, final int position) {
        // Header and footer rows are shown as they are; only goods rows are filled from data.
        if (getItemViewType(position) != TYPE_FOOT && getItemViewType(position) != TYPE_HEAD) {
            // With a header at adapter position 0, the data index is position - 1.
            GoodsBean.GoodsModel model = data.get(mHeaderView != null ? position - 1 : position);
            if (model != null) {
                // Glide shows the loading drawable while the image loads and the empty-picture
                // drawable if the load fails.
                Glide.with(mContext).load(model.getImgUrl()).placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).into(holder.mShopPicture);
                holder.mHomeShopName.setText(model.getStoreName());
                holder.mHomeShopLocation.setText(FormatUtil.distanceFormat(model.getDistance()));
                holder.mHomeShopDesc.setText(model.getDescription());
                // The same score fills both the text, with the 分 suffix added, and the RatingBar.
                holder.mHomeShowScore.setText(model.getScore() + "分");
                holder.mHomeShopRating.setRating(model.getScore());
                holder.mHomeShopSalePrice.setText(String.valueOf(model.getPrice()));
                holder.mHomeShopPrice.setText(String.valueOf(model.getMarketPrice()));
                // A new listener is set on every bind and replaces the one a recycled row had. It
                // uses the position captured at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnShopItemClickListener != null) {
                            int pos = mHeaderView != null ? position - 1 : position;
                            // With a header and 5 items, pos must be 0 to 4, which is a valid
                            // index into data.
                            if (0 <= pos && pos < data.size()) {
                                mOnShopItemClickListener.OnItemClick(pos);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per item, plus one each for the header and the footer when they are set.
        int count = (data.size());
        // For example, 5 items with both a header and a footer gives 7 rows, with the footer at
        // position 6.
        if (null != mHeaderView) {
            count += 1;
        }
        if (null != mFooterView) {
            count += 1;
        }
        return count;
    }

    /**
     * The header is checked first, so with both views set and no data there are 2 rows: 0 is the
     * header and 1 is the footer. With only a footer and no data, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEAD;
        } else if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOT;
        } else {
            return TYPE_NOMAL;
        }
    }


    /**
     * The layout params make the footer fill the list's width. The insert is reported at the new
     * last position. A null argument throws NullPointerException at setLayoutParams.
     */
    public void setmFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Reporting an insert at 0 moves every existing row down by one, which matches the position -
     * 1 mapping used in binding and clicks.
     */
    public void setHeaderView(View view) {
        this.mHeaderView = view;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyItemInserted(0);

    }

    public View getmFooterView() {
        return this.mFooterView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The listener calls loadMore on every onScrolled event while canScrollVertically(1) is false,
     * meaning the list cannot move further down. Several scroll events at the bottom therefore
     * call it several times.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Only the first RecyclerView is stored. Each later attach adds one more scroll
            // listener to that stored view.
            if (null == mRecyclerview && mRecyclerview != recyclerView) {
                mRecyclerview = recyclerView;
            }
            mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!recyclerView.canScrollVertically(1)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.loadMore();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception thrown while adding the listener is printed and not rethrown, so
            // attaching still completes.
            e.printStackTrace();
        }

    }

    /**
     * Implemented by the screen that fetches the next page of goods.
     */
    public interface OnLoadMoreListener {
        void loadMore();
    }

    /**
     * An inner class, so it can compare against the adapter's mHeaderView.
     */
    class HomeShopViewHolder extends RecyclerView.ViewHolder {
        private ImageView mShopPicture;
        private TextView mHomeShopName;
        private TextView mHomeShopLocation;
        private TextView mHomeShopDesc;
        private TextView mHomeShowScore;
        private RatingBar mHomeShopRating;
        private TextView mHomeShopSalePrice;
        private TextView mHomeShopPrice;

        public HomeShopViewHolder(View itemView) {
            super(itemView);
            // The header view skips the lookups and its fields stay null. The footer view does go
            // through findViewById and gets null for any id it lacks. Binding never reads these
            // fields for either row.
            if (itemView != mHeaderView) {
                mShopPicture = (ImageView) itemView.findViewById(R.id.tv_home_shop_picture);
                mHomeShopName = (TextView) itemView.findViewById(R.id.tv_home_shop_name);
                mHomeShopLocation = (TextView) itemView.findViewById(R.id.tv_home_shop_location);
                mHomeShopDesc = (TextView) itemView.findViewById(R.id.tv_home_shop_description);
                mHomeShowScore = (TextView) itemView.findViewById(R.id.tv_home_score);
                mHomeShopRating = (RatingBar) itemView.findViewById(R.id.rb_home_score);
                mHomeShopSalePrice = (TextView) itemView.findViewById(R.id.tv_home_shop_sale_price);
                mHomeShopPrice = (TextView) itemView.findViewById(R.id.tv_home_shop_price);
            }
        }
    }

    /**
     * Receives a data index, not an adapter position.
     */
    private OnShopItemClickListener mOnShopItemClickListener;

    public interface OnShopItemClickListener {
        void OnItemClick(int pos);
    }

    /**
     * Replaces any earlier listener. Rows bound after this call use the new one, because the click
     * handler reads the field when clicked.
     */
    public void setOnShopItemClickListener(OnShopItemClickListener onShopItemClickListener) {
        this.mOnShopItemClickListener = onShopItemClickListener;
    }
}
