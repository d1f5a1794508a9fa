/*
 * Shows the member's header, mobile number and credit line on the "me" tab, or a login prompt when
 * no account is stored. refresh runs whenever the fragment becomes visible: it reads the account
 * from the "user" preferences and either clears the header or asks the presenter for member info,
 * which arrives in callBackSelfInfoBean. mAccount and mSelfInfo, kept from the last refresh and
 * the last callback, decide how clicks behave: with no account every row except About opens login,
 * and the header edits only once info has loaded.
 */
package cn.cyderel.ui.main.myself.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.presenter.contract.PersonalContract;
import cn.cyderel.presenter.fragment.PersonalFragmentPresenter;
import cn.cyderel.ui.login.activity.LoginActivity;
import cn.cyderel.ui.main.myself.activity.AboutJFHActivity;
import cn.cyderel.ui.main.myself.activity.AddressManageActivity;
import cn.cyderel.ui.main.myself.activity.AllOrderActivity;
import cn.cyderel.ui.main.myself.activity.MerchantManageActivity;
import cn.cyderel.ui.main.myself.activity.MyCollectionActivity;
import cn.cyderel.ui.main.myself.activity.MyQRCodeActivity;
import cn.cyderel.ui.main.myself.activity.MyShopCartActivity;
import cn.cyderel.ui.main.myself.activity.MyWalletActivity;
import cn.cyderel.ui.main.myself.activity.PersonalInfomationActivity;
import cn.cyderel.ui.main.myself.activity.RecommendedPersonActivity;
import cn.cyderel.ui.main.myself.activity.SettingActivity;
import cn.cyderel.ui.main.myself.addmodule.AgencyActivity;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;
import cn.cyderel.widget.CircleImageView;

/**
 * “我的”tab：登录后显示会员的头像、昵称、手机号和授信额度，未登录时显示登录入口；下面每一行打开一个“我的”页面.
 * 每次显示时按user里的account重新取会员信息.
 */
public class PersonalFragment extends BaseFragment<PersonalFragmentPresenter> implements PersonalContract.View, View.OnClickListener {

    /**
     * Every row that shares the click listener; a new row needs its id here and a case in onClick.
     */
    private static final int[] ROW_IDS = {R.id.llt_personal_order, R.id.llt_personal_cart, R.id.llt_personal_collection,
            R.id.llt_personal_address, R.id.llt_personal_qrcode, R.id.llt_personal_recommend, R.id.llt_personal_wallet,
            R.id.llt_personal_merchant, R.id.llt_personal_agent, R.id.llt_personal_setting, R.id.llt_personal_about};

    private CircleImageView mIvHeader;
    private LinearLayout mLltInfo;
    private TextView mTvName;
    private TextView mTvMobile;
    private TextView mTvLogin;
    private TextView mTvLineOfCredit;
    /**
     * Empty means logged out; it is set only by refresh, so it reflects the account as of the last
     * time the tab was shown.
     */
    private String mAccount;
    /**
     * 最近一次取到的会员信息，未登录时为null.
     */
    private SelfInfoBean.ResultBean mSelfInfo;

