/*
 * Lays out a customer comment screen as one header row at position 0 followed by comment rows,
 * with a fixed total of 20 rows. getItemViewType picks the header ordinal for position 0 and the
 * normal ordinal otherwise, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * only attaches each comment row's picture grid to its adapter. Each comment holder builds a
 * CustomerPicGridViewAdapter from picdatas at construction, so setGradviewData must run before
 * rows are created, and every comment row then shows the same picture list.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyderel.R;

import java.util.List;

public class CustomerCommentRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Integer entries are passed on to the picture grid, which uses them as drawable resource ids.
     */
    private List<Integer> picdatas;

    public CustomerCommentRvAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    /**
     * Only stores the reference; unlike the picture adapter's own setter it neither notifies nor
     * updates grids already created.
     */
    public void setGradviewData(List<Integer> picdatas) {
        this.picdatas = picdatas;
    }

    /**
     * Ordinals serve as the view type ints in both getItemViewType and onCreateViewHolder.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER,//头部item
        ITEM_TYPE_NORMAL,//正常item
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_HEADER.ordinal()) {
            return new CommentHeaderViewHolder(mLayoutInflater.inflate(R.layout.item_customer_comment_type1, parent, false));
        } else {
            return new CustomerCommentViewHolder(mLayoutInflater.inflate(R.layout.item_customer_comment_type2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentHeaderViewHolder) {
            //头部
        } else if (holder instanceof CustomerCommentViewHolder) {
            //Item
            ((CustomerCommentViewHolder) holder).mCommentPicGradview.setAdapter(((CustomerCommentViewHolder) holder).picGridViewAdapter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE_HEADER.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_NORMAL.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on picdatas: 1 header plus 19 comment rows.
        return 20;
    }


    /**
     * Looks up the average and total comment texts and the five grade image views of the header
     * layout once per created header.
     */
    class CommentHeaderViewHolder extends RecyclerView.ViewHolder {


        private final TextView mEverageComment;
        private final TextView mTotalComment;
        private final ImageView mHomeGrade1;
        private final ImageView mHomeGrade2;
        private final ImageView mHomeGrade3;
        private final ImageView mHomeGrade4;
        private final ImageView mHomeGrade5;

        public CommentHeaderViewHolder(View itemView) {
            super(itemView);

            mEverageComment = (TextView) itemView.findViewById(R.id.tv_customer_everage_comment);
            mTotalComment = (TextView) itemView.findViewById(R.id.tv_customer_total_comment);
            mHomeGrade1 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade1);
            mHomeGrade2 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade2);
            mHomeGrade3 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade3);
            mHomeGrade4 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade4);
            mHomeGrade5 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade5);
        }
    }

    /**
     * Holder for a comment row; its view lookups and its picture adapter are made once per created
     * row, not per bind.
     */
    class CustomerCommentViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mCustomerHeader;
        private final TextView mCustomerName;
        private final TextView mCommentTime;
        private final ImageView mCustomerGrade1;
        private final ImageView mCustomerGrade2;
        private final ImageView mCustomerGrade3;
        private final ImageView mCustomerGrade4;
        private final ImageView mCustomerGrade5;
        private final TextView mCommentCotent;
        private final GridView mCommentPicGradview;
        private final CustomerPicGridViewAdapter picGridViewAdapter;

        public CustomerCommentViewHolder(View itemView) {
            super(itemView);
            mCustomerHeader = (ImageView) itemView.findViewById(R.id.iv_customer_header);
            mCustomerName = (TextView) itemView.findViewById(R.id.tv_customer_name);
            mCommentTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
            mCustomerGrade1 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade1);
            mCustomerGrade2 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade2);
            mCustomerGrade3 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade3);
            mCustomerGrade4 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade4);
            mCustomerGrade5 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade5);
            mCommentCotent = (TextView) itemView.findViewById(R.id.tv_comment_cotent);
            mCommentPicGradview = (GridView) itemView.findViewById(R.id.customer_comment_pic_gradview);
            // Passes picdatas as it is now; if it is still null the grid shows no cells, because
            // the picture adapter's getCount returns 0 for a null list.
            picGridViewAdapter = new CustomerPicGridViewAdapter(picdatas, mContext);


        }
    }
}
