/*
 * Shows a block of customer comments inside a RecyclerView: position 0 is a summary header with a
 * "more comments" link and a three-button radio group, and positions 1 to 4 are comment rows.
 * getItemViewType picks the row type from the position, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills in only the header. The row count is fixed at
 * five, so the list is always one header plus four comment rows, whatever data exists. Each
 * comment row builds its own picture-grid adapter from the shared picdatas field at the moment its
 * holder is created, not when it is bound.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.ui.main.home.activity.CustomerCommentActivity;
import cn.cyderel.widget.CustomGridView;

import java.util.List;

public class ShopHomePageCommentRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * RecyclerView accepts any int as a view type, so the header is -1 and normal rows are -1 + 1
     * = 0.
     */
    private static final int ITEM_TYPE_HEDER = -1;
    private static final int ITEM_TYPE_NORMAL = ITEM_TYPE_HEDER + 1;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read only in the ContentHolder constructor, so each grid adapter gets whatever this field
     * refers to when that holder is created.
     */
    private List<Integer> picdatas;

    public ShopHomePageCommentRvAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns these two values, so the trailing null return is not
        // reached for any position this adapter reports.
        if (viewType == ITEM_TYPE_HEDER) {

            return new TitleHolder(mInflater.inflate(R.layout.item_user_comment_header, parent, false));

        } else if (viewType == ITEM_TYPE_NORMAL) {
            return new ContentHolder(mInflater.inflate(R.layout.item_customer_comment_type2, parent, false));

        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the header gets bound. Comment rows keep the content their inflated layout had. The
        // left button is checked and coloured white before this bind's change listener is
        // attached.
        if (holder instanceof TitleHolder) {


            ((TitleHolder) holder).mLltMoreComment.setOnClickListener(new View.OnClickListener() {
                // A new listener replaces the old one on every bind. It opens the full comment
                // screen with no extras.
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CustomerCommentActivity.class);
                    mContext.startActivity(intent);
                }
            });

            ((TitleHolder) holder).mRbLeft.setChecked(true);
            ((TitleHolder) holder).mRbLeft.setTextColor(mContext.getResources().getColor(R.color.main_white_text));
            ((TitleHolder) holder).mRgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                // Keeps the colours in step with the selection: the chosen button turns white and
                // the other two turn black.
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    switch (checkedId) {
                        // For example, picking the middle button runs the rb_middle case, which
                        // sets middle to white and left and right to black. Unknown ids match no
                        // case and change nothing.
                        case R.id.rb_left:

                            ((TitleHolder) holder).mRbLeft.setChecked(true);
                            ((TitleHolder) holder).mRbLeft.setTextColor(mContext.getResources().getColor(R.color.main_white_text));
                            ((TitleHolder) holder).mRbMiddle.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                            ((TitleHolder) holder).mRbRight.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                            break;
                        case R.id.rb_middle:
                            ((TitleHolder) holder).mRbMiddle.setChecked(true);
                            ((TitleHolder) holder).mRbMiddle.setTextColor(mContext.getResources().getColor(R.color.main_white_text));
                            ((TitleHolder) holder).mRbLeft.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                            ((TitleHolder) holder).mRbRight.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                            break;
                        case R.id.rb_right:
                            ((TitleHolder) holder).mRbRight.setChecked(true);
                            ((TitleHolder) holder).mRbRight.setTextColor(mContext.getResources().getColor(R.color.main_white_text));
                            ((TitleHolder) holder).mRbMiddle.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                            ((TitleHolder) holder).mRbLeft.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a count of five, position 0 is the header and positions 1 to 4 are comment rows.
        if (position == 0) {
            return ITEM_TYPE_HEDER;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Fixed count, independent of picdatas or any comment list.
        return 5;
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's mContext and picdatas.
     * Every view is looked up once here. The picture grid is the only one given data.
     */
    class ContentHolder extends RecyclerView.ViewHolder {
        ImageView mIvuserHeader;
        TextView mTvuserName;
        TextView mTvCommentTime;
        ImageView mIvGrade1;
        ImageView mIvGrade2;
        ImageView mIvGrade3;
        ImageView mIvGrade4;
        ImageView mIvGrade5;
        TextView mTvCommentCotent;
        CustomGridView mCommentPicGradview;
        private CustomerPicGridViewAdapter picGridViewAdapter;

        public ContentHolder(View itemView) {
            super(itemView);
            mIvuserHeader = (ImageView) itemView.findViewById(R.id.iv_customer_header);
            mTvuserName = (TextView) itemView.findViewById(R.id.tv_customer_name);
            mTvCommentTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
            mIvGrade1 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade1);
            mIvGrade2 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade2);
            mIvGrade3 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade3);
            mIvGrade4 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade4);
            mIvGrade5 = (ImageView) itemView.findViewById(R.id.iv_customer_comment_grade5);
            mTvCommentCotent = (TextView) itemView.findViewById(R.id.tv_comment_cotent);
            mCommentPicGradview = (CustomGridView) itemView.findViewById(R.id.customer_comment_pic_gradview);

            // The grid adapter is made once per holder, so a recycled holder keeps the same
            // adapter and list reference across binds.
            picGridViewAdapter = new CustomerPicGridViewAdapter(picdatas, mContext);
            mCommentPicGradview.setAdapter(picGridViewAdapter);

        }
    }

    /**
     * Holds the header views. onBindViewHolder uses only the "more" link and the radio group with
     * its three buttons. The average text, total text and star images are looked up but not filled
     * in.
     */
    class TitleHolder extends RecyclerView.ViewHolder {

        LinearLayout mLltMoreComment;
        TextView mTvEverageComment;
        ImageView mIvGrade1;
        ImageView mIvGrade2;
        ImageView mIvGrade3;
        ImageView mIvGrade4;
        ImageView mIvGrade5;
        TextView mTvTotalComment;
        RadioGroup mRgComment;
        RadioButton mRbLeft;
        RadioButton mRbMiddle;
        RadioButton mRbRight;

        public TitleHolder(View itemView) {
            super(itemView);
            mLltMoreComment = (LinearLayout) itemView.findViewById(R.id.llt_more_comment);
            mTvEverageComment = (TextView) itemView.findViewById(R.id.tv_customer_everage_comment);
            mIvGrade1 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade1);
            mIvGrade2 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade2);
            mIvGrade3 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade3);
            mIvGrade4 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade4);
            mIvGrade5 = (ImageView) itemView.findViewById(R.id.iv_total_comment_grade5);
            mTvTotalComment = (TextView) itemView.findViewById(R.id.tv_customer_total_comment);
            mRgComment = (RadioGroup) itemView.findViewById(R.id.rg_comment);
            mRbLeft = (RadioButton) itemView.findViewById(R.id.rb_left);
            mRbMiddle = (RadioButton) itemView.findViewById(R.id.rb_middle);
            mRbRight = (RadioButton) itemView.findViewById(R.id.rb_right);
        }
    }
}
