/*
 * Collects the details for binding a bank card and submits them through the presenter. On start it
 * requests the bank list and the province list. Their callbacks only store the lists, and each
 * picker refuses to open until its list arrives. The area dialog shares mProvinceList, mCityList
 * and the two selected indexes with the city callback. Choosing a province asks for its cities,
 * and each city reply refills the city wheel and resets the city index. commit checks the typed
 * fields and the chosen bank, then sends them with the area ids packed into mCityValue.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.AllBankCardBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.presenter.activity.BindBankCardActivityPresenter;
import cn.cyderel.presenter.contract.BindBankCardContract;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡：持卡人、卡号、银行、开户地（省、市）、开户支行
 */
public class BindBankCardActivity extends BaseActivity<BindBankCardActivityPresenter> implements BindBankCardContract.View, View.OnClickListener {

    private EditText mEtHolder;
    private EditText mEtCardNo;
    private EditText mEtBankSub;
    private TextView mTvBankName;
    private TextView mTvBankCity;
    /**
     * Login account read from the "user" preferences. It is an empty string when none is stored,
     * and it is part of the bind token.
     */
    private String mAccount;
    /**
     * Token for both area requests, province and city, computed once in initEventAndData.
     */
    private String mAreaToken;

    private List<AllBankCardBean.ResultBean> mBankList = new ArrayList<>();
    private List<ProvinceBean.ResultBean> mProvinceList = new ArrayList<>();
    private List<CityBean.ResultBean> mCityList = new ArrayList<>();
    /**
     * Bank chosen in the bank dialog; it stays null until the user picks one, which commit checks.
     */
    private AllBankCardBean.ResultBean mBank;
    /**
     * Province id, optionally followed by a comma and a city id, set by the area dialog's OK
     * button. It stays empty if that dialog was never confirmed.
     */
    private String mCityValue = "";

    private Dialog mAreaDialog;
    private LoopView mLvProvince;
    private LoopView mLvCity;
    /**
     * Wheel positions last reported by the listeners; they index mProvinceList and mCityList when
     * OK is pressed.
     */
    private int mProvinceIndex;
    private int mCityIndex;

