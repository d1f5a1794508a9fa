/*
 * Collects a company's bank details for two accounts and returns them to the caller as Intent
 * extras. Each account's location is chosen in a bottom dialog with three linked wheel pickers.
 * Opening the dialog asks the presenter for provinces. callBackProvinBean then requests the cities
 * of the first province, and callBackCityBean requests the areas of the first city, which arrive
 * in callBackAreaBean. The wheel listeners, the cached result lists and the three scroll flags are
 * shared fields that the confirm button reads to build the address text. Submit checks all eight
 * fields in a fixed order and finishes with RESULT_OK.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.presenter.activity.FinancialInfoActivityPresenter;
import cn.cyderel.presenter.contract.FinancialInfoActivityContract;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.ToastUtil;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class FinancialInfoActivity extends BaseActivity<FinancialInfoActivityPresenter> implements FinancialInfoActivityContract.View, View.OnClickListener {

    private ImageView mIvToolbarBack;
    private TextView mToolBarRight;
    /**
     * Passed to getCityBean together with level "2" when querying by province id and level "3"
     * when querying by city id.
     */
    private final int CITYREQUEST = 2;
    private final int AREAREQUEST = 3;
    private ImageView mIvChooseAsAccount;
    private LinearLayout mLltChooseAsAccount;
    private TextView mTvBankAddress;
    private EditText mTvBankAccountName;
    private ImageView mIvCityMore;
    private EditText mEtBankAccountNumber;
    private EditText mEtBankName;
    private LinearLayout mLltAddressSelect1;
    private TextView mTvBankOpenaccountAddress;
    private EditText mTvBankOpenAccountName;
    private EditText mEtSettlementBankAccountNumber;
    private LinearLayout mLltAddressSelect2;
    private EditText mEtSettlementBankName;
    private ImageView mIvCityAddressMore;
    private LoopView mLvProvince;
    private LoopView mLvCity;
    private LoopView mLvArea;
    /**
     * Name lists feed LoopView.setItems. The province list is filled only while empty, so later
     * dialogs reuse it. The city and area lists are cleared and refilled on every callback.
     */
    private List<String> mProvinceNameList;
    private List<String> mCityNameList;
    /**
     * Raw presenter results, null until their first callback arrives; the confirm handler returns
     * early while the province or city list is still null.
     */
    private List<ProvinceBean.ResultBean> mProvinceBeanCallbackList;
    private List<CityBean.ResultBean> mCityBeanCallBackList;
    /**
     * Current picker selection, written by the wheel listeners or defaulted to index 0 on confirm.
     */
    private int mProvinceId;
    private String mProvinceName;
    private List<CityBean.ResultBean> mAreaCallBackList;
    private int mCityId;
    private String mCityName;
    private int mAreaId;
    private String mAreaName;
    private List<String> mAreaNameList;
    private String getAreaBeanToken = "YOUR_AREA_API_TOKEN";
    /**
     * Toggled by the "use as account" row; mPayAccountFlag mirrors it as "1" or "0" and is
     * returned under the extra "flag".
     */
    private boolean isSetPayAccount = false;
    private String mPayAccountFlag = "0";
    /**
     * Placeholder views shown in place of a wheel whose list came back empty.
     */
    private View mVProvinceHide;
    private View mVCityHide;
    private View mVAreaHide;
    /**
     * True only once the user has scrolled that wheel in the current dialog; when false, confirm
     * uses the first item. Picking a higher level clears the lower flags because those lists are
     * reloaded. Cancel and confirm reset all three.
     */
    private boolean isProvinceLoopViewScroll = false;
    private boolean isCityLoopViewScroll = false;
    private boolean isAreaLoopViewScroll = false;

    @Override
    protected FinancialInfoActivityPresenter initPresenter() {
        return new FinancialInfoActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.avtivity_apply_openshop_enterprise_financial_info;
    }

    @Override
    protected void initView() {
        mIvToolbarBack = (ImageView) findViewById(R.id.comment_toolbar_left);
        TextView title = (TextView) findViewById(R.id.comment_tool_bar_title);
        title.setText("财务资质信息");
        mToolBarRight = (TextView) findViewById(R.id.tool_bar_right);
        mToolBarRight.setText("完成");
        mIvChooseAsAccount = (ImageView) findViewById(R.id.iv_choose_as_account);
        mLltChooseAsAccount = (LinearLayout) findViewById(R.id.llt_choose_as_account);
        mTvBankAddress = (TextView) findViewById(R.id.tv_bank_openaccount_address);
        mTvBankAccountName = (EditText) findViewById(R.id.tv_bank_account_name);
        mEtBankAccountNumber = (EditText) findViewById(R.id.et_enterprise_contacts);
        mEtBankName = (EditText) findViewById(R.id.et_openaccount_branch_name);
        mLltAddressSelect1 = (LinearLayout) findViewById(R.id.llt_bank_openaccount_address);
        mTvBankOpenaccountAddress = (TextView) findViewById(R.id.tv_bank_openaccount_city_address);
        mTvBankOpenAccountName = (EditText) findViewById(R.id.tv_bank_openaccount_name);
        mEtSettlementBankAccountNumber = (EditText) findViewById(R.id.et_enter_enterprise_contacts);
        mEtSettlementBankName = (EditText) findViewById(R.id.et_enter_openaccount_contacts_name);
        mLltAddressSelect2 = (LinearLayout) findViewById(R.id.llt_bank_openaccount_city_address);

    }

    private void initLisenter() {
        mToolBarRight.setOnClickListener(this);
        mLltChooseAsAccount.setOnClickListener(this);
        mLltAddressSelect1.setOnClickListener(this);
        mLltAddressSelect2.setOnClickListener(this);
        mIvToolbarBack.setOnClickListener(this);
        findViewById(R.id.rl_submit).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        initLisenter();
        // Created before any dialog opens because every callback appends to these lists.
        mProvinceNameList = new ArrayList<>();
        mCityNameList = new ArrayList<>();
        mAreaNameList = new ArrayList<>();
        // The toolbar action is hidden, so the result can only be returned through rl_submit.
        mToolBarRight.setVisibility(View.GONE);
    }

    /**
     * Presenter errors are ignored here, so the dialog simply stays unfilled.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_submit:
                saveWrite();
                break;
            case R.id.llt_choose_as_account:
                // Each tap flips the flag and swaps the check image to match.
                isSetPayAccount = isSetPayAccount ? false : true;
                if (isSetPayAccount) {
                    mIvChooseAsAccount.setImageResource(R.drawable.shopcart_selected);
                    mPayAccountFlag = "1";
                } else {
                    mIvChooseAsAccount.setImageResource(R.drawable.shopcart_no_selected);
                    mPayAccountFlag = "0";
                }
                break;
            case R.id.llt_bank_openaccount_address:
                // Flag 0 writes the chosen address to mTvBankAddress, flag 1 to
                // mTvBankOpenaccountAddress.
                showSelectDialog(0);
                break;
            case R.id.llt_bank_openaccount_city_address:
                showSelectDialog(1);
                break;
            case R.id.comment_toolbar_left:
                finish();
                break;
        }
    }

    /**
     * Reads the eight fields without trimming, so whitespace-only input counts as filled. The
     * first empty field in the order below shows a toast and stops; the first four checks cover
     * the first account, the last four the second.
     */
    private void saveWrite() {
        String bankAddress = mTvBankAddress.getText().toString();
        String bankAccountName = mTvBankAccountName.getText().toString();
        String bankAccountNumber = mEtBankAccountNumber.getText().toString();
        String bankName = mEtBankName.getText().toString();
        String bankOpenaccountAddress = mTvBankOpenaccountAddress.getText().toString();
        String bankOpenAccountName = mTvBankOpenAccountName.getText().toString();
        String settlementBankAccountNumber = mEtSettlementBankAccountNumber.getText().toString();
        String settlementBankName = mEtSettlementBankName.getText().toString();
        if (TextUtils.isEmpty(bankAccountName)) {
            ToastUtil.showShort("请输入开户名");
        } else if (TextUtils.isEmpty(bankAccountNumber)) {
            ToastUtil.showShort("请输入公司银行账号");
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtil.showShort("请输入银行支行名称");
        } else if (TextUtils.isEmpty(bankAddress)) {
            ToastUtil.showShort("请选择银行所在地");
        } else if (TextUtils.isEmpty(bankOpenAccountName)) {
            ToastUtil.showShort("请输入开户名");
        } else if (TextUtils.isEmpty(settlementBankAccountNumber)) {
            ToastUtil.showShort("请输入公司银行账号");
        } else if (TextUtils.isEmpty(settlementBankName)) {
            ToastUtil.showShort("请输入银行支行名称");
        } else if (TextUtils.isEmpty(bankOpenaccountAddress)) {
            ToastUtil.showShort("请选择银行所在地");
        } else {
            // These keys are the only names under which the values leave this screen, so any
            // reader of the result must use them exactly.
            Intent intent = new Intent();
            intent.putExtra("bankAccountName", bankAccountName);
            intent.putExtra("contacts", bankAccountNumber);
            intent.putExtra("accountBranchMobile", bankName);
            intent.putExtra("bankAddress", bankAddress);
            intent.putExtra("bankOpenAccountName", bankOpenAccountName);
            intent.putExtra("enterContacts", settlementBankAccountNumber);
            intent.putExtra("openAccountMobile", settlementBankName);
            intent.putExtra("bankOpenaccountAddress", bankOpenaccountAddress);
            intent.putExtra("flag", mPayAccountFlag);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showSelectDialog(final int flag) {
        // The province request is sent before the dialog is built, so the dialog opens empty and
        // its wheels are filled when the callbacks arrive.
        mPresenter.getProvinceBean("1", getAreaBeanToken);
        final Dialog dialog = new Dialog(this, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Full width, fixed height of 200 pixels, anchored to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_item_area_select);
        // Touching outside does not close the dialog, so it closes only through cancel or confirm,
        // and both reset the scroll flags.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The wheel fields are reassigned for every dialog, so callbacks always fill the most
        // recently opened one.
        mLvProvince = (LoopView) dialog.findViewById(R.id.wv_province_select);
        mLvCity = (LoopView) dialog.findViewById(R.id.wv_city_select);
        mLvArea = (LoopView) dialog.findViewById(R.id.wv_area_select);
        mLvProvince.setTextSize(12);
        mLvCity.setTextSize(12);
        mLvArea.setTextSize(12);
        //下面三个view用于显示默认的暂无
        mVProvinceHide = dialog.findViewById(R.id.v_province_hide);
        mVCityHide = dialog.findViewById(R.id.v_city_hide);
        mVAreaHide = dialog.findViewById(R.id.v_area_hide);

        // Selecting a province resets the lower scroll flags and requests its cities. The city
        // callback then reloads the areas for the first city.
        mLvProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                isProvinceLoopViewScroll = true;
                isCityLoopViewScroll = false;
                isAreaLoopViewScroll = false;
                mProvinceId = mProvinceBeanCallbackList.get(index).getProvinceId();
                mProvinceName = mProvinceNameList.get(index);
                int provinceId = mProvinceBeanCallbackList.get(index).getProvinceId();
                mPresenter.getCityBean(provinceId + "", "2", getAreaBeanToken, CITYREQUEST);
            }
        });

        mLvCity.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mPresenter.getCityBean(mCityBeanCallBackList.get(index).getCityId() + "", "3", getAreaBeanToken, AREAREQUEST);
                isCityLoopViewScroll = true;
                isAreaLoopViewScroll = false;
                if (mCityBeanCallBackList.size() == 0) {
                    mCityName = "";
                } else {
                    mCityName = mCityNameList.get(index);
                    mCityId = mCityBeanCallBackList.get(index).getCityId();
                }
            }
        });

        // Selecting an area only records it; no further request follows.
        mLvArea.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                isAreaLoopViewScroll = true;
                if (mAreaCallBackList.size() == 0) {
                    mAreaName = "";
                } else {
                    mAreaName = mAreaNameList.get(index);
                    mAreaId = mAreaCallBackList.get(index).getCityId();
                }
            }
        });
        // Cancel leaves both address texts untouched, but the selection fields keep their last
        // values.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                isProvinceLoopViewScroll = false;
                isCityLoopViewScroll = false;
                isAreaLoopViewScroll = false;
            }
        });

        dialog.findViewById(R.id.tv_city_select_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //直接点击确定，假如没有滚动loopview则把第一个值拿来用，注意是否有为空的情况
                //列表还没有返回时不能确定
                if (mProvinceBeanCallbackList == null || mCityBeanCallBackList == null) {
                    return;
                }
                // When a wheel was never scrolled, the first entry is used. For example, opening
                // the dialog and confirming at once yields the first province, its first city and
                // that city's first area.
                if (!isProvinceLoopViewScroll) {
                    mProvinceName = mProvinceBeanCallbackList.get(0).getProvince();
                    mProvinceId = mProvinceBeanCallbackList.get(0).getProvinceId();
                }
                if (!isCityLoopViewScroll) {
                    if (!mCityBeanCallBackList.isEmpty()) {
                        mCityName = mCityBeanCallBackList.get(0).getCity();
                        mCityId = mCityBeanCallBackList.get(0).getCityId();
                    }
                }
                if (!isAreaLoopViewScroll) {
                    // The area list may still be null if its request has not returned yet.
                    if (mAreaCallBackList != null && !mAreaCallBackList.isEmpty()) {
                        mAreaName = mAreaCallBackList.get(0).getCity();
                        mAreaId = mAreaCallBackList.get(0).getCityId();
                    }
                }
                // With no cities, only the province is shown; with cities but no areas,
                // "province，city"; otherwise all three parts joined by full-width commas, e.g.
                // "A，B，C".
                switch (flag) {
                    case 0:
                        if (mCityBeanCallBackList.isEmpty()) {
                            mTvBankAddress.setText(mProvinceName);
                        } else {
                            if (mAreaCallBackList == null || mAreaCallBackList.isEmpty()) {
                                mTvBankAddress.setText(mProvinceName + "，" + mCityName);
                            } else {
                                mTvBankAddress.setText(mProvinceName + "，" + mCityName + "，" + mAreaName);
                            }
                        }
                        break;
                    case 1:
                        if (mCityBeanCallBackList.isEmpty()) {
                            mTvBankOpenaccountAddress.setText(mProvinceName);
                        } else {
                            if (mAreaCallBackList == null || mAreaCallBackList.isEmpty()) {
                                mTvBankOpenaccountAddress.setText(mProvinceName + "，" + mCityName);
                            } else {
                                mTvBankOpenaccountAddress.setText(mProvinceName + "，" + mCityName + "，" + mAreaName);
                            }
                        }
                        break;
                }
                dialog.dismiss();
                isProvinceLoopViewScroll = false;
                isCityLoopViewScroll = false;
                isAreaLoopViewScroll = false;
            }
        });

    }

    /**
     * Shows the province wheel and stores the result, then immediately requests the first
     * province's cities so the city wheel matches the default selection. The result must hold at
     * least one province because index 0 is read.
     */
    @Override
    public void callBackProvinBean(ProvinceBean provinceBean) {
        mVProvinceHide.setVisibility(View.GONE);
        mLvProvince.setVisibility(View.VISIBLE);
        mProvinceBeanCallbackList = provinceBean.getResult();

        mPresenter.getCityBean(mProvinceBeanCallbackList.get(0).getProvinceId() + "", "2", getAreaBeanToken, CITYREQUEST);
        if (mProvinceNameList.isEmpty()) {
            for (ProvinceBean.ResultBean p : mProvinceBeanCallbackList
                    ) {
                mProvinceNameList.add(p.getProvince());
            }
        }
        mLvProvince.setItems(mProvinceNameList);

    }

    /**
     * Rebuilds the city names from the new result. An empty result hides both the city and area
     * wheels behind their placeholders; otherwise it chains an area request for the first city and
     * shows the wheels.
     */
    @Override
    public void callBackCityBean(CityBean cityBean) {
        mCityBeanCallBackList = cityBean.getResult();

        if (!mCityNameList.isEmpty()) {
            mCityNameList.clear();
        }
        for (CityBean.ResultBean r : mCityBeanCallBackList
                ) {
            mCityNameList.add(r.getCity());
        }
        if (mCityNameList.size() == 0) {
            mLvCity.setVisibility(View.GONE);
            mLvArea.setVisibility(View.GONE);
            mVCityHide.setVisibility(View.VISIBLE);
            mVAreaHide.setVisibility(View.VISIBLE);
        } else {
            mPresenter.getCityBean(mCityBeanCallBackList.get(0).getCityId() + "", "3", getAreaBeanToken, AREAREQUEST);

            mLvCity.setVisibility(View.VISIBLE);
            mVCityHide.setVisibility(View.GONE);
            mLvArea.setVisibility(View.VISIBLE);
            mVAreaHide.setVisibility(View.GONE);
            mLvCity.setItems(mCityNameList);
        }

    }

    /**
     * Rebuilds the area names. An empty result shows the area placeholder; otherwise the area
     * wheel gets the new list.
     */
    @Override
    public void callBackAreaBean(CityBean cityBean) {
        mAreaCallBackList = cityBean.getResult();

        if (!mAreaNameList.isEmpty()) {
            mAreaNameList.clear();
        }
        for (CityBean.ResultBean r : mAreaCallBackList
                ) {
            mAreaNameList.add(r.getCity());
        }
        if (mAreaNameList.size() == 0) {
            mLvArea.setVisibility(View.GONE);
            mVAreaHide.setVisibility(View.VISIBLE);
        } else {
            mLvArea.setVisibility(View.VISIBLE);
            mVAreaHide.setVisibility(View.GONE);
            LogUtil.e(mAreaNameList.size() + "++++++");
            mLvArea.setItems(mAreaNameList);
        }

    }
}
