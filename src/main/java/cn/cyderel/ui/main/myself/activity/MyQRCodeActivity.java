/*
 * Shows the signed-in user's QR code and avatar and lets the user share the QR image through the
 * Umeng share SDK. initView reads the stored account and asks MyQRCodePresenter for the QR data.
 * The presenter answers through callBackMyQRcode, which stores the result in myQr and loads both
 * images with Glide. Until that callback has run, onClick ignores every button except back, so a
 * share always has a loaded image URL. Every share action reports to the single umShareListener,
 * and onActivityResult passes results on to UMShareAPI.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.MyQrBean;
import cn.cyderel.presenter.activity.MyQRCodePresenter;
import cn.cyderel.presenter.contract.MyQRCodeContract;
import cn.cyderel.utils.LogUtil;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class MyQRCodeActivity extends BaseActivity<MyQRCodePresenter> implements MyQRCodeContract.View, View.OnClickListener {

    private LinearLayout mLltoolbarBack;
    private ImageView header;
    private ImageView qrCode;
    /**
     * Null until callBackMyQRcode runs; onClick uses it both as the source of the share image and
     * as the sign that the data has arrived.
     */
    private MyQrBean.ResultBean myQr;
    /**
     * Passed as the first argument of the QR code request in initView.
     */
    private String token = "YOUR_API_TOKEN";

    @Override
    protected MyQRCodePresenter initPresenter() {
        return new MyQRCodePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initView() {
        mLltoolbarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mTvToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        header = (ImageView) findViewById(R.id.iv_personal_qrcode_header);
        qrCode = (ImageView) findViewById(R.id.iv_personal_qr_code);
        mTvToolBarTitle.setText("我的二维码");
        initListener();
        // Falls back to an empty account when nothing is stored in the user preferences, and the
        // request is still sent with that value.
        String account = getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", "");
        LogUtil.e(account+"----");
        mPresenter.getMyQRcode(token, account);

    }

    private void initListener() {
        mLltoolbarBack.setOnClickListener(this);
        findViewById(R.id.llt_weichat_share).setOnClickListener(this);
        findViewById(R.id.llt_circle_friend_share).setOnClickListener(this);
        // The QQ entry is hidden and, unlike the other share entries, gets no click listener here.
        findViewById(R.id.llt_qq_share).setVisibility(View.GONE);
        findViewById(R.id.llt_sina_weibo_share).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        // The QR code data may not have loaded yet; only the back button works without it
        if (myQr == null && v.getId() != R.id.llt_login_toolbar_back) {
            return;
        }
        // Built on each click from the QR image URL; it stays null only on the back-button path,
        // which never uses it.
        UMImage image = myQr == null ? null : new UMImage(MyQRCodeActivity.this, myQr.getImgAppQrUrl());
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                MyQRCodeActivity.this.finish();
                break;
            case R.id.llt_weichat_share:
                // The share branches differ only in platform: each sends empty text, the QR image
                // as media, and the shared listener for the outcome.
                new ShareAction(MyQRCodeActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText("")
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
                break;
            case R.id.llt_circle_friend_share:
                new ShareAction(MyQRCodeActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText("")
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
                break;
            case R.id.llt_qq_share:
                new ShareAction(MyQRCodeActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withText("")
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();
                break;
            case R.id.llt_sina_weibo_share:
                new ShareAction(MyQRCodeActivity.this)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withText("")
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();

                break;
        }
    }

    @Override
    public void callBackMyQRcode(MyQrBean myQrBean) {
        // Assigning myQr here is what unlocks the share buttons in onClick; each Glide load falls
        // back to ic_empty_picture if its image cannot be fetched.
        myQr = myQrBean.getResult();
        Glide.with(this).load(myQr.getImgAppQrUrl()).error(R.drawable.ic_empty_picture).into(qrCode);
        Glide.with(this).load(myQr.getImgHeadUrl()).error(R.drawable.ic_empty_picture).into(header);
    }

    /**
     * One listener serves every platform, and each toast puts the platform name before a success,
     * failure or cancel message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);

            Toast.makeText(MyQRCodeActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyQRCodeActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // Only the message of a non-null throwable is logged, while the failure toast is shown
            // in every case.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyQRCodeActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which the Umeng SDK needs in order to finish shares
        // that return through another app and to reach umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



}
