/*
 * Shopping-cart list adapter that keeps its own list of cart items and binds each one to a row
 * with image, name, attributes, price, count and a selection icon. Each row switches between a
 * normal state and an edit state with a count stepper. Delete and finished count edits go to the
 * presenter together with the row's item id, the account read from shared preferences in the
 * constructor and a fixed token, and the loading dialog is shown right after each such call.
 * Tapping the selection icon flips the item's chosen flag and reports the item to the check-change
 * listener.
 */
package cn.cyderel.ui.main.myself.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.modle.bean.ShopCarIsBuy;
import cn.cyderel.presenter.activity.MyShopCartActivityPresenter;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车 adapter
 */

public class ShopCartRvAdapter extends RecyclerView.Adapter<ShopCartRvAdapter.ShopCartViewHolder> {

    private Context mContext;
    private List<ShopCarIsBuy> myCarLists;

    /**
     * Set to the most recently created holder in onCreateViewHolder; the click handlers use the
     * holder passed to onBindViewHolder instead.
     */
    private ShopCartViewHolder holder;
    /**
     * Sent unchanged with every delete request made from a row.
     */
    private String delectToken = "YOUR_DELETE_TOKEN";
    /**
     * Sent unchanged with every count-update request made when editing finishes.
     */
    private String updateCountToken = "YOUR_UPDATE_COUNT_TOKEN";
    private OnItemCheckChangeListener listener;

    public interface OnItemCheckChangeListener{
        void itemCheckChangeListener(ShopCarIsBuy shopCarIsBuy , int position);
    }
    private MyShopCartActivityPresenter mPresenter;

    private String mAccount;
    private Activity mActivity;
    private GoodsCountChangeListener gListener;
    private LoadingDialog mDialog;

    /**
     * Removes by adapter index and notifies only that row, so later rows shift up without a full
     * rebind and their getLayoutPosition values change to match.
     */
    public void removeGoods(int index) {
        myCarLists.remove(index);
        notifyItemRemoved(index);
    }

    public interface GoodsCountChangeListener{
        void goodsCountChange();
    }

    public void setOnGoodsCountChangeListener(GoodsCountChangeListener gListener){
        this.gListener = gListener;
    }

    public void addOnItemCheckChangeListener(OnItemCheckChangeListener listener){
        this.listener = listener;
    }


    /**
     * The account is read once here from the "user" preferences under "account", with "" when
     * absent, so a later change to the stored account is not seen by this adapter.
     */
    public ShopCartRvAdapter(Activity activity, Context context, MyShopCartActivityPresenter myShopCartActivityPresenter, LoadingDialog mDialog) {
        this.mDialog = mDialog;
        mContext = context;
        myCarLists = new ArrayList<ShopCarIsBuy>();
        mPresenter = myShopCartActivityPresenter;
        mActivity = activity;
        mAccount = mActivity.getSharedPreferences("user", Activity.MODE_PRIVATE).getString("account","");
    }

    public List<ShopCarIsBuy> getMyCarList() {
        return myCarLists;
    }

    /**
     * Appends to the current list instead of replacing it, so calling it twice with the same data
     * shows each item twice.
     */
    public void setCarList(List<ShopCarIsBuy> myCarList) {
        myCarLists.addAll(myCarList);
        notifyDataSetChanged();
    }

