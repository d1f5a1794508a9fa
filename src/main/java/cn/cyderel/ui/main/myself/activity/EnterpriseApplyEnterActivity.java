/*
 * Collects an enterprise's store-entry application, validates it and hands it to the presenter as
 * a flat map of strings. Text fields are read directly. Business licence and financial details
 * come back as intent extras from two sub-screens, and the region comes from a bottom dialog of
 * three wheels. The wheels fill through a chain of presenter callbacks: provinces, then cities of
 * the first province, then areas of the first city, and each wheel pick requests the level below
 * again. The request is sent only after every check passes, and a loading dialog stays up until
 * showError or callBackAddSuccess closes it.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.AddPersonalStoreBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.presenter.activity.EnterpriseApplyEnterPresenter;
import cn.cyderel.presenter.contract.EnterpriseApplyEnterContract;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseApplyEnterActivity extends
		BaseActivity<EnterpriseApplyEnterPresenter> implements
		EnterpriseApplyEnterContract.View, OnClickListener {

	private LinearLayout mLlBack;
	private EditText mTvEnterpriseName;
	private EditText mEtEnterpriseContacts;
	private EditText mEtEnterpriseMobile;
	private EditText mEtEnterpriseEmail;
	private EditText mEtRegisteredFund;
	private TextView mTvChooseCity;
	private LinearLayout mLltChooseCity;
	private ImageView mIvChooseCity;
	private EditText mEtAddress;
	private EditText mEtOrganizationCode;
	private EditText mEtTaxRegistrationNumber;
	private ImageView mIvToolbarBack;
	private TextView mTvLicenseStatus;
	private LinearLayout mLltLicenseStatus;
	private ImageView mIvLicenseMore;
	private LinearLayout mLltFinancialStatus;
	private TextView mTvFinancialStatus;
	private ImageView mIvFinancialMore;
	private Button mBtnCommit;
	private LoadingDialog mDialog;
	private String bankName;
	private String bankAccountName;
	private String bankAddress;
	private String bankOpenAccountName;
	private String bankOpenaccountAddress;
	private String businessScope;
	private String bankAccountNumber;
	private String settlementBankAccountNumber;
	private String fileContent;
	private String licenseNum;
	private String settlementBankName;
	private String shopContactsCity;
	/**
	 * onActivityResult switches on these request codes, so they only need to differ from each
	 * other.
	 */
	private final int LICENSEINTENTCODE = 2730;
	private final int FINANCIALINTENTCODE = 3003;
	/**
	 * Set true only by a successful result from the licence screen and never reset, so
	 * commitRequest refuses to submit until that screen has returned RESULT_OK at least once.
	 */
	private boolean isLicenseStatus = false;// 判断营业执照信息是否已经填写完整
	private boolean isfinancialStatus = false;// 判断财务资质信息是否已经填写完整

	/**
	 * Read from the financial screen's "flag" extra and sent unchanged as isSettlementAccount; it
	 * is null until that screen returns.
	 */
	private String mPayAccountFlag; // 是否对公付款

	@Override
	protected EnterpriseApplyEnterPresenter initPresenter() {
		return new EnterpriseApplyEnterPresenter(this);
	}

	@Override
	protected int getLayout() {
		return R.layout.avtivity_apply_openshop_enterprise;
	}

	@Override
	protected void initView() {
		mLlBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
		TextView tv_title = (TextView) findViewById(R.id.tv_login_tool_bar_title);
		tv_title.setText("企业入驻");
		mTvEnterpriseName = (EditText) findViewById(R.id.et_enterprise_name);
		mEtEnterpriseContacts = (EditText) findViewById(R.id.et_enterprise_contacts);
		mEtEnterpriseMobile = (EditText) findViewById(R.id.et_enterprise_contacts_mobile);
		mEtEnterpriseEmail = (EditText) findViewById(R.id.et_enterprise_contacts_email);
		mEtRegisteredFund = (EditText) findViewById(R.id.et_enterprise_registered_fund);
		mTvChooseCity = (TextView) findViewById(R.id.tv_choose_enterprise_city);
		mLltChooseCity = (LinearLayout) findViewById(R.id.llt_choose_enterprise_city);
		mIvChooseCity = (ImageView) findViewById(R.id.iv_enterprisecity_more);
		mEtAddress = (EditText) findViewById(R.id.et_enterprise_address);
		mTvLicenseStatus = (TextView) findViewById(R.id.tv_business_license_status);
		mLltLicenseStatus = (LinearLayout) findViewById(R.id.llt_business_license_status);
		mIvLicenseMore = (ImageView) findViewById(R.id.iv_business_license_more);
		mTvFinancialStatus = (TextView) findViewById(R.id.tv_financial_status);
		mLltFinancialStatus = (LinearLayout) findViewById(R.id.llt_financial_status);
		mIvFinancialMore = (ImageView) findViewById(R.id.iv_financial_more);
		mEtOrganizationCode = (EditText) findViewById(R.id.et_enterprise_organization_code);
		mEtTaxRegistrationNumber = (EditText) findViewById(R.id.et_enterprise_tax_registration_number);
		mBtnCommit = (Button) findViewById(R.id.btn_enterprise_apply_commit);
		// Listeners are attached only after every view has been found, because initListener
		// dereferences these fields.
		initListener();
	}

	private void initListener() {
		mIvChooseCity.setOnClickListener(this);
		mIvLicenseMore.setOnClickListener(this);
		mIvFinancialMore.setOnClickListener(this);
		mBtnCommit.setOnClickListener(this);
		mLlBack.setOnClickListener(this);

		mLltChooseCity.setOnClickListener(this);
		mLltLicenseStatus.setOnClickListener(this);
		mLltFinancialStatus.setOnClickListener(this);

	}

	@Override
	protected void initEventAndData() {
		// The name lists must exist before any province, city or area callback adds to them; one
		// loading dialog is reused for every submission.
		mProvinceNameList = new ArrayList<>();
		mCityNameList = new ArrayList<>();
		mAreaNameList = new ArrayList<>();
		mDialog = new LoadingDialog(this);
	}

	@Override
	public void showError(String msg) {
		// Closes the loading dialog that commitRequest shows, then reports the presenter's
		// message.
		mDialog.dissmiss();
		ToastUtil.showShort(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llt_choose_enterprise_city: // 选择所在地区
			showSelectDialog();
			break;
		case R.id.llt_business_license_status: // 点击进入营业执照填写页面
			Intent licenseIntent = new Intent(this,
					BusinessLicenseActivity.class);
			// The filled-in values return through onActivityResult under this request code.
			startActivityForResult(licenseIntent, LICENSEINTENTCODE);
			break;
		case R.id.llt_financial_status:// 点击进入财务资质填写页面
			Intent financialIntent = new Intent(this,
					FinancialInfoActivity.class);
			startActivityForResult(financialIntent, FINANCIALINTENTCODE);
			break;

		case R.id.btn_enterprise_apply_commit:
			commitRequest();
			break;

		case R.id.llt_login_toolbar_back: // 点击返回键
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 点击提交按钮
	 */
	private void commitRequest() {
		// Fields are read as raw text and not trimmed, so a field holding only spaces passes the
		// emptiness checks below.
		String shopStoreName = mTvEnterpriseName.getText().toString();
		String shopContacts = mEtEnterpriseContacts.getText().toString();
		String shopContactsMobile = mEtEnterpriseMobile.getText().toString();
		String shopContactsEmail = mEtEnterpriseEmail.getText().toString();
		String registeredFund = mEtRegisteredFund.getText().toString();
		String chooseCity = mTvChooseCity.getText().toString();
		String shopContactsAddress = mEtAddress.getText().toString();
		String organizationCode = mEtOrganizationCode.getText().toString();
		String taxRegistrationNumber = mEtTaxRegistrationNumber.getText()
				.toString();
		// The licence validity dates are fixed strings here and are not taken from any field or
		// from the licence screen.
		String businessLicenceStart = "20160901";
		String businessLicenceEnd = "20700901";
		SharedPreferences sp = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		// The account saved under "account" in the "user" preferences; an empty string is sent if
		// none was saved.
		String account = sp.getString("account", "");
		String storePro = "0";
		String storeType = "1";
		String filename = "123.png";
		String token = "YOUR_API_TOKEN";

		// Checks run in order and only the first failure is shown, so the user fixes one field at
		// a time. Registered capital is the only text field never checked, and it may be sent
		// empty.
		if (TextUtils.isEmpty(shopStoreName)) {
			ToastUtil.showShort("请输入店铺名称");
		} else if (TextUtils.isEmpty(shopContacts)) {
			ToastUtil.showShort("请输入店铺联系人");
		} else if (TextUtils.isEmpty(shopContactsMobile)) {
			ToastUtil.showShort("请输入手机号码");
		} else if (!FormatUtil.isMobileNO(shopContactsMobile)) {
			ToastUtil.showShort("请输入正确的手机号码");
		} else if (TextUtils.isEmpty(shopContactsEmail)) {
			ToastUtil.showShort("请输入电子邮箱");
		} else if (!FormatUtil.isEmail(shopContactsEmail)) {
			ToastUtil.showShort("请输入正确的电子邮箱");
		} else if (TextUtils.isEmpty(chooseCity)) {
			ToastUtil.showShort("请选择省份城市");
		} else if (TextUtils.isEmpty(shopContactsAddress)) {
			ToastUtil.showShort("请输入详细地址");
		} else if (TextUtils.isEmpty(organizationCode)) {
			ToastUtil.showShort("请输入组织机构代码");
		} else if (TextUtils.isEmpty(taxRegistrationNumber)) {
			ToastUtil.showShort("请输入税务登记证号");
		} else if (!isLicenseStatus) {
			ToastUtil.showShort("请完善营业执照信息");
		} else if (!isfinancialStatus) {
			ToastUtil.showShort("请完善财务资质信息");
		}else {
			Map<String, String> map = new HashMap<>();
			map.put("storeName", shopStoreName);
			map.put("sellerName", shopContacts);
			map.put("sellerMobile", shopContactsMobile);
			map.put("sellerEmail", shopContactsEmail);
			map.put("companyRegisteredCapital", registeredFund);
			// Example: province 5 with no cities gives "5"; province 5, city 12, area 130 gives
			// "5,12,130"; a city without areas gives "5,12,0" because the confirm handler resets
			// mAreaId to 0.
			if (mCityBeanCallBackList.isEmpty()) {
				String storeCitys = mProvinceId + "";
				map.put("storeCitys", storeCitys);
			} else {
				String storeCitys = mProvinceId + "," + mCityId + "," + mAreaId;
				map.put("storeCitys", storeCitys);
			}
			map.put("addressDetail", shopContactsAddress);
			map.put("organizationCode", organizationCode);
			map.put("taxRegistrationCertificate", taxRegistrationNumber);
			// These values come from the licence screen. The isLicenseStatus check ensures
			// onActivityResult has stored them, but an extra missing from that result is put here
			// as null.
			map.put("businessLicenceNumber", licenseNum);
			map.put("businessLicenceAddress", shopContactsCity);
			map.put("businessLicenceStart", businessLicenceStart);
			map.put("businessLicenceEnd", businessLicenceEnd);
			map.put("businessSphere", businessScope);
			map.put("isSettlementAccount", mPayAccountFlag);
			map.put("bankAccountName", bankAccountName);
			map.put("bankAccountNumber", bankAccountNumber);
			map.put("bankName", bankName);
			map.put("bankAddress", bankAddress);
			map.put("settlementBankAccountName", bankOpenAccountName);
			map.put("settlementBankAccountNumber", settlementBankAccountNumber);
			map.put("settlementBankName", settlementBankName);
			map.put("settlementBankAddress", bankOpenaccountAddress);
			// The licence file data is prefixed with the literal "base," before sending; if
			// fileContent is null, Java string concatenation makes this "base,null".
			map.put("fileContent", "base," + fileContent);
			map.put("fileName", filename);
			map.put("account", account);
			map.put("token", token);
			map.put("storePro", storePro);
			map.put("storeType", storeType);
			// The request goes to the presenter first and the loading dialog is shown after;
			// callBackAddSuccess or showError dismisses it.
			mPresenter.addCompanyStore(map);
			mDialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null || resultCode != Activity.RESULT_OK) {
			// 如果没有数据或者resultCode 不属于-1 那么就不执行啦
			return;
		}
		// 判断intent携带的是哪一级的数据
		switch (requestCode) {
		// A licence result marks that section complete and overwrites earlier licence values, so
		// opening the screen again replaces them.
		case LICENSEINTENTCODE:
			isLicenseStatus = true;
			licenseNum = data.getStringExtra("licenseNum");
			businessScope = data.getStringExtra("businessScope");
			fileContent = data.getStringExtra("fileContent");
			shopContactsCity = data.getStringExtra("shopContactsCity");
			mTvLicenseStatus.setText("已完善");
			mTvLicenseStatus.setTextColor(getResources().getColor(
					R.color.notice_text_color));
			break;
		case FINANCIALINTENTCODE:
			isfinancialStatus = true;
			// Extras are read under the financial screen's own keys, which differ from the field
			// names here; for example, "contacts" fills bankAccountNumber. A key renamed on either
			// side leaves its field null without any error.
			bankAccountName = data.getStringExtra("bankAccountName");
			bankAccountNumber = data.getStringExtra("contacts");
			bankName = data.getStringExtra("accountBranchMobile");
			bankAddress = data.getStringExtra("bankAddress");
			bankOpenAccountName = data.getStringExtra("bankOpenAccountName");
			settlementBankAccountNumber = data.getStringExtra("enterContacts");
			settlementBankName = data.getStringExtra("openAccountMobile");
			bankOpenaccountAddress = data.getStringExtra("bankOpenaccountAddress");
			mPayAccountFlag = data.getStringExtra("flag");
			mTvFinancialStatus.setText("已完善");
			mTvFinancialStatus.setTextColor(getResources().getColor(
					R.color.notice_text_color));
			break;
		default:
			break;
		}

	}

	private LoopView mLvProvince;// 省
	private LoopView mLvCity;// 市
	private LoopView mLvArea;// 区
	private List<String> mProvinceNameList; // 存放省份名称
	private List<String> mCityNameList; // 存放地级市名称或县级市名称
	private List<String> mAreaNameList; // 存放县级市名称
	private String mProvinceName; // 省份名称
	private int mProvinceId;// 省份id
	private String mCityName; // 地级市名称或县级市名称
	private int mCityId;// 地级市或县级市id
	private String mAreaName; // 县级市名称
	private int mAreaId;// 县级市id
	/**
	 * Raw results of the last province, city and area replies. They stay null until the first
	 * callback, and the confirm button depends on that to do nothing too early.
	 */
	private List<ProvinceBean.ResultBean> mProvinceBeanCallbackList;
	private List<CityBean.ResultBean> mCityBeanCallBackList;
	private List<CityBean.ResultBean> mAreaCallBackList;
	/**
	 * Views shown in place of a wheel when that level has no entries.
	 */
	private View mVProvinceHide;
	private View mVCityHide;
	private View mVAreaHide;
	/**
	 * Sent with each getCityBean request together with a level string: city requests pair
	 * CITYREQUEST with "2", and area requests pair AREAREQUEST with "3".
	 */
	private final int CITYREQUEST = 2;
	private final int AREAREQUEST = 3;
	private String getAreaBeanToken = "YOUR_AREA_TOKEN"; // 省,市,区token码
	/**
	 * Each flag records a pick on that wheel since the dialog opened. A province pick clears the
	 * lower two flags and a city pick clears the area flag, because the lower wheels are reloaded
	 * and their earlier pick no longer applies.
	 */
	private boolean isProvinceLoopViewScroll = false; // 判断是否滚动切换市级
	private boolean isCityLoopViewScroll = false;  // 判断是否滚动切换区级
	private boolean isAreaLoopViewScroll = false;

	/**
	 * 获取省市联动
	 */
	private void showSelectDialog() {
		// Provinces are requested before the dialog exists, but callBackProvinBean touches the
		// wheels and the views that replace them, so it relies on the reply arriving after this
		// method has found them.
		mPresenter.getProvinceBean("1", getAreaBeanToken);
		// A new dialog is built on every open and the wheel fields are pointed at its views; its
		// window spans the width and is 200 pixels high, pinned to the bottom.
		final Dialog dialog = new Dialog(this, 0);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 200);
		window.setGravity(Gravity.BOTTOM);
		dialog.setContentView(R.layout.dialog_item_area_select);
		// Outside touches don't close the dialog, so cancel and confirm are the only exits, and
		// both reset the scroll flags.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		mLvProvince = (LoopView) dialog.findViewById(R.id.wv_province_select);
		mLvCity = (LoopView) dialog.findViewById(R.id.wv_city_select);
		mLvArea = (LoopView) dialog.findViewById(R.id.wv_area_select);

		mLvProvince.setTextSize(12);
		mLvCity.setTextSize(12);
		mLvArea.setTextSize(12);

		mVProvinceHide = dialog.findViewById(R.id.v_province_hide);
		mVCityHide = dialog.findViewById(R.id.v_city_hide);
		mVAreaHide = dialog.findViewById(R.id.v_area_hide);
		mLvProvince
				.setListener(new com.weigan.loopview.OnItemSelectedListener() {
					@Override
					public void onItemSelected(int index) {
						isProvinceLoopViewScroll = true;
						isCityLoopViewScroll = false;
						isAreaLoopViewScroll = false;
						// The chosen province is stored at once and its cities are requested; the
						// city reply then requests areas for its first city.
						mProvinceId = mProvinceBeanCallbackList.get(index)
								.getProvinceId();
						mProvinceName = mProvinceNameList.get(index);
						int provinceId = mProvinceBeanCallbackList.get(index)
								.getProvinceId();
						mPresenter.getCityBean(provinceId + "",
								"2", getAreaBeanToken, CITYREQUEST);
					}
				});
		mLvCity.setListener(new com.weigan.loopview.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				mPresenter.getCityBean(mCityBeanCallBackList.get(index)
						.getCityId() + "", "3", getAreaBeanToken,
						AREAREQUEST);

				// The city name and id set here feed the region label and storeCitys, and areas
				// for the picked city have just been requested again.
				isCityLoopViewScroll = true;
				isAreaLoopViewScroll = false;
				if (mCityBeanCallBackList.size() == 0) {  // 如果没有地市,那么赋 "" 值
					mCityName = "";
				} else {
					mCityName = mCityNameList.get(index);
					mCityId = mCityBeanCallBackList.get(index).getCityId();
				}
			}
		});
		mLvArea.setListener(new com.weigan.loopview.OnItemSelectedListener() {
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

		dialog.findViewById(R.id.tv_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						isProvinceLoopViewScroll = false;
						isCityLoopViewScroll = false;
						isAreaLoopViewScroll = false;
					}
				});
		dialog.findViewById(R.id.tv_city_select_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// A wheel that was never scrolled fired no selection event, so its first
						// entry, the one shown on opening, is taken as the choice. Before the
						// province and city lists have arrived there is nothing to confirm.
						if (mProvinceBeanCallbackList == null || mCityBeanCallBackList == null) {
							return;
						}
						// Example: opening the dialog and confirming without touching a wheel
						// takes index 0 of the province, city and area replies loaded by the
						// automatic chain.
						if (!isProvinceLoopViewScroll) {
							mProvinceName = mProvinceBeanCallbackList.get(0)
									.getProvince();
							mProvinceId = mProvinceBeanCallbackList.get(0)
									.getProvinceId();
						}
						if (!isCityLoopViewScroll) {
						if (!mCityBeanCallBackList.isEmpty()) {
								mCityName = mCityBeanCallBackList.get(0)
										.getCity();
									mCityId = mCityBeanCallBackList.get(0)
											.getCityId();
								}
						}
						if (!isAreaLoopViewScroll) {
							if (mAreaCallBackList != null && !mAreaCallBackList.isEmpty()) {
								mAreaName = mAreaCallBackList.get(0).getCity();
								mAreaId = mAreaCallBackList.get(0).getCityId();
							}
						}
						// This label also serves as the region check in commitRequest, so any
						// non-empty text set here counts as a chosen region.
						if (mCityBeanCallBackList.isEmpty()) {
							mTvChooseCity.setText(mProvinceName);
						} else {
							if (mAreaCallBackList == null || mAreaCallBackList.isEmpty()) {
								// A city without areas has no area id to send.
								mAreaId = 0;
								mTvChooseCity.setText(mProvinceName + "，"
										+ mCityName);
							} else {
								mTvChooseCity.setText(mProvinceName + "，"
										+ mCityName + "，" + mAreaName);
							}
						}
						dialog.dismiss();
						isProvinceLoopViewScroll = false;
						isCityLoopViewScroll = false;
						isAreaLoopViewScroll = false;
					}
				});

	}

	/**
	 * 请求服务器城市接口信息，获取到城市信息
	 */
	@Override
	public void callBackProvinBean(ProvinceBean provinceBean) {
		// The province placeholder is swapped for the wheel, and cities of the first province are
		// requested at once so the city and area wheels match the entry shown first.
		mVProvinceHide.setVisibility(View.GONE);
		mLvProvince.setVisibility(View.VISIBLE);
		mProvinceBeanCallbackList = provinceBean.getResult();
		mPresenter.getCityBean(mProvinceBeanCallbackList.get(0).getProvinceId()
				+ "", "2", getAreaBeanToken, CITYREQUEST);
		// Names are added only while the list is empty, so reopening the dialog reuses the first
		// reply's names instead of duplicating them, while mProvinceBeanCallbackList is still
		// replaced on every reply.
		if (mProvinceNameList.isEmpty()) {
			for (ProvinceBean.ResultBean r : mProvinceBeanCallbackList) {
				mProvinceNameList.add(r.getProvince());
			}
		}
		mLvProvince.setItems(mProvinceNameList);
	}

	@Override
	public void callBackCityBean(CityBean cityBean) {
		// The name list is rebuilt for each reply, which keeps its indexes aligned with
		// mCityBeanCallBackList for the selection listener.
		mCityBeanCallBackList = cityBean.getResult();
		if (!mCityNameList.isEmpty()) {
			mCityNameList.clear();
		}
		for (CityBean.ResultBean r : mCityBeanCallBackList) {
			mCityNameList.add(r.getCity());
		}
		// With no cities, the city and area wheels are both hidden and no area request is made.
		// mAreaCallBackList keeps the previous city's areas, but the confirm handler and
		// commitRequest test the city list first and send only the province.
		if (mCityNameList.size() == 0) {
			mLvCity.setVisibility(View.GONE);
			mLvArea.setVisibility(View.GONE);
			mVCityHide.setVisibility(View.VISIBLE);
			mVAreaHide.setVisibility(View.VISIBLE);
		} else {
			// Otherwise areas for the first city are requested, so the area wheel follows the city
			// wheel's first entry.
			mPresenter
					.getCityBean(mCityBeanCallBackList.get(0).getCityId() + "",
							"3", getAreaBeanToken, AREAREQUEST);
			mLvCity.setVisibility(View.VISIBLE);
			mVCityHide.setVisibility(View.GONE);
			mLvArea.setVisibility(View.VISIBLE);
			mVAreaHide.setVisibility(View.GONE);
			mLvCity.setItems(mCityNameList);
		}
	}

	@Override
	public void callBackAreaBean(CityBean cityBean) {
		// The list is rebuilt the same way as for cities, which keeps area names aligned with
		// mAreaCallBackList indexes.
		mAreaCallBackList = cityBean.getResult();
		if (!mAreaNameList.isEmpty()) {
			mAreaNameList.clear();
		}
		for (CityBean.ResultBean r : mAreaCallBackList) {
			mAreaNameList.add(r.getCity());
		}
		// An empty reply hides only the area wheel; the city wheel stays visible.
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

	/**
	 * 请求服务器添加接口信息，添加数据成功
	 * @param addPersonalStoreBean 入驻申请结果
	 */
	@Override
	public void callBackAddSuccess(AddPersonalStoreBean addPersonalStoreBean) {
		// Closes the loading dialog, shows the server's message, opens the audit screen and
		// finishes this one, so Back does not return to the submitted form.
		mDialog.dissmiss();
		ToastUtil.showShort(addPersonalStoreBean.getMsg());
		Intent enterIntent = new Intent(this, EnterAuditActivity.class);
		startActivity(enterIntent);
		finish();
	}

}
