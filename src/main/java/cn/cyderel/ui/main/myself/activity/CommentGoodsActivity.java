/*
 * Lets the user rate and review a product from an order, optionally attaching photos. The intent
 * supplies the order number, product id and product image. The rating bar writes its value into
 * mTvScore, and the photo dialog hands off to ImageUtil for the camera or gallery.
 * onActivityResult then turns each returned image into a base64 string in fileContentList and adds
 * a thumbnail to the container. The toolbar's right button gathers the score, the text, the images
 * and an MD5 token into a map for getNewProCommetBean. On success, the callback returns RESULT_OK
 * to the caller and closes the screen.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.presenter.activity.CommentGoodsPresenter;
import cn.cyderel.presenter.contract.CommentGoodsContract;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.ImageUtil;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品评论界面
 */
public class CommentGoodsActivity extends BaseActivity<CommentGoodsPresenter> implements CommentGoodsContract.View, View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private RatingBar mRbScore;
    private LinearLayout mLltToolbarBack;
    private TextView mTvOrderNum;
    private EditText mEtComment;
    private ImageView mIvUpLoadImg;
    private String mOrderSn;
    private String mProId;
    private TextView mTvScore;
    private ImageView mIvGoodsImg;
    private String mGoodsImg;
    private TextView mToolbarRight;
    private String mUserId;
    /**
     * Holds only the most recent photo's base64; every photo is also appended to fileContentList.
     */
    private String fileContent = "";//照片文件base64
    private String fileName = "";
    private LinearLayout mLLtImgContainer;
    /**
     * Created in initEventAndData, so setThePhoto and the submit click rely on that method having
     * run first.
     */
    private List<String> fileContentList;

    @Override
    protected CommentGoodsPresenter initPresenter() {
        return new CommentGoodsPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        mRbScore = (RatingBar) findViewById(R.id.rb_score);
        mLLtImgContainer = (LinearLayout) findViewById(R.id.llt_image_container);
        mTvScore = (TextView) findViewById(R.id.tv_goods_score);
        mTvOrderNum = (TextView) findViewById(R.id.tv_ordernum);
        mEtComment = (EditText) findViewById(R.id.et_comment_goods);
        mIvGoodsImg = (ImageView) findViewById(R.id.iv_goods_icon);
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_comment_toolbar_back);
        //编辑上传图片的imageview
        mIvUpLoadImg = (ImageView) findViewById(R.id.iv_upload_comment_picture);
        TextView title = (TextView) findViewById(R.id.comment_tool_bar_title);
        title.setText("发表评价");
        mToolbarRight = (TextView) findViewById(R.id.tool_bar_right);
        initListener();
    }

    private void initListener() {
        mLltToolbarBack.setOnClickListener(this);
        mToolbarRight.setOnClickListener(this);
        mIvUpLoadImg.setOnClickListener(this);
        mRbScore.setOnRatingBarChangeListener(this);
    }

    @Override
    protected void initEventAndData() {
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        mUserId = sp.getString("id", "");
        fileContentList = new ArrayList<>();
        Intent intent = getIntent();
        mOrderSn = intent.getStringExtra("orderSn");
        mProId = intent.getStringExtra("proId");
        mGoodsImg = intent.getStringExtra("goodsImg");
        mTvOrderNum.setText(mOrderSn);
        ImageLoaderUtils.display(this, mIvGoodsImg, mGoodsImg);
    }

    @Override
    public void showError(String msg) {
        DialogUtil.showDialog(this, msg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_comment_toolbar_back:
                finish();
                break;
            case R.id.iv_upload_comment_picture://上传图片
                showSelectDialog();
                break;
            case R.id.tool_bar_right://确认评论 点击提交数据到网络
                // The score is read back from the label that onRatingChanged fills, for example
                // "4.5". If the bar was never touched, it is whatever text the layout gives that
                // view.
                String score = mTvScore.getText().toString();
                String comment = mEtComment.getText().toString();
                score.substring(0, score.length() - 2);
                StringBuilder sb = new StringBuilder();
                Map<String, String> map = new HashMap<>();
                map.put("memberId", mUserId);
                map.put("proId", mProId);
                map.put("comScore", score);
                // The check comes after the map is partly filled, but the early return drops the
                // map, so nothing is sent without comment text.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.showShort("请填写评论");
                    return;
                }
                map.put("content",comment);
                if (!fileContentList.isEmpty()) {
                    LogUtil.e("fileContentList:" + fileContentList.size());
                    for (int i = 0; i < fileContentList.size(); i++) {
                        LogUtil.e(fileContentList.get(i));
                        // Each image is prefixed with a comma and substring(1) strips the first
                        // one, so images A and B give ",A,B" and then "A,B". The list is non-empty
                        // here, so the substring is always in range.
                        sb.append("," + fileContentList.get(i));
                    }
                    String pictureBase64 = sb.substring(1, sb.length()).toString();
                    map.put("fileContent", pictureBase64);
                    map.put("fileName", "123.png");
                }
                map.put("orderSn", mOrderSn);
                // The token is derived from a fixed literal followed by the user id and order
                // number; a null order number is appended as "null".
                String token = MD5Util.security("gjfengnewProCommet" + mUserId + mOrderSn);
                map.put("token", token);
                mPresenter.getNewProCommetBean(map);
                break;
        }
    }


    /**
     * 处理收到的消息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // All three request codes take the same path, and only RESULT_OK is handled, so a
        // cancelled camera or gallery leaves the photo list unchanged.
        if (requestCode == ImageUtil.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            setPhoto(imageReturnIntent);
        } else if (requestCode == ImageUtil.REQUEST_CODE_PICK_PHOTO && resultCode == RESULT_OK) {
            setPhoto(imageReturnIntent);
        } else if (requestCode == 768 && resultCode == RESULT_OK) {
            setPhoto(imageReturnIntent);
        }
    }

    //设置照片
    private void setPhoto(Intent imageReturnIntent) {
        Bitmap image = getBitmap(imageReturnIntent);
        setThePhoto(image);
    }

    //返回照片
    private Bitmap getBitmap(Intent imageReturnIntent) {
        Bitmap image = null;
        ContentResolver resolver = getContentResolver();
        try {
            Uri originalUri = null;
            // The static flag in ImageUtil picks the source. A camera shot is read from the fixed
            // file in external storage instead of from the returned intent, while a gallery pick
            // uses the intent's URI.
            if (ImageUtil.isTakePhoto) {
                //是拍摄的照片
                File temp = new File(Environment.getExternalStorageDirectory()
                        + "/tmpTakePhoto.jpg");
                originalUri = Uri.fromFile(temp);
            } else {
                //从返回数据中取得地址
                originalUri = imageReturnIntent.getData();
            }
            //获取了Bitmap类型的image
            image = MediaStore.Images.Media.getBitmap(resolver, originalUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    //设置照片显示
    private void setThePhoto(Bitmap bm) {
        if (bm != null) {
            //压缩处理bitmap
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The bitmap is first written as JPEG at full quality so ImageUtil.compress can
            // rebuild a bitmap from the bytes.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();

            final ImageView imageView = new ImageView(this);
            // Each thumbnail takes the measured size of the upload button, so the row of images
            // matches it.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(mIvUpLoadImg.getMeasuredWidth(), mIvUpLoadImg.getMeasuredHeight()));
            imageView.setPadding(5, 0, 5, 0);

            Bitmap backGroundBitmap =ImageUtil.compress(bytes, imageView.getMeasuredWidth(),imageView.getMeasuredHeight());
            fileContent = ImageUtil.bitmapToBase64(backGroundBitmap);
            fileContentList.add(fileContent);
            fileName = "a.png";

            imageView.setImageBitmap(backGroundBitmap);
            // Thumbnails are only ever appended; nothing in this class removes one or its list
            // entry.
            mLLtImgContainer.addView(imageView);
        }
    }

    //显示拍照选择的对话框
    private void showSelectDialog() {
        // A full-width, untitled dialog pinned to the bottom of the screen, with cancel, take and
        // select choices that each dismiss it first.
        final Dialog dialog = new Dialog(this, R.style.dialog_no_bg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_selecte_photo_popupwindow);
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        //拍摄
        dialog.findViewById(R.id.tv_dialog_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The picture comes back through onActivityResult with one of ImageUtil's request
                // codes.
                ImageUtil.takePhoto(CommentGoodsActivity.this);
            }
        });
        //选择
        dialog.findViewById(R.id.tv_dialog_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ImageUtil.getPhotoFromPhotoGallery(CommentGoodsActivity.this);
            }
        });
    }

    @Override
    public void callBackNewProCommetBean(SuccessFulBean successFulBean) {
        ToastUtil.showShort(successFulBean.getMsg());
        Intent intent = new Intent();
        // Tells the launching screen the comment was posted, so it can act on RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float is converted straight to text, so a rating of 3 shows as "3.0".
        mTvScore.setText("" + rating);
    }
}
