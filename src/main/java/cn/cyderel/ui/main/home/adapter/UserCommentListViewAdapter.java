/*
 * Drives a ListView of user comments with a header row at position 0 and comment rows after it,
 * for a fixed count of five rows. getView inflates each row type once, caches its child views in a
 * holder stored as the view's tag, and reuses that holder when the ListView hands back a recycled
 * view. The header holds a three-way RadioGroup; each selection change is reported to the
 * PartRefreshListener as 0, 1 or 2, and the buttons are then restyled so the checked one uses the
 * white text color and the other two the black one.
 */
package cn.cyderel.ui.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.widget.CustomGridView;

import java.util.List;

/**
 * 作用：用户评论ListView的adapter
 */
public class UserCommentListViewAdapter extends BaseAdapter {
    private Context mContext;
    private CustomerPicGridViewAdapter picGridViewAdapter;
    private PartRefreshListener mPartRefreshListener;
    /**
     * ListView's recycler needs type values from 0 to getViewTypeCount() - 1, which these two
     * constants keep.
     */
    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_NORMAL = 1;
    private final LayoutInflater mInflater;
    private List<Integer> picdatas;
    public UserCommentListViewAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getItemViewType(int position) {
        return position==0?ITEM_TYPE_HEADER:ITEM_TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    /**
     * Replaces the stored list reference and asks the ListView to redraw all rows.
     */
    public void setGradviewData(List<Integer>data){
        this.picdatas = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Caches the header's child views so recycling skips repeated findViewById calls.
     */
    class HeaderHolder{
        LinearLayout mLltMoreComment;
        TextView mTvEverageComment;
        ImageView mIvGrade1,mIvGrade2,mIvGrade3,mIvGrade4,mIvGrade5;
        TextView mTvTotalComment;
        RadioGroup mRgComment;
        RadioButton mRbLeft,mRbMiddle,mRbRight;
    }
    /**
     * Caches a comment row's child views, including the five grade images and the picture grid.
     */
    class ContentHolder{
        ImageView mIvuserHeader;
        TextView mTvuserName;
        TextView mTvCommentTime;
        ImageView mIvGrade1,mIvGrade2,mIvGrade3,mIvGrade4,mIvGrade5;
        TextView mTvCommentCotent;
        CustomGridView mCommentPicGradview;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides both the layout to inflate and which holder class the tag must hold.
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_TYPE_HEADER:
                HeaderHolder headerHolder;
                // Views are looked up only on first inflation; recycled views bring their holder
                // back through the tag.
                if (convertView == null) {
                    headerHolder = new HeaderHolder();
                    convertView = mInflater.inflate(R.layout.item_user_comment_header, parent, false);
                    headerHolder.mLltMoreComment = (LinearLayout) convertView.findViewById(R.id.llt_more_comment);
                    headerHolder.mTvEverageComment = (TextView) convertView.findViewById(R.id.tv_customer_everage_comment);
                    headerHolder.mIvGrade1 = (ImageView) convertView.findViewById(R.id.iv_total_comment_grade1);
                    headerHolder.mIvGrade2 = (ImageView) convertView.findViewById(R.id.iv_total_comment_grade2);
                    headerHolder.mIvGrade3 = (ImageView) convertView.findViewById(R.id.iv_total_comment_grade3);
                    headerHolder.mIvGrade4 = (ImageView) convertView.findViewById(R.id.iv_total_comment_grade4);
                    headerHolder.mIvGrade5 = (ImageView) convertView.findViewById(R.id.iv_total_comment_grade5);
                    headerHolder.mTvTotalComment = (TextView) convertView.findViewById(R.id.tv_customer_total_comment);
                    headerHolder.mRgComment = (RadioGroup) convertView.findViewById(R.id.rg_comment);
                    headerHolder.mRbLeft = (RadioButton) convertView.findViewById(R.id.rb_left);
                    headerHolder.mRbMiddle = (RadioButton) convertView.findViewById(R.id.rb_middle);
                    headerHolder.mRbRight = (RadioButton) convertView.findViewById(R.id.rb_right);
                    convertView.setTag(headerHolder);
                    // A new header starts on the left tab. A recycled header keeps the tab chosen
                    // on it, and no listener is attached yet here.
                    headerHolder.mRbLeft.setChecked(true);
                    headerHolder.mRbLeft.setTextColor(mContext.getResources().getColor(R.color.main_white_text));
                }else {
                    headerHolder = (HeaderHolder) convertView.getTag();
                }
                // A final copy so the anonymous listener below can reach this holder.
                final HeaderHolder finalHeaderHolder = headerHolder;
                // Set on every getView call; a RadioGroup keeps just one such listener, so this
                // replaces the one attached on an earlier call for the same view.
                headerHolder.mRgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The listener is told first, with 0 for the left button, 1 for the middle
                        // and 2 for the right; the restyling below runs whether or not a listener
                        // is set.
                        if (mPartRefreshListener!=null){
                            switch (checkedId){
                                case R.id.rb_left:
                                    mPartRefreshListener.partRefresh(0);
                                    break;
                                case R.id.rb_middle:
                                    mPartRefreshListener.partRefresh(1);
                                    break;
                                case R.id.rb_right:
                                    mPartRefreshListener.partRefresh(2);
                                    break;
                            }
                        }
                        // Checking the button that already fired the event leaves the group
                        // unchanged, so this does not call the listener again. The chosen button
                        // turns white and the other two black, so picking middle paints left and
                        // right black.
                        switch (checkedId){
                            case R.id.rb_left:
                                finalHeaderHolder.mRbLeft.setChecked(true);
                                finalHeaderHolder.mRbLeft.setTextColor(mContext.getResources().getColor(R.color.main_white_text));
                                finalHeaderHolder.mRbMiddle.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                                finalHeaderHolder.mRbRight.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                                break;
                            case R.id.rb_middle:
                                finalHeaderHolder.mRbMiddle.setChecked(true);
                                finalHeaderHolder.mRbMiddle.setTextColor(mContext.getResources().getColor(R.color.main_white_text));
                                finalHeaderHolder.mRbLeft.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                                finalHeaderHolder.mRbRight.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                                break;
                            case R.id.rb_right:
                                finalHeaderHolder.mRbRight.setChecked(true);
                                finalHeaderHolder.mRbRight.setTextColor(mContext.getResources().getColor(R.color.main_white_text));
                                finalHeaderHolder.mRbMiddle.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                                finalHeaderHolder.mRbLeft.setTextColor(mContext.getResources().getColor(R.color.main_black_text));
                                break;
                                default:
                                    break;
                        }
                    }
                });
                break;
            case ITEM_TYPE_NORMAL:
                ContentHolder holder;
                // Same inflate-once pattern as the header, using the comment-row layout.
                if (convertView==null){
                    holder = new ContentHolder();
                    convertView = mInflater.inflate(R.layout.item_customer_comment_type2,parent,false);
                    holder.mIvuserHeader = (ImageView) convertView.findViewById(R.id.iv_customer_header);
                    holder.mTvuserName = (TextView) convertView.findViewById(R.id.tv_customer_name);
                    holder.mTvCommentTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
                    holder.mIvGrade1 = (ImageView) convertView.findViewById(R.id.iv_customer_comment_grade1);
                    holder.mIvGrade2 = (ImageView) convertView.findViewById(R.id.iv_customer_comment_grade2);
                    holder.mIvGrade3 = (ImageView) convertView.findViewById(R.id.iv_customer_comment_grade3);
                    holder.mIvGrade4 = (ImageView) convertView.findViewById(R.id.iv_customer_comment_grade4);
                    holder.mIvGrade5 = (ImageView) convertView.findViewById(R.id.iv_customer_comment_grade5);
                    holder.mTvCommentCotent = (TextView) convertView.findViewById(R.id.tv_comment_cotent);
                    holder.mCommentPicGradview = (CustomGridView) convertView.findViewById(R.id.customer_comment_pic_gradview);
                    convertView.setTag(holder);
                }else {
                    holder = (ContentHolder) convertView.getTag();
                }
                break;
        }
        return convertView;
    }
    /**
     * Can be set before or after rows exist, because the header's listener reads this field at the
     * moment the selection changes.
     */
    public void setPartRefreshListener(PartRefreshListener listener){
        mPartRefreshListener = listener;
    }
    /**
     * Called with the tab index 0, 1 or 2 each time the header's selection changes.
     */
    public interface PartRefreshListener{
        /**
         * 作用：对评论部分局部刷新
         * @param position  根据位置来对选择哪个部分的评论进行刷新
         */
        public void partRefresh(int position);
    }
}