    @Override
    public ShopCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopcart, parent, false);
        holder = new ShopCartViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ShopCartViewHolder holder, final int position) {

        // The row header is hidden for the first row and shown for the others.
        if (position == 0) {
            holder.mLlShopcartHeader.setVisibility(View.GONE);
        } else {
            holder.mLlShopcartHeader.setVisibility(View.VISIBLE);
        }

        // The bean is captured by the click handlers below, so each handler works on the item
        // bound at this moment.
        final ShopCarIsBuy car = myCarLists.get(position);

        Glide.with(mContext).load(car.getImgUrl()).into(holder.mIvItemgoodsPic);
        holder.mTvName.setText(car.getName());
        holder.mTvGoodsAttr.setText(car.getGoodsAttr());
        holder.mTvItemgoodsprice.setText("¥" + car.getPrice());
        holder.mTvItemgoodscount.setText("" + car.getGoodsNum());

        if (car.isChoose()) {
            holder.mTvItemgoodsselect.setImageResource(R.drawable.shopcart_selected);
        } else {
            holder.mTvItemgoodsselect.setImageResource(R.drawable.shopcart_no_selected);
        }

        // A row recycled from another item may have been left in edit mode: it starts out of it.
        if (holder.itemView.getTag() != car) {
            leaveEditMode(holder);
        }
        // Tagging after the check lets the next bind tell whether the holder still shows this same
        // bean.
        holder.itemView.setTag(car);

        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用接口,删除数据
                int index = holder.getLayoutPosition();
                // The id string is passed twice, and the presenter also gets the live list and
                // index.
                mPresenter.getDelCartBean("" + myCarLists.get(index).getId(),
                                         "" + myCarLists.get(index).getId(), mAccount,
                                          delectToken,myCarLists,index);
                mDialog.show();
            }
        });

        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入编辑状态
                holder.mTvItemgoodsselect.setClickable(false);
                holder.mLltGoodsCount.setVisibility(View.GONE);
                holder.mTvItemgoodscount.setVisibility(View.GONE);
                holder.mTvEdit.setVisibility(View.GONE);
                holder.mTvDelete.setVisibility(View.GONE);

                holder.mTvFinish.setVisibility(View.VISIBLE);
                holder.mLlEditContainer.setVisibility(View.VISIBLE);

                // Seeds the editable field from the displayed count, so the plus and minus buttons
                // start from the current value.
                holder.mTvItemgoodsnum.setText(holder.mTvItemgoodscount.getText().toString());
            }
        });

        holder.mTvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击完成更新数据
                String goodsNum = holder.mTvItemgoodsnum.getText().toString();

                int index = holder.getLayoutPosition();

                leaveEditMode(holder);

                // True only when the edited count is lower than the stored one: stored 3 and
                // edited 2 gives true, edited 3 or 5 gives false.
                boolean isAddGoodNum = false;
                if (car.getGoodsNum() > Integer.valueOf(goodsNum)) {
                    isAddGoodNum = true;
                }

                // The presenter also receives the count TextView, the bean and the old count, so
                // it has the row's view and the previous value alongside the new one.
                mPresenter.getUpdateCartNumBean("" + myCarLists.get(index).getId(), goodsNum, mAccount,
                        updateCountToken,
                        holder.mTvItemgoodscount, car, isAddGoodNum, car.getGoodsNum());
                mDialog.show();

            }
        });


        holder.mIvItemGoodsMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.valueOf(holder.mTvItemgoodsnum.getText().toString());
                // The stepper's lower limit is 1: at 1 the click does nothing, so the count never
                // reaches 0 this way.
                if (count == 1) {
                    return;
                }
                holder.mTvItemgoodsnum.setText("" + (count - 1));

            }
        });

        holder.mIvItemGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.valueOf(holder.mTvItemgoodsnum.getText().toString());
                // There is no upper limit; the count only rises by one per click.
                holder.mTvItemgoodsnum.setText("" + (count + 1));

            }
        });

        /**
         * 监听购物车的商品的选中状态
         */
        holder.mTvItemgoodsselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean's flag is the source of truth, and the icon is redrawn from it.
                car.setChoose(!car.isChoose());
                if (car.isChoose()) {
                    holder.mTvItemgoodsselect.setImageResource(R.drawable.shopcart_selected);
                } else {
                    holder.mTvItemgoodsselect.setImageResource(R.drawable.shopcart_no_selected);
                }
                // Passes the position captured when the row was bound.
                // addOnItemCheckChangeListener must have been called before any row is clicked,
                // because listener is used without a null check.
                listener.itemCheckChangeListener(car, position);
            }
        });
    }

    /**
     * 退出编辑状态：显示数量、编辑和删除，隐藏完成和数量编辑框，商品选择按钮恢复可点
     */
    private void leaveEditMode(ShopCartViewHolder holder) {
        holder.mTvItemgoodsselect.setClickable(true);
        holder.mLltGoodsCount.setVisibility(View.VISIBLE);
        holder.mTvFinish.setVisibility(View.GONE);
        holder.mLlEditContainer.setVisibility(View.GONE);

        holder.mTvItemgoodscount.setVisibility(View.VISIBLE);
        holder.mTvEdit.setVisibility(View.VISIBLE);
        holder.mTvDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so an empty cart shows no rows.
        return myCarLists.size();
    }

    class ShopCartViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mLlShopcartHeader;
        private final TextView mTvEdit;
        private final TextView mTvDelete;
        private final TextView mTvFinish;
        private final LinearLayout mLlEditContainer;
        private final ImageView mTvItemgoodsselect;
        private final ImageView mIvItemgoodsPic;
        private final TextView mTvItemgoodsprice;
        private final TextView mTvItemgoodscount;
        private final TextView mIvItemGoodsMinus;
        private final TextView mIvItemGoodsAdd;
        private final TextView mTvItemgoodsnum;
        private final TextView mTvName;
        private final TextView mTvGoodsAttr;
        private final LinearLayout mLltGoodsCount;

        public ShopCartViewHolder(View itemView) {
            super(itemView);
            mLlShopcartHeader = (LinearLayout) itemView.findViewById(R.id.ll_shopcart_header);//头部容器
            mTvEdit = (TextView) itemView.findViewById(R.id.tv_edit);//编辑按钮
            mTvDelete = (TextView) itemView.findViewById(R.id.tv_delete);//删除按钮
            mTvFinish = (TextView) itemView.findViewById(R.id.tv_finish);//完成编辑按钮

            mLlEditContainer = (LinearLayout) itemView.findViewById(R.id.ll_edit_container);//点编辑时,显示编辑数量的容器

            mTvItemgoodsselect = (ImageView) itemView.findViewById(R.id.tv_item_shopcart_clothselect);//商品选择按钮
            mIvItemgoodsPic = (ImageView) itemView.findViewById(R.id.iv_item_shopcart_cloth_pic);//商品图片
            mTvItemgoodsprice = (TextView) itemView.findViewById(R.id.tv_item_shopcart_cloth_price);//商品价格
            mTvItemgoodscount = (TextView) itemView.findViewById(R.id.tv_item_shopcart_count);//商品数量

            mIvItemGoodsMinus = (TextView) itemView.findViewById(R.id.iv_item_shopcart_count_minus);//购物车商品数量的减
            mIvItemGoodsAdd = (TextView) itemView.findViewById(R.id.iv_item_shopcart_count_add);//购物车商品数量的加
            mTvItemgoodsnum = (TextView) itemView.findViewById(R.id.et_item_shopcart_count);//购物车商品数量的显示

            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvGoodsAttr = (TextView) itemView.findViewById(R.id.tv_goodsAttr);

            mLltGoodsCount = (LinearLayout) itemView.findViewById(R.id.llt_goods_count);
        }
    }

}