    @Override
    protected BindBankCardActivityPresenter initPresenter() {
        return new BindBankCardActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_login_tool_bar_title)).setText("添加银行卡");
        mEtHolder = (EditText) findViewById(R.id.et_holder);
        mEtCardNo = (EditText) findViewById(R.id.et_card_no);
        mEtBankSub = (EditText) findViewById(R.id.et_bank_sub);
        mTvBankName = (TextView) findViewById(R.id.tv_bank_type_name);
        mTvBankCity = (TextView) findViewById(R.id.tv_bank_city);
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        findViewById(R.id.llt_select_bank_type).setOnClickListener(this);
        findViewById(R.id.llt_select_bank_city).setOnClickListener(this);
        findViewById(R.id.btn_bind_commit).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        mAccount = sp.getString("account", "");
        mAreaToken = MD5Util.security("gjfeng" + "getAreaByType");
        // The bank request and the province request (area type "1") are sent together. Their
        // replies arrive in callBackAllBankCardBean and callBackProvinBean.
        mPresenter.getAllBankCardBean(MD5Util.security("gjfeng" + "getAllBank"));
        mPresenter.getProvinceBean("1", mAreaToken);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_select_bank_type:
                showBankDialog();
                break;
            case R.id.llt_select_bank_city:
                showAreaDialog();
                break;
            case R.id.btn_bind_commit:
                commit();
                break;
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }

    private void commit() {
        String holder = mEtHolder.getText().toString().trim();
        String cardNo = mEtCardNo.getText().toString().trim();
        String bankSub = mEtBankSub.getText().toString().trim();
        // Checks run in the order holder, card number, bank, branch, and stop with a toast at the
        // first failure. The area is not checked, so mCityValue may still be empty.
        if (TextUtils.isEmpty(holder)) {
            ToastUtil.showShort("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.showShort("请输入银行卡号");
            return;
        }
        if (mBank == null) {
            ToastUtil.showShort("请选择银行");
            return;
        }
        if (TextUtils.isEmpty(bankSub)) {
            ToastUtil.showShort("请输入开户支行");
            return;
        }
        // The token is MD5Util.security over a fixed prefix, the method name and the account, so
        // it differs per logged-in user.
        String token = MD5Util.security("gjfeng" + "bindBank" + mAccount);
        // The bank id is turned into a string by concatenation; the reply comes back in
        // callBackBindBankBean.
        mPresenter.getBindBankBean(mBank.getId() + "", bankSub, cardNo, holder, mCityValue, mAccount, token);
    }

    /**
     * 选择银行
     */
    private void showBankDialog() {
        if (mBankList.isEmpty()) {
            ToastUtil.showShort("正在获取银行列表，请稍后");
            return;
        }
        // Dialog rows follow mBankList order, so the clicked index maps straight back to the same
        // bank.
        String[] names = new String[mBankList.size()];
        for (int i = 0; i < mBankList.size(); i++) {
            names[i] = mBankList.get(i).getBankName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择银行")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBank = mBankList.get(which);
                        mTvBankName.setText(mBank.getBankName());
                    }
                })
                .show();
    }

    /**
     * 选择开户地：省、市
     */
    private void showAreaDialog() {
        if (mProvinceList.isEmpty()) {
            ToastUtil.showShort("正在获取地区，请稍后");
            return;
        }
        // A new dialog and new wheels are built on every open, so mLvProvince and mLvCity always
        // refer to the latest dialog.
        mAreaDialog = new Dialog(this, R.style.dialog_no_bg);
        mAreaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAreaDialog.setContentView(R.layout.dialog_bank_area_select);
        Window window = mAreaDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mLvProvince = (LoopView) mAreaDialog.findViewById(R.id.lv_bank_province);
        mLvCity = (LoopView) mAreaDialog.findViewById(R.id.lv_bank_city);
        List<String> provinces = new ArrayList<>();
        for (ProvinceBean.ResultBean p : mProvinceList) {
            provinces.add(p.getProvince());
        }
        mLvProvince.setItems(provinces);
        // Fills the city wheel with whatever cities are already stored, possibly from an earlier
        // province. The request below replaces them when its reply arrives.
        showCities();
        // This matches the city request for the first province made below, so the province index
        // and the city list start in step.
        mProvinceIndex = 0;
        mLvProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mProvinceIndex = index;
                // Area type "2" asks for the cities of the selected province; the reply refills
                // the wheel through callBackCityBean.
                mPresenter.getCityBean(mProvinceList.get(index).getProvinceId() + "", "2", mAreaToken);
            }
        });
        mLvCity.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCityIndex = index;
            }
        });
        mPresenter.getCityBean(mProvinceList.get(0).getProvinceId() + "", "2", mAreaToken);
        mAreaDialog.findViewById(R.id.tv_bank_area_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAreaDialog.dismiss();
            }
        });
        mAreaDialog.findViewById(R.id.tv_bank_area_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: province id 11 with city id 1101 at mCityIndex gives mCityValue
                // "11,1101" and a label of the province name, a space and the city name. If the
                // city list is empty, the index check fails and only "11" and the province name
                // are used.
                ProvinceBean.ResultBean province = mProvinceList.get(mProvinceIndex);
                String name = province.getProvince();
                mCityValue = province.getProvinceId() + "";
                if (mCityIndex < mCityList.size()) {
                    CityBean.ResultBean city = mCityList.get(mCityIndex);
                    name = name + " " + city.getCity();
                    mCityValue = mCityValue + "," + city.getCityId();
                }
                mTvBankCity.setText(name);
                mAreaDialog.dismiss();
            }
        });
        mAreaDialog.show();
    }

    private void showCities() {
        // A city reply can arrive before the area dialog has ever opened. The list is then only
        // stored, and it is shown when the dialog builds its wheels.
        if (mLvCity == null) {
            return;
        }
        List<String> cities = new ArrayList<>();
        for (CityBean.ResultBean c : mCityList) {
            cities.add(c.getCity());
        }
        mLvCity.setItems(cities);
        // The wheel is refilled from its first row, so the index is reset to stay within the new
        // list.
        mCityIndex = 0;
    }

    @Override
    public void callBackAllBankCardBean(AllBankCardBean mAllBankCardBean) {
        // Replacing the list is what lets showBankDialog open; until then the list stays empty.
        mBankList = mAllBankCardBean.getResult();
    }

    @Override
    public void callBackBindBankBean(BindBankBean bean) {
        // Shows the server's message and closes the page; the code field is not read here.
        ToastUtil.showShort(bean.getMsg());
        finish();
    }

    @Override
    public void callBackProvinBean(ProvinceBean mProvinceBean) {
        // Once this list is stored, the area dialog can open.
        mProvinceList = mProvinceBean.getResult();
    }

    @Override
    public void callBackCityBean(CityBean mCityBean) {
        mCityList = mCityBean.getResult();
        showCities();
    }
}
