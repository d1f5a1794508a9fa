/*
 * Order confirmation screen where every click, from the activity and from both popups, goes to one
 * onClick that switches on the view id. The commit button opens a full-screen order summary popup.
 * Its pay-mode entry opens a second popup, where picking Alipay or WeChat shows that option's
 * check image, hides the other, shows a toast and closes the pay popup. The pay button shows a
 * toast, closes the summary and finishes the activity. The popup views get this listener only when
 * their popup is built.
 */
package cn.cyderel.ui.main.home.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.SubmitOrderActivityPresenter;
import cn.cyderel.presenter.contract.SubmitOrderActivityContract;
import cn.cyderel.utils.ToastUtil;

/**核对信息
 * 提交订单
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderActivityPresenter> implements SubmitOrderActivityContract.View, View.OnClickListener {
    private ImageView mIvToolbarBack;
    private TextView mToolBarTitle;
    private TextView merchandiseName;
    private TextView mUnitPrice;
    private TextView mDecreaseNum;
    private TextView mOrderNum;
    private TextView mIncreaseNum;
    private TextView mTotalPrice;
    private TextView mOrderTotalPrice;
    private TextView mCustomerMobile;
    private TextView mBtnHomeCommitOrder;
    /**
     * A new popup is assigned on every showPopuWindow call; the dismiss cases act on the latest
     * one.
     */
    private PopupWindow orderInfoPopuwindow;
    private TextView mTvOrderName;
    private TextView mTvOrderTotalPrice;
    private PopupWindow payModePopuwindow;
    private ImageView mIvAlipay;
    private ImageView mIvWeichat;

    @Override
    protected SubmitOrderActivityPresenter initPresenter() {
        return new SubmitOrderActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initView() {
        mIvToolbarBack = (ImageView) findViewById(R.id.iv_login_toolbar_back);
        mToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolBarTitle.setText("提交订单");
        merchandiseName = (TextView) findViewById(R.id.tv_merchandise_name);
        mUnitPrice = (TextView) findViewById(R.id.tv_unit_price);
        mDecreaseNum = (TextView) findViewById(R.id.tv_decrease_num);
        mOrderNum = (TextView) findViewById(R.id.tv_order_num);
        mIncreaseNum = (TextView) findViewById(R.id.tv_increase_num);
        mTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        mOrderTotalPrice = (TextView) findViewById(R.id.tv_order_total_price);
        mCustomerMobile = (TextView) findViewById(R.id.tv_customer_mobile);
        mBtnHomeCommitOrder = (Button) findViewById(R.id.btn_home_commit_order);


        initListener();
    }

    /**
     * Only the commit button is registered here; popup views register in the methods that build
     * them.
     */
    private void initListener() {
        mBtnHomeCommitOrder.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These payment cases fire only from views inside the pay popup, so showPayModePopu
            // has already set mIvAlipay, mIvWeichat and payModePopuwindow.
            case R.id.rlt_weichat_pay:
                mIvAlipay.setVisibility(View.GONE);
                mIvWeichat.setVisibility(View.VISIBLE);

                mIvWeichat.setImageResource(R.drawable.tooltip_pay_choose);
                ToastUtil.showShort("微信支付");
                payModePopuwindow.dismiss();
                break;
            case R.id.rlt_alipay:
                mIvAlipay.setVisibility(View.VISIBLE);
                mIvAlipay.setImageResource(R.drawable.tooltip_pay_choose);

                mIvWeichat.setVisibility(View.GONE);
                ToastUtil.showShort("支付宝支付");
                payModePopuwindow.dismiss();
                break;

            //显示订单信息
            case R.id.btn_home_commit_order:
                showPopuWindow();
                break;
//关闭订单信息popupwindow
            case R.id.iv_close_order_popu:
                orderInfoPopuwindow.dismiss();
                break;
            //选择支付方式
            case R.id.tv_order_choose_pay_mode:
                showPayModePopu();
                break;

            //去支付
            case R.id.btn_home_commit_pay:
                ToastUtil.showShort("去支付");
                // The summary popup is dismissed before finish() closes the screen.
                orderInfoPopuwindow.dismiss();
                finish();
                break;
        }
    }

    /**
     * 选择支付方式
     */
    private void showPayModePopu() {
        // Each call inflates a fresh view and rebinds the check images to it, so state from an
        // earlier pay popup is not kept.
        View popuView = LayoutInflater.from(this).inflate(R.layout.item_order_choose_pay_mode,null);

        RelativeLayout mRltAlipay = (RelativeLayout) popuView.findViewById(R.id.rlt_alipay);
        mIvAlipay = (ImageView) popuView.findViewById(R.id.iv_alipay_seletected);
        RelativeLayout mRltWeichatWPay = (RelativeLayout) popuView.findViewById(R.id.rlt_weichat_pay);
        mIvWeichat = (ImageView) popuView.findViewById(R.id.iv_weichat_selected);


        payModePopuwindow = new PopupWindow(popuView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, with a background drawable set, so the popup takes focus and key events while
        // it is shown.
        payModePopuwindow.setFocusable(true);
        payModePopuwindow.setBackgroundDrawable(new BitmapDrawable());
        payModePopuwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The popup is shown at the bottom of the screen relative to the activity's root view,
        // with the custom animation style.
        payModePopuwindow.showAtLocation((View) findViewById(R.id.submitorderactivity), Gravity.BOTTOM,0,0);


        mRltAlipay.setOnClickListener(this);
        mRltWeichatWPay.setOnClickListener(this);
    }

    /**
     * 显示订单信息
     */
    private void showPopuWindow() {

        View popuView = LayoutInflater.from(this).inflate(R.layout.item_order_info_pupow, null);

        ImageView mIvCloseOrder = (ImageView) popuView.findViewById(R.id.iv_close_order_popu);

        // The summary's name and price views are bound but never filled in this class.
        mTvOrderName = (TextView) popuView.findViewById(R.id.tv_order_name);
        TextView mTvOrderChoosePayMode = (TextView) popuView.findViewById(R.id.tv_order_choose_pay_mode);
        mTvOrderTotalPrice = (TextView) popuView.findViewById(R.id.tv_order_total_price);
        Button mBtnCommitPay = (Button) popuView.findViewById(R.id.btn_home_commit_pay);


        // Sized to match the parent in both directions, so it covers the screen like the pay
        // popup.
        orderInfoPopuwindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        orderInfoPopuwindow.setFocusable(true);
        orderInfoPopuwindow.setBackgroundDrawable(new BitmapDrawable());
        orderInfoPopuwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        orderInfoPopuwindow.showAtLocation((View) findViewById(R.id.submitorderactivity), Gravity.BOTTOM, 0, 0);

        mIvCloseOrder.setOnClickListener(this);
        mTvOrderChoosePayMode.setOnClickListener(this);
        mBtnCommitPay.setOnClickListener(this);
    }
}
