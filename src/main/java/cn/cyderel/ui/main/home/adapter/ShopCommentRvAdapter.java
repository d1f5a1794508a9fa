/*
 * Shows shop comments, one row per comment model, with an avatar, nickname, time, score and text.
 * The adapter keeps the list it was given and reads from it on every bind and count. Callers
 * therefore change that list and then notify the adapter. It also stores a more-comments listener
 * and an item click listener through their setters.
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
import cn.cyderel.modle.bean.ProductDetailBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 类描述：商铺详情评论适配器.
 */
public class ShopCommentRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's list, used directly. A null list throws NullPointerException in getItemCount.
     */
    private List<ProductDetailBean.CommentModel> mDatas;

    public ShopCommentRvAdapter(Context context, List<ProductDetailBean.CommentModel> datas) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCommentContentHolder(inflater.inflate(R.layout.product_comment_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ShopCommentContentHolder.
        ShopCommentContentHolder viewHolder = (ShopCommentContentHolder) holder;
        // The avatar loads with no placeholder or error drawable.
        Glide.with(mContext).load(mDatas.get(position).getImgHeadUrl()).into(viewHolder.ivImage);
        viewHolder.tvName.setText(mDatas.get(position).getNickName());
        // Adding "" turns the time value into text as it is, with no date formatting.
        viewHolder.tvTime.setText(mDatas.get(position).getComTime() + "");
        viewHolder.rbScore.setRating(mDatas.get(position).getComScore());
        viewHolder.tvContent.setText(mDatas.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ShopCommentContentHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private TextView tvName;

        private TextView tvTime;
        private RatingBar rbScore;
        private TextView tvContent;


        public ShopCommentContentHolder(View itemView) {
            super(itemView);

            ivImage = (ImageView) itemView.findViewById(R.id.iv_customer_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
            rbScore = (RatingBar) itemView.findViewById(R.id.rb_comment_score);
            tvContent = (TextView) itemView.findViewById(R.id.tv_comment_cotent);
        }
    }

    private OnTitleMoreListener mMoreListener;

    public interface OnTitleMoreListener {
        void onMoreCommentClick(View view);
    }

    /**
     * Replaces any earlier more-comments listener.
     */
    public void setonTitleMoreListener(OnTitleMoreListener onTitleMoreListener) {
        this.mMoreListener = onTitleMoreListener;
    }

    private onItemClickListener mListener;

    public interface onItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Replaces any earlier item click listener.
     */
    public void setonItemClickListener(onItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }
}
