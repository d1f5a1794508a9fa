/*
 * Form for adding or editing a delivery address, with cascading province, city and area pickers.
 * onStart asks the presenter for provinces (level "1"). callBackProvinBean chains a level "2"
 * request, callBackCityBean chains a level "3" request, and callBackAreaBean ends the chain, so
 * each reply fills the next list. Picks from showSelectDialog restart the chain from the chosen
 * level. onClick checks the form and then calls either getAddNewsAddressBean or updateAddress,
 * sending empty strings for levels that have no data. Edit mode is turned on by the "flag" extra,
 * and the first reply at each level keeps the prefilled values.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.AddNewsAddressBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.presenter.activity.AddNewAddressActivityPresenter;
import cn.cyderel.presenter.contract.AddNewAddressActivityContract;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class AddNewAddressActivity extends BaseActivity<AddNewAddressActivityPresenter>
        implements AddNewAddressActivityContract.View, View.OnClickListener {
    private LinearLayout mLltToolbarBack;
    private ImageView mIvBack;
    private TextView mToolBarTitle;
    private EditText mEtAddressName;
    private RadioGroup mRgGoodsReceiver;
    private RadioButton mRbSexMale;
    private RadioButton mRbSexFemale;
    private EditText mEtMobile;
    private EditText mEtDetailaddress;
    private Button mBtnAddNew;
    private TextView mTvProvince;
    private TextView mTvCity;
    private TextView mTvArea;
    private ListView mPopwindowListView;
    /**
     * Display names shown in the picker, kept index-aligned with mProvinceBeanCallbackList. The
     * same object is passed into showSelectDialog, so a picked index also indexes the bean list.
     */
    private List<String> mProvinceNameList;
    private List<String> mCityNameList;
    private List<String> mAreaNameList;
    private ImageView mIvLocationMore;
    /**
     * Beans from the latest replies. Whether the city or area list is empty decides which ids
     * onClick submits.
     */
    private List<ProvinceBean.ResultBean> mProvinceBeanCallbackList;
    private List<CityBean.ResultBean> mCityBeanCallBackList;
    private List<CityBean.ResultBean> mAreaCallBackList;
    /**
     * Request codes passed along with the level "2" (cities) and level "3" (areas) lookups.
     */
    private final int CITYREQUEST = 2;
    private final int AREAREQUEST = 3;
    private String getAreaBeanToken = "YOUR_AREA_TOKEN";
    private PopupWindow popupWindow = null;
    /**
     * Receiver sex as sent to the server: "2" when the male button is checked (the default set in
     * initView), "1" for female.
     */
    private String mSex = "2";
    private boolean isEditeAction;
    private String mId;
    private LoopView mLvAreaSelect;
    /**
     * True only once the LoopView reported a selection in the open picker. If it is still false on
     * confirm, index 0 is taken, because an unscrolled wheel never fires its listener.
     */
    private boolean isLoopScrolled;
    /**
     * Parent keys taken from getProvinceId/getCityId/getCityId. They are sent as the lookup key
     * for the next level, unlike the mAddAdress*Id values.
     */
    private int mProvinceId;
    private int mCityId;
    private int mAreaId;
    private boolean isEditeProFirstNetWork = true;
    /**
     * Stay true until the first city or area reply in edit mode. That first reply keeps the
     * prefilled name and ids instead of overwriting them with the first entry.
     */
    private boolean isEditeCityFirstNetWork = true;
    private boolean isEditeAreaFirstNetWork = true;
    /**
     * Ids taken from getId(), which are the values submitted to add or update. In edit mode -1
     * means the intent had no city or area id.
     */
    private int mAddAdressProId;
    private int mAddAdressCityId;
    private int mAddAdressAreaId;
    /**
     * Set on picker confirm to isEditeAction and cleared on cancel. In edit mode it switches
     * onClick from the -1 checks to the list-emptiness checks.
     */
    private boolean isEditeSelectAddress = false;

    @Override
    protected void onStart() {
        // Needs mProvinceBeanCallbackList to be created already (initEventAndData does this).
        // While it stays empty, every onStart asks for provinces again, so a failed load is
        // retried when the screen comes back.
        super.onStart();
        if (mProvinceBeanCallbackList.isEmpty()) {
            mPresenter.getProvinceBean("1", getAreaBeanToken);
        }
    }

    @Override
    protected AddNewAddressActivityPresenter initPresenter() {
        return new AddNewAddressActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected void initView() {
        mLltToolbarBack = findViewById(R.id.llt_login_toolbar_back);
        mIvBack = mLltToolbarBack.findViewById(R.id.iv_login_toolbar_back);
        mToolBarTitle = findViewById(R.id.tv_login_tool_bar_title);
        mEtAddressName = findViewById(R.id.et_addaddress_name);
        mRgGoodsReceiver = findViewById(R.id.rg_goods_receiver);
        mRbSexMale = findViewById(R.id.rb_sex_male);
        mRbSexFemale = findViewById(R.id.rb_sex_female);
        mEtMobile = findViewById(R.id.et_addaddress_mobile);
        mEtDetailaddress = findViewById(R.id.et_addaddress_detailaddress);
        mBtnAddNew = findViewById(R.id.btn_add_new_address);
        mTvProvince = findViewById(R.id.et_addaddress_province);
        mTvCity = findViewById(R.id.et_addaddress_city);
        mTvArea = findViewById(R.id.et_addaddress_block);

        // Matches the initial mSex of "2", so no change event is needed for the default.
        mRbSexMale.setChecked(true);

        initListener();
    }

    private void initListener() {
        mBtnAddNew.setOnClickListener(this);
        mLltToolbarBack.setOnClickListener(this);
        // Re-checking the button inside its own change callback is harmless, because RadioGroup
        // ignores checking an already checked button.
        mRgGoodsReceiver.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRbSexFemale.getId()) {
                    mRbSexFemale.setChecked(true);
                    mSex = "1";
                } else if (checkedId == mRbSexMale.getId()) {
                    mRbSexMale.setChecked(true);
                    mSex = "2";
                }
            }
        });
        mTvProvince.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mTvArea.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        Intent mIntent = getIntent();
        // Any value other than 1, including a missing extra (-1), means add mode.
        int flag = mIntent.getIntExtra("flag", -1);

        mToolBarTitle.setText("新增地址");
        //如果和是选择地址的点击跳转，进行修改
        if (flag == 1) {
            mToolBarTitle.setText("修改地址");
            isEditeAction = true;

            String id = mIntent.getStringExtra("id");
            //联系人
            String consigneeName = mIntent.getStringExtra("consigneeName");
            //手机号码
            String mobile = mIntent.getStringExtra("mobile");
            //省份
            String provinceName = mIntent.getStringExtra("provinceName");
            //城市
            String cityName = mIntent.getStringExtra("cityName");
            //区域
            String areaName = mIntent.getStringExtra("areaName");
            //省份地址Id
            String provinceAddressId = mIntent.getStringExtra("provinceAddressId");
            //城市地址Id
            String cityAddressId = mIntent.getStringExtra("cityAddressId");
            //区域地址Id
            String areaAddressId = mIntent.getStringExtra("areaAddressId");
            //详细地址
            String addressDetail = mIntent.getStringExtra("addressDetail");
            //城市Id
            String cityId = mIntent.getStringExtra("cityId");
            //省份Id
            String provinceId = mIntent.getStringExtra("provinceId");

            // Each extra is optional. Missing text fields keep their layout defaults, but city and
            // area are blanked so stale text never shows.
            if (id != null) mId = id;
            if (consigneeName != null) mEtAddressName.setText(consigneeName);


            if (mobile != null) mEtMobile.setText(mobile);
            if (provinceName != null) mTvProvince.setText(provinceName);
            if (cityName != null) {
                mTvCity.setText(cityName);
            } else {
                mTvCity.setText("");
            }
            if (areaName != null) {
                mTvArea.setText(areaName);
            } else {
                mTvArea.setText("");
            }

            // Integer.valueOf throws NumberFormatException on a non-numeric extra. A missing
            // province address id leaves the field at 0, while city and area fall back to -1.
            if (provinceAddressId != null) {
                mAddAdressProId = Integer.valueOf(provinceAddressId);
            }
            if (cityAddressId != null) {
                mAddAdressCityId = Integer.valueOf(cityAddressId);
            } else {
                mAddAdressCityId = -1;
            }

            if (areaAddressId != null) {
                mAddAdressAreaId = Integer.valueOf(areaAddressId);
            } else {
                mAddAdressAreaId = -1;
            }

            if (addressDetail != null) {
                mEtDetailaddress.setText(addressDetail);
            }

            // Without these keys the edit-mode chain asks for cities and areas of parent -1.
            if (provinceId != null) {
                mProvinceId = Integer.valueOf(provinceId);
            } else {
                mProvinceId = -1;
            }

            if (cityId != null) {
                mCityId = Integer.valueOf(cityId);
            } else {
                mCityId = -1;
            }
        }

        // The lists are created after the intent is read, and always before onStart uses them.
        mProvinceNameList = new ArrayList<>();
        mCityNameList = new ArrayList<>();
        mAreaNameList = new ArrayList<>();

        mProvinceBeanCallbackList = new ArrayList<>();
        mCityBeanCallBackList = new ArrayList<>();
        mAreaCallBackList = new ArrayList<>();

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            case R.id.et_addaddress_province:
                // Each picker starts unscrolled, so confirming without touching the wheel picks
                // the first entry.
                isLoopScrolled = false;
                ArrayAdapter<String> mAdapterProvince = new ArrayAdapter<>
                        (this, android.R.layout.simple_list_item_1, mProvinceNameList);
                showSelectDialog(mProvinceNameList, 1);
                break;
            case R.id.et_addaddress_city:
                isLoopScrolled = false;
                ArrayAdapter<String> mAdapterCity = new ArrayAdapter<>
                        (this, android.R.layout.simple_list_item_1, mCityNameList);
                showSelectDialog(mCityNameList, 2);
                break;
            case R.id.et_addaddress_block:
                isLoopScrolled = false;
                ArrayAdapter<String> mAdapterBlock = new ArrayAdapter<>
                        (this, android.R.layout.simple_list_item_1, mAreaNameList);
                showSelectDialog(mAreaNameList, 3);
                break;
            case R.id.btn_add_new_address:
                String name = mEtAddressName.getText().toString();
                String mobile = mEtMobile.getText().toString();
                String detailAddress = mEtDetailaddress.getText().toString();

                // Checks run in form order, and the first failure shows a toast and stops. The
                // province check only tests that provinces loaded, not that one was chosen.
                LogUtil.e(mAddAdressProId + ":" + mAddAdressCityId + ":" + mAddAdressAreaId + "+++++++");
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请输入联系人");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showShort("请输入手机号码");
                    break;
                }
                if (!FormatUtil.isMobileNO(mobile)) {
                    ToastUtil.showShort("请输入正确的手机号码");
                    break;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtil.showShort("请输入详细地址");
                    break;
                }
                if (mProvinceBeanCallbackList.isEmpty()) {
                    ToastUtil.showShort("请输入选择省市区");
                    break;
                }
                // The account falls back to an empty string, which then goes into the token hash
                // and the request.
                SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                final String account = sp.getString("account", "");

                // The request token is the MD5 of a fixed prefix joined to the account. For
                // updates the prefix differs and the address id mId is inserted before the
                // account.
                String token = MD5Util.security("gjfengnewsAddress" + account);

                if (isEditeAction) {
                    token = MD5Util.security("gjfengupdateAddress" + mId + account);
                    // After a fresh pick in edit mode the loaded lists tell how deep the address
                    // goes. For example, a province whose city reply was empty sends only its
                    // province id.
                    if (isEditeSelectAddress) {
                        //收货地址修改，没有城市
                        if (mCityBeanCallBackList.isEmpty()) {
                            mPresenter.updateAddress(mId, account, name, mSex, mobile, mAddAdressProId+ "", "", "", detailAddress, token);
                        }
                        //收货地址修改，按是否有区域提交
                        else if (mAreaCallBackList.isEmpty()) {
                            mPresenter.updateAddress(mId, account, name, mSex, mobile, mAddAdressProId+ "", mAddAdressCityId+ "", "", detailAddress, token);
                        } else {
                            mPresenter.updateAddress(mId, account, name, mSex, mobile, mAddAdressProId+ "", mAddAdressCityId+ "", mAddAdressAreaId+ "", detailAddress, token);
                        }
                    } else {

                        //没有城市的省份（区域没显示）
                        if (mAddAdressCityId == -1) {
                            mPresenter.updateAddress(mId, account, name, mSex, mobile, mAddAdressProId + "", "", "", detailAddress, token);
                        } else {//三个框都为显示、联动时
                            mPresenter.updateAddress(mId, account, name, mSex, mobile, mAddAdressProId + "", mAddAdressCityId + "", mAddAdressAreaId + "", detailAddress, token);
                        }
                    }
                } else {
                    //新增地址，没有城市
                    if (mCityBeanCallBackList.isEmpty()) {
                        mPresenter.getAddNewsAddressBean(account, name, mSex, mobile, mAddAdressProId+ "", "", "", detailAddress, token);
                    }
                    //新增地址，按是否有区域提交
                    else if (mAreaCallBackList.isEmpty()) {
                        mPresenter.getAddNewsAddressBean(account, name, mSex, mobile, mAddAdressProId + "", mAddAdressCityId + "", "", detailAddress, token);
                    } else {
                        mPresenter.getAddNewsAddressBean(account, name, mSex, mobile, mAddAdressProId + "", mAddAdressCityId + "", mAddAdressAreaId + "", detailAddress, token);
                    }
                }
                LogUtil.e(mId + ":" + account + ":" + name + ":" + mSex + ":" + mobile + ":" + mAddAdressProId
                        + ":" + mAddAdressCityId + ":" + mAddAdressAreaId + ":" + detailAddress);
                break;
            default:
                break;
        }
    }

    @Override
    public void callBackAddNewsAddressBean(AddNewsAddressBean addNewsAddressBean) {
        // Shows the server's message in a modal dialog. Outside touches are ignored, so the only
        // way out is OK, which also closes this screen.
        final Dialog dialog = new Dialog(this, R.style.dialog_no_bg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_item_no_choose_tips);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView tvContent = dialog.findViewById(R.id.tv_contexts);
        TextView tvOk = dialog.findViewById(R.id.tv_tips_ok);
        tvContent.setText(addNewsAddressBean.getMsg());
        tvOk.setText("确定");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void callBackProvinBean(ProvinceBean provinceBean) {
        // The bean list is replaced on every reply, but names are added only while the name list
        // is empty. A second reply therefore does not duplicate names.
        mProvinceBeanCallbackList = provinceBean.getResult();

        if (mProvinceNameList.isEmpty()) {
            for (ProvinceBean.ResultBean p : mProvinceBeanCallbackList) {
                mProvinceNameList.add(p.getProvince());
            }
        }

        // Add mode assumes a non-empty result and preselects the first province. Edit mode keeps
        // the prefilled province and uses the intent's provinceId as the parent key.
        if (!isEditeAction) {
            mTvProvince.setText(mProvinceNameList.get(0));
            mProvinceId = mProvinceBeanCallbackList.get(0).getProvinceId();
            mAddAdressProId = mProvinceBeanCallbackList.get(0).getId();
            mPresenter.getCityBean(mProvinceBeanCallbackList.get(0).getProvinceId() + "", "2", getAreaBeanToken, CITYREQUEST);
        } else {
            mPresenter.getCityBean(mProvinceId + "", "2", getAreaBeanToken, CITYREQUEST);
        }
    }

    @Override
    public void callBackCityBean(CityBean cityBean) {
        // Names are rebuilt from scratch so that they stay index-aligned with the new bean list.
        mCityBeanCallBackList = cityBean.getResult();

        if (!mCityNameList.isEmpty()) {
            mCityNameList.clear();
        }

        if (mCityBeanCallBackList.size() != 0) {
            for (CityBean.ResultBean r : mCityBeanCallBackList) {
                mCityNameList.add(r.getCity());
            }
            //如果是编辑地址start
            if (isEditeAction) {
                if (!isEditeCityFirstNetWork) {
                    mTvCity.setText(mCityNameList.get(0));
                    mCityId = mCityBeanCallBackList.get(0).getCityId();
                    mAddAdressCityId = mCityBeanCallBackList.get(0).getId();
                    //再次请求区域数据
                    mPresenter.getCityBean(mCityBeanCallBackList.get(0).getCityId() + "", "3", getAreaBeanToken, AREAREQUEST);
                } else {
                    mPresenter.getCityBean(mCityId + "", "3", getAreaBeanToken, AREAREQUEST);
                }
            } else {//添加收获地址start
                mTvCity.setText(mCityNameList.get(0));
                mCityId = mCityBeanCallBackList.get(0).getCityId();
                mAddAdressCityId = mCityBeanCallBackList.get(0).getId();
                //再次请求区域数据
                mPresenter.getCityBean(mCityBeanCallBackList.get(0).getCityId() + "", "3", getAreaBeanToken, AREAREQUEST);
            }
            //如果是编辑地址
            if (isEditeAction) {
                // Set after the branch above, so only the very first reply counts as the prefill
                // pass.
                isEditeCityFirstNetWork = false;
            }
        } else {
            // A province without cities blanks both city and area. mAreaCallBackList is left as it
            // was.
            mTvCity.setText("");
            mTvArea.setText("");
            mAreaNameList.clear();
        }

    }

    @Override
    public void callBackAreaBean(CityBean cityBean) {
        // Unlike the city reply, names are filled before the emptiness check, which gives the same
        // result on an empty list.
        mAreaCallBackList = cityBean.getResult();

        if (!mAreaNameList.isEmpty()) {
            mAreaNameList.clear();
        }
        for (CityBean.ResultBean r : mAreaCallBackList) {
            mAreaNameList.add(r.getCity());
        }

        if (!mAreaCallBackList.isEmpty()) {
            if (isEditeAction) {
                // The first edit-mode reply leaves the prefilled area text and mAddAdressAreaId
                // untouched. Later replies, after a city change, select the first area.
                if (!isEditeAreaFirstNetWork) {
                    mTvArea.setText(mAreaNameList.get(0));
                    mAreaId = mAreaCallBackList.get(0).getCityId();
                    mAddAdressAreaId = mAreaCallBackList.get(0).getId();
                }
            } else {
                mTvArea.setText(mAreaNameList.get(0));
                mAreaId = mAreaCallBackList.get(0).getCityId();
                mAddAdressAreaId = mAreaCallBackList.get(0).getId();
            }
            //如果是编辑地址
            if (isEditeAction) {
                isEditeAreaFirstNetWork = false;
            }
        } else {
            // An empty area reply only blanks the text, and mAddAdressAreaId keeps its old value.
            mTvArea.setText("");
        }
    }

    /**
     * Bottom sheet with a LoopView wheel over nameList. flag 1, 2 and 3 select which bean list and
     * fields are written on confirm, and the province and city confirms restart the lookup chain
     * below them.
     */
    private void showSelectDialog(final List<String> nameList, final int flag) {
        final Dialog dialog = new Dialog(this, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Height is a fixed 200 pixels, not dp.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 200);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_item_area_select_single);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        mLvAreaSelect = dialog.findViewById(R.id.wv_area_select);
        mLvAreaSelect.setTextSize(12);
        final View hideView = dialog.findViewById(R.id.v_hide);
        // A one-element array lets the anonymous listeners share and change the picked index.
        final int[] selectIndex = new int[1];
        // With an empty list, the wheel and hide view keep their layout visibility, and confirm
        // only dismisses.
        if (!nameList.isEmpty()) {
            mLvAreaSelect.setVisibility(View.VISIBLE);
            hideView.setVisibility(View.GONE);
            mLvAreaSelect.setItems(nameList);
        }

        mLvAreaSelect.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                AddNewAddressActivity.this.isLoopScrolled = true;
                selectIndex[0] = index;
            }
        });

        //取消选择
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewAddressActivity.this.isEditeSelectAddress = false;
                AddNewAddressActivity.this.isLoopScrolled = false;
                dialog.dismiss();
            }
        });

        //确定选择
        dialog.findViewById(R.id.tv_city_select_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //flag 1:省，2：市，3：区域
                //如果集合不为空
                //如果滚动，取对应的id，否则默认为0
                //根据选择的id确定对应的实体类
                AddNewAddressActivity.this.isEditeSelectAddress = isEditeAction;
                // Skipped for an empty list, so no index lookup can fail on a level that has no
                // data.
                if (!nameList.isEmpty()) {
                    if (!isLoopScrolled) {
                        selectIndex[0] = 0;
                    }

                    switch (flag) {
                        case 1:
                            // Stores both ids of the picked province and then reloads cities with
                            // its province key. The city and area replies then reset the lower
                            // pickers to their first entries.
                            mAddAdressProId = mProvinceBeanCallbackList.get(selectIndex[0]).getId();

                            mTvProvince.setText(nameList.get(selectIndex[0]));
                            mProvinceId = mProvinceBeanCallbackList.get(selectIndex[0]).getProvinceId();
                            mPresenter.getCityBean(mProvinceId + "", "2", getAreaBeanToken, CITYREQUEST);
                            break;
                        case 2:
                            // Changing the city keeps the province and reloads only the area list.
                            mAddAdressCityId = mCityBeanCallBackList.get(selectIndex[0]).getId();

                            mTvCity.setText(nameList.get(selectIndex[0]));
                            mCityId = mCityBeanCallBackList.get(selectIndex[0]).getCityId();
                            //点击后，重新对区域数据请求
                            mPresenter.getCityBean(mCityId + "", "3", getAreaBeanToken, AREAREQUEST);
                            break;
                        case 3:
                            // The area is the last level, so no further request is made.
                            mTvArea.setText(nameList.get(selectIndex[0]));

                            mAreaId = mAreaCallBackList.get(selectIndex[0]).getCityId();
                            mAddAdressAreaId = mAreaCallBackList.get(selectIndex[0]).getId();
                            break;
                    }
                }
                // Runs for empty lists too, so confirm always closes the sheet.
                dialog.dismiss();
            }
        });
    }
}
