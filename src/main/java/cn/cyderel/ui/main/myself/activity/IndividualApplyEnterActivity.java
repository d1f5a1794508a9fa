/*
 * Collects a personal store application: text fields, a province, city and area chosen in a
 * three-wheel dialog, and a licence photo plus, for members who are not verified, an ID photo. The
 * presenter loads each region level asynchronously: callBackProvinBean requests cities for the
 * first province, and callBackCityBean requests areas for the first city. Each callback refills a
 * LoopView through parallel bean and name lists. The confirm button turns the wheel state into ids
 * and the region text. commitRequest validates the fields in order, sends everything to the
 * presenter, and on success moves on to EnterAuditActivity.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.AddPersonalStoreBean;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.modle.bean.SelfInfoBean;
import cn.cyderel.presenter.activity.IndividualApplyEnterActivityPresenter;
import cn.cyderel.presenter.contract.IndividualApplyEnterActivityContract;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.ImageUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人入驻：店铺信息、所在地区、营业执照与身份证照片。已实名认证的会员不需再上传身份证照片。
 */
public class IndividualApplyEnterActivity extends BaseActivity<IndividualApplyEnterActivityPresenter> implements
        IndividualApplyEnterActivityContract.View, View.OnClickListener {

    private EditText mEtStoreName, mEtContacts, mEtMobile, mEtEmail, mEtAddress;
    private EditText mEtLicenseNum, mEtBusinessScope, mEtBankAccountName, mEtBankAccountNumber;
    private TextView mTvChooseCity;
    private ImageView mIvIdPhoto, mIvLicensePhoto;
    private LoadingDialog mDialog;
    /**
     * True only when the launching intent carries "1" under "isRealName"; it hides the ID photo
     * row and drops both the ID photo check and the ID photo from the upload.
     */
    private boolean isRealName;
    /**
     * Set when one of the two image views is tapped, before the picker dialog opens;
     * onActivityResult uses it to decide which Base64 field and preview to update, and ignores
     * results while it is null.
     */
    private ImageView mPhotoTarget;// 正在选择照片的控件
    /**
     * Base64 text of the compressed JPEG for each photo; an empty string means no photo has been
     * chosen, which is what commitRequest checks.
     */
    private String mIdPhotoContent = "", mLicensePhotoContent = "";

    private LoopView mLvProvince, mLvCity, mLvArea;
    private View mVProvinceHide, mVCityHide, mVAreaHide;
    /**
     * Null until the first province response, and the city list is null until the first city
     * response; the confirm handler returns early while either is null.
     */
    private List<ProvinceBean.ResultBean> mProvinceBeanCallbackList;
    private List<CityBean.ResultBean> mCityBeanCallBackList;
    /**
     * Can stay null when the chosen province has no cities, so every read of it checks for null
     * first.
     */
    private List<CityBean.ResultBean> mAreaCallBackList;
    /**
     * Each name list holds the names of the matching bean list in the same order, so a wheel index
     * picks both the name and the id.
     */
    private List<String> mProvinceNameList, mCityNameList, mAreaNameList;
    /**
     * Filled by wheel selections or, at confirm, from item 0 of unscrolled wheels; commitRequest
     * joins them into storeCitys.
     */
    private int mProvinceId, mCityId, mAreaId;
    private String mProvinceName, mCityName, mAreaName;
    /**
     * Passed with the level argument to getCityBean: CITYREQUEST goes with level "2" for a
     * province's cities, AREAREQUEST with level "3" for a city's areas.
     */
    private final int CITYREQUEST = 2, AREAREQUEST = 3;
    private String getAreaBeanToken = "YOUR_AREA_TOKEN";
    /**
     * Each flag is true once the user has selected on that wheel since the dialog opened; while
     * false, confirm falls back to item 0 of that level.
     */
    private boolean isProvinceLoopViewScroll = false;
    private boolean isCityLoopViewScroll = false;
    private boolean isAreaLoopViewScroll = false;

    @Override
    protected IndividualApplyEnterActivityPresenter initPresenter() {
        return new IndividualApplyEnterActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_openshop_individual;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_login_tool_bar_title);
        tvTitle.setText("个人入驻");
        mEtStoreName = findViewById(R.id.et_individual_store_name);
        mEtContacts = findViewById(R.id.et_individual_contacts);
        mEtMobile = findViewById(R.id.et_individual_mobile);
        mEtEmail = findViewById(R.id.et_individual_email);
        mTvChooseCity = findViewById(R.id.tv_choose_individual_city);
        mEtAddress = findViewById(R.id.et_individual_address);
        mEtLicenseNum = findViewById(R.id.et_individual_license_num);
        mEtBusinessScope = findViewById(R.id.et_individual_business_scope);
        mEtBankAccountName = findViewById(R.id.et_individual_bank_account_name);
        mEtBankAccountNumber = findViewById(R.id.et_individual_bank_account_number);
        mIvIdPhoto = findViewById(R.id.iv_individual_id_photo);
        mIvLicensePhoto = findViewById(R.id.iv_individual_license_photo);

        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
        findViewById(R.id.llt_choose_individual_city).setOnClickListener(this);
        findViewById(R.id.btn_individual_apply_commit).setOnClickListener(this);
        mIvIdPhoto.setOnClickListener(this);
        mIvLicensePhoto.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The name lists are created here because the region callbacks add to them without a null
        // check.
        mDialog = new LoadingDialog(this);
        mProvinceNameList = new ArrayList<>();
        mCityNameList = new ArrayList<>();
        mAreaNameList = new ArrayList<>();
        // 已实名认证（"1"）的会员身份已核实，不再上传身份证照片
        isRealName = "1".equals(getIntent().getStringExtra("isRealName"));
        if (isRealName) {
            // Hiding the row keeps verified members from choosing an ID photo, matching the
            // skipped check in commitRequest.
            findViewById(R.id.llt_individual_id_photo).setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // Closes the loading dialog that commitRequest shows, so a failed request does not leave
        // it on screen.
        mDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            case R.id.llt_choose_individual_city:
                showSelectDialog();
                break;
            case R.id.iv_individual_id_photo:
            case R.id.iv_individual_license_photo:
                // Remembers which image was tapped; both ids belong to ImageViews set up in
                // initView.
                mPhotoTarget = (ImageView) v;
                showPhotoSelectDialog();
                break;
            case R.id.btn_individual_apply_commit:
                commitRequest();
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and shows a toast only for the first failure, sending
     * nothing; the request goes out only when every check passes.
     */
    private void commitRequest() {
        String storeName = mEtStoreName.getText().toString().trim();
        String contacts = mEtContacts.getText().toString().trim();
        String mobile = mEtMobile.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        // Not trimmed; in the shown code this text is only set by the region dialog's confirm
        // handler, which needs the city list loaded first, so a non-empty value means
        // mCityBeanCallBackList is non-null below.
        String chooseCity = mTvChooseCity.getText().toString();
        String address = mEtAddress.getText().toString().trim();
        String licenseNum = mEtLicenseNum.getText().toString().trim();
        String businessScope = mEtBusinessScope.getText().toString().trim();
        String bankAccountName = mEtBankAccountName.getText().toString().trim();
        String bankAccountNumber = mEtBankAccountNumber.getText().toString().trim();
        if (TextUtils.isEmpty(storeName)) {
            ToastUtil.showShort("请输入店铺名称");
        } else if (TextUtils.isEmpty(contacts)) {
            ToastUtil.showShort("请输入店铺联系人");
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号码");
        } else if (!FormatUtil.isMobileNO(mobile)) {
            ToastUtil.showShort("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(email)) {
            ToastUtil.showShort("请输入电子邮箱");
        } else if (!FormatUtil.isEmail(email)) {
            ToastUtil.showShort("请输入正确的电子邮箱");
        } else if (TextUtils.isEmpty(chooseCity)) {
            ToastUtil.showShort("请选择省份城市");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort("请输入详细地址");
        } else if (TextUtils.isEmpty(licenseNum)) {
            ToastUtil.showShort("请填写营业执照号");
        } else if (TextUtils.isEmpty(businessScope)) {
            ToastUtil.showShort("请填写经营范围");
        } else if (TextUtils.isEmpty(bankAccountName)) {
            ToastUtil.showShort("请输入开户名");
        } else if (TextUtils.isEmpty(bankAccountNumber)) {
            ToastUtil.showShort("请输入银行账号");
        } else if (TextUtils.isEmpty(mLicensePhotoContent)) {
            ToastUtil.showShort("请上传营业执照电子版");
        } else if (!isRealName && TextUtils.isEmpty(mIdPhotoContent)) {
            ToastUtil.showShort("请上传身份证照片");
        } else {
            // 没有下级城市的省份只传省份id，否则传 "省,市,区"
            String storeCitys;
            // Based on the last city response, which belongs to the last province requested.
            // Example: province 11 with city 1101 and area 110101 gives "11,1101,110101", while a
            // province without cities gives just "11".
            if (mCityBeanCallBackList.isEmpty()) {
                storeCitys = mProvinceId + "";
            } else {
                storeCitys = mProvinceId + "," + mCityId + "," + mAreaId;
            }
            // 多张照片以 "," 连接：营业执照在前，身份证在后
            String fileContent = "base," + mLicensePhotoContent;
            if (!isRealName) {
                fileContent = fileContent + "," + mIdPhotoContent;
            }
            // The account comes from the "user" preferences and is empty if it was never stored.
            String account = getSharedPreferences("user", Context.MODE_PRIVATE).getString("account", "");
            // The request token is MD5Util.security applied to a fixed prefix followed by the
            // account, so it changes with the account.
            String token = MD5Util.security("gjfengaddStore" + account);
            mPresenter.getAddPersonalStoreBean(storeName, contacts, mobile, email, storeCitys, address, licenseNum,
                    chooseCity, "20160901", "20700901", businessScope, bankAccountName, bankAccountNumber,
                    fileContent, "123.png", "0", "0", account, token);
            // The loading dialog stays up until callBackAddPersonalStoreBean or showError
            // dismisses it.
            mDialog.show();
        }
    }

    @Override
    public void callBackAddPersonalStoreBean(AddPersonalStoreBean bean) {
        // On success the server message is shown, the audit screen opens, and this form finishes,
        // so Back does not return to it.
        mDialog.dissmiss();
        ToastUtil.showShort(bean.getMsg());
        startActivity(new Intent(this, EnterAuditActivity.class));
        finish();
    }

    @Override
    public void callBackSelfInfoBean(SelfInfoBean bean) {
    }

    /**
     * 选择照片方式的dialog
     */
    private void showPhotoSelectDialog() {
        // A bottom sheet that spans the full width, offering camera, gallery or cancel.
        final Dialog dialog = new Dialog(this, R.style.dialog_no_bg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_selecte_photo_popupwindow);
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_dialog_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both the camera and gallery paths return through onActivityResult with
                // ImageUtil's request codes.
                ImageUtil.takePhoto(IndividualApplyEnterActivity.this);
            }
        });
        dialog.findViewById(R.id.tv_dialog_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ImageUtil.getPhotoFromPhotoGallery(IndividualApplyEnterActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips other request codes, cancelled pickers, and results that arrive with no target
        // image recorded.
        if ((requestCode == ImageUtil.REQUEST_CODE_TAKE_PHOTO || requestCode == ImageUtil.REQUEST_CODE_PICK_PHOTO) && resultCode == RESULT_OK && mPhotoTarget != null) {
            Bitmap bitmap = getBitmap(data);
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The image is re-encoded as JPEG at full quality and then handed to
                // ImageUtil.compress together with the target view's measured size, which sets how
                // far it is scaled down.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                bitmap = ImageUtil.compress(baos.toByteArray(), mPhotoTarget.getMeasuredWidth(), mPhotoTarget.getMeasuredHeight());
                // Compared by reference to the two image fields, so any target other than the ID
                // image counts as the licence photo.
                if (mPhotoTarget == mIvIdPhoto) {
                    mIdPhotoContent = ImageUtil.bitmapToBase64(bitmap);
                } else {
                    mLicensePhotoContent = ImageUtil.bitmapToBase64(bitmap);
                }
                mPhotoTarget.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Reads the fixed temporary file in external storage when ImageUtil.isTakePhoto is set, and
     * otherwise reads the URI returned in the intent. Any failure is printed and gives null, which
     * onActivityResult treats as no photo.
     */
    private Bitmap getBitmap(Intent intent) {
        ContentResolver resolver = getContentResolver();
        try {
            Uri uri;
            if (ImageUtil.isTakePhoto) {
                uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/tmpTakePhoto.jpg"));
            } else {
                uri = intent.getData();
            }
            return MediaStore.Images.Media.getBitmap(resolver, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 省市区三级联动选择
     */
    private void showSelectDialog() {
        // The province response fills wheels and placeholder views that are assigned further down
        // this method, so those assignments must be in place before callBackProvinBean runs.
        mPresenter.getProvinceBean("1", getAreaBeanToken);
        final Dialog dialog = new Dialog(this, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Window.setLayout takes pixels, so the dialog is 200 pixels tall whatever the screen
        // density.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 200);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_item_area_select);
        // With outside touches disabled, only Cancel or Confirm can close the dialog, and both
        // reset the scroll flags.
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
        mLvProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A new province reloads the city and area lists, so earlier city and area choices
                // no longer count and their flags are cleared.
                isProvinceLoopViewScroll = true;
                isCityLoopViewScroll = false;
                isAreaLoopViewScroll = false;
                mProvinceId = mProvinceBeanCallbackList.get(index).getProvinceId();
                mProvinceName = mProvinceNameList.get(index);
                mPresenter.getCityBean(mProvinceId + "", "2", getAreaBeanToken, CITYREQUEST);
            }
        });
        mLvCity.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A new city reloads the area list, so only the area flag is cleared.
                isCityLoopViewScroll = true;
                isAreaLoopViewScroll = false;
                mCityName = mCityNameList.get(index);
                mCityId = mCityBeanCallBackList.get(index).getCityId();
                mPresenter.getCityBean(mCityId + "", "3", getAreaBeanToken, AREAREQUEST);
            }
        });
        mLvArea.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                isAreaLoopViewScroll = true;
                mAreaName = mAreaNameList.get(index);
                mAreaId = mAreaCallBackList.get(index).getCityId();
            }
        });
        // Cancel keeps the previously confirmed ids and region text and only resets the scroll
        // flags.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isProvinceLoopViewScroll = false;
                isCityLoopViewScroll = false;
                isAreaLoopViewScroll = false;
            }
        });
        dialog.findViewById(R.id.tv_city_select_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 列表还没有返回时不能确定
                if (mProvinceBeanCallbackList == null || mCityBeanCallBackList == null) {
                    return;
                }
                // 没有滚动过的滚轮取第一项
                if (!isProvinceLoopViewScroll) {
                    // Example: confirming without touching any wheel takes province 0, city 0 and
                    // area 0 from the lists that loaded for those defaults.
                    mProvinceName = mProvinceBeanCallbackList.get(0).getProvince();
                    mProvinceId = mProvinceBeanCallbackList.get(0).getProvinceId();
                }
                if (!isCityLoopViewScroll && !mCityBeanCallBackList.isEmpty()) {
                    mCityName = mCityBeanCallBackList.get(0).getCity();
                    mCityId = mCityBeanCallBackList.get(0).getCityId();
                }
                if (!isAreaLoopViewScroll && mAreaCallBackList != null && !mAreaCallBackList.isEmpty()) {
                    mAreaName = mAreaCallBackList.get(0).getCity();
                    mAreaId = mAreaCallBackList.get(0).getCityId();
                }
                // The text has one, two or three parts joined by a full-width comma, depending on
                // whether the city and area lists are empty.
                if (mCityBeanCallBackList.isEmpty()) {
                    mTvChooseCity.setText(mProvinceName);
                } else if (mAreaCallBackList == null || mAreaCallBackList.isEmpty()) {
                    mTvChooseCity.setText(mProvinceName + "，" + mCityName);
                } else {
                    mTvChooseCity.setText(mProvinceName + "，" + mCityName + "，" + mAreaName);
                }
                dialog.dismiss();
                isProvinceLoopViewScroll = false;
                isCityLoopViewScroll = false;
                isAreaLoopViewScroll = false;
            }
        });
    }

    @Override
    public void callBackProvinBean(ProvinceBean bean) {
        // Swaps the placeholder for the wheel once data has arrived.
        mVProvinceHide.setVisibility(View.GONE);
        mLvProvince.setVisibility(View.VISIBLE);
        mProvinceBeanCallbackList = bean.getResult();
        // Loads the first province's cities at once, so the lower wheels fill in before the user
        // scrolls.
        mPresenter.getCityBean(mProvinceBeanCallbackList.get(0).getProvinceId() + "", "2", getAreaBeanToken, CITYREQUEST);
        // Names are added only on the first response; when the dialog opens again the old names
        // stay and only the bean list is replaced, so the server order must not change or indices
        // would pair wrong names and ids.
        if (mProvinceNameList.isEmpty()) {
            for (ProvinceBean.ResultBean p : mProvinceBeanCallbackList) {
                mProvinceNameList.add(p.getProvince());
            }
        }
        mLvProvince.setItems(mProvinceNameList);
    }

    @Override
    public void callBackCityBean(CityBean bean) {
        mCityBeanCallBackList = bean.getResult();
        // Cleared and rebuilt in bean order to keep the index pairing.
        mCityNameList.clear();
        for (CityBean.ResultBean r : mCityBeanCallBackList) {
            mCityNameList.add(r.getCity());
        }
        // With no cities, both lower wheels are hidden behind placeholders and the area list is
        // left as it was; confirm and commit then use the province alone.
        if (mCityNameList.isEmpty()) {
            mLvCity.setVisibility(View.GONE);
            mLvArea.setVisibility(View.GONE);
            mVCityHide.setVisibility(View.VISIBLE);
            mVAreaHide.setVisibility(View.VISIBLE);
        } else {
            // Loads the first city's areas right away, matching the item-0 default used on
            // confirm.
            mPresenter.getCityBean(mCityBeanCallBackList.get(0).getCityId() + "", "3", getAreaBeanToken, AREAREQUEST);
            mLvCity.setVisibility(View.VISIBLE);
            mVCityHide.setVisibility(View.GONE);
            mLvArea.setVisibility(View.VISIBLE);
            mVAreaHide.setVisibility(View.GONE);
            mLvCity.setItems(mCityNameList);
        }
    }

    @Override
    public void callBackAreaBean(CityBean bean) {
        mAreaCallBackList = bean.getResult();
        // Cleared and rebuilt in bean order, the same as the city names.
        mAreaNameList.clear();
        for (CityBean.ResultBean r : mAreaCallBackList) {
            mAreaNameList.add(r.getCity());
        }
        // With no areas, the wheel is hidden and the region text ends at the city.
        if (mAreaNameList.isEmpty()) {
            mLvArea.setVisibility(View.GONE);
            mVAreaHide.setVisibility(View.VISIBLE);
        } else {
            mLvArea.setVisibility(View.VISIBLE);
            mVAreaHide.setVisibility(View.GONE);
            mLvArea.setItems(mAreaNameList);
        }
    }
}