    @Override
    protected PersonalFragmentPresenter initPresenter() {
        return new PersonalFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView() {
        mIvHeader = (CircleImageView) mView.findViewById(R.id.iv_personal_header);
        mLltInfo = (LinearLayout) mView.findViewById(R.id.llt_personal_info);
        mTvName = (TextView) mView.findViewById(R.id.tv_personal_name);
        mTvMobile = (TextView) mView.findViewById(R.id.tv_personal_mobile);
        mTvLogin = (TextView) mView.findViewById(R.id.tv_personal_login);
        mTvLineOfCredit = (TextView) mView.findViewById(R.id.tv_personal_line_of_credit);
    }

    @Override
    protected void initEventAndData() {
        mView.findViewById(R.id.llt_personal_header).setOnClickListener(this);
        for (int id : ROW_IDS) {
            mView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hidden check in onResume together with onHiddenChanged makes the tab refresh each
        // time it becomes visible, and not while another tab covers it.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        mAccount = getActivity().getSharedPreferences("user", Activity.MODE_PRIVATE).getString("account", "");
        if (TextUtils.isEmpty(mAccount)) {
            // Clearing the cached info makes header taps do nothing and gives the wallet type "0"
            // until info loads again.
            mSelfInfo = null;
            mLltInfo.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            // The header image is reset here because callBackSelfInfoBean replaces it only when a
            // URL is present.
            mIvHeader.setImageResource(R.drawable.ic_empty_picture);
            mTvLineOfCredit.setText("0.0");
        } else {
            // The token is MD5Util.security applied to a fixed prefix plus the account.
            mPresenter.getSelfInfoBean(MD5Util.security("gjfengmy" + mAccount), mAccount);
        }
    }

    @Override
    public void callBackSelfInfoBean(SelfInfoBean selfInfoBean) {
        mSelfInfo = selfInfoBean.getResult();
        mTvLogin.setVisibility(View.GONE);
        mLltInfo.setVisibility(View.VISIBLE);
        mTvName.setText(mSelfInfo.getNickName());
        mTvMobile.setText(mSelfInfo.getMobile());
        mTvLineOfCredit.setText(String.valueOf(mSelfInfo.getLineOfCrade()));
        // With an empty URL the header keeps whatever image it already shows.
        if (!TextUtils.isEmpty(mSelfInfo.getImgHeadUrl())) {
            ImageLoaderUtils.display(getContext(), mIvHeader, mSelfInfo.getImgHeadUrl());
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        // 除“关于我们”外都要先登录
        if (TextUtils.isEmpty(mAccount) && v.getId() != R.id.llt_personal_about) {
            // Login opens without finishing this tab, and the resume that follows refreshes the
            // header.
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.llt_personal_header:
                // 会员信息取到后才能编辑（保存时要用会员id）
                if (mSelfInfo != null) {
                    Intent infoIntent = new Intent(getActivity(), PersonalInfomationActivity.class);
                    infoIntent.putExtra("nickName", mSelfInfo.getNickName());
                    infoIntent.putExtra("header", mSelfInfo.getImgHeadUrl());
                    // The same verification value is sent under two different keys.
                    infoIntent.putExtra("realNameState", mSelfInfo.getIsRealName());
                    infoIntent.putExtra("isReadName", mSelfInfo.getIsRealName());
                    infoIntent.putExtra("remark", mSelfInfo.getRemark());
                    infoIntent.putExtra("id", String.valueOf(mSelfInfo.getId()));
                    infoIntent.putExtra("realName", mSelfInfo.getRealName());
                    startActivity(infoIntent);
                }
                break;
            case R.id.llt_personal_order:
                startActivity(new Intent(getActivity(), AllOrderActivity.class));
                break;
            case R.id.llt_personal_cart:
                startActivity(new Intent(getActivity(), MyShopCartActivity.class));
                break;
            case R.id.llt_personal_collection:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.llt_personal_address:
                startActivity(new Intent(getActivity(), AddressManageActivity.class));
                break;
            case R.id.llt_personal_qrcode:
                startActivity(new Intent(getActivity(), MyQRCodeActivity.class));
                break;
            case R.id.llt_personal_recommend:
                // 我推荐的人：上级id是自己的id
                Intent recommendIntent = new Intent(getActivity(), RecommendedPersonActivity.class);
                // Uses the id stored in the "user" preferences, or an empty string if none is
                // stored, rather than the id from the loaded member info.
                recommendIntent.putExtra("superId", getActivity().getSharedPreferences("user", Activity.MODE_PRIVATE).getString("id", ""));
                startActivity(recommendIntent);
                break;
            case R.id.llt_personal_wallet:
                // Falls back to type "0" when member info has not arrived yet.
                startActivity(new Intent(getActivity(), MyWalletActivity.class).putExtra("type", mSelfInfo == null ? "0" : mSelfInfo.getType()));
                break;
            case R.id.llt_personal_merchant:
                startActivity(new Intent(getActivity(), MerchantManageActivity.class));
                break;
            case R.id.llt_personal_agent:
                startActivity(new Intent(getActivity(), AgencyActivity.class));
                break;
            case R.id.llt_personal_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.llt_personal_about:
                startActivity(new Intent(getActivity(), AboutJFHActivity.class));
                break;
        }
    }
}
