/*
 * Collects a business licence's details (number, location, scope and a photo) and returns them to
 * the calling screen through setResult. The photo path goes from a bottom dialog through
 * ImageUtil's camera or gallery launch, back into onActivityResult, then getBitmap and
 * setThePhoto, which scale the image and keep it as a Base64 string in fileContent. The location
 * path is a chain of presenter requests. showSelectDialog asks for provinces, and each province or
 * city callback asks for the next level of its first entry. Each wheel pick asks for the level
 * below it. The confirm button joins the chosen names into the location text. The bean lists, name
 * lists and scroll flags are shared between the wheel listeners, the presenter callbacks and the
 * confirm button, so each callback keeps them matched to what the wheels show.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.CityBean;
import cn.cyderel.modle.bean.ProvinceBean;
import cn.cyderel.presenter.activity.BusinessLicenseActivityPresenter;
import cn.cyderel.presenter.contract.BusinessLicenseActivityContract;
import cn.cyderel.utils.ImageUtil;
import cn.cyderel.utils.ToastUtil;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:营业执照页面
 */

public class BusinessLicenseActivity extends BaseActivity<BusinessLicenseActivityPresenter> implements BusinessLicenseActivityContract.View, View.OnClickListener {


    private ImageView mIvToolbarBack, mIvAddLicenseHolder, mIvPhoto;
    private TextView mToolBarRight, mEtShopContactsCity;
    private EditText mEtLicenseNum, mEtBusinessScope;
    private LinearLayout mLltAddLicenseContainer;
    private View mSubmit;
    /**
     * The three wheels and their placeholder views are assigned only in showSelectDialog, and the
     * presenter callbacks write into them, so that dialog must have been opened before any area
     * response arrives.
     */
    private LoopView mLvProvince, mLvCity, mLvArea;
    //省市区的view
    private View mVProvinceHide, mVCityHide, mVAreaHide;

    //省市区列表
    private List<ProvinceBean.ResultBean> mProvinceBeanCallbackList;
    /**
     * Holds the latest city response and stays null until the first city callback. The confirm
     * button treats null as "nothing loaded yet".
     */
    private List<CityBean.ResultBean> mCityBeanCallBackList;
    /**
     * Areas come back as the same CityBean type as cities, so getCity on these entries yields the
     * area name. The list stays null until the first area callback.
     */
    private List<CityBean.ResultBean> mAreaCallBackList;

    //省市区名字列表
    private List<String> mProvinceNameList;
    /**
     * Each name list is rebuilt from its bean list in the same order, so a wheel index selects the
     * matching bean at the same index.
     */
    private List<String> mCityNameList;
    private List<String> mAreaNameList;

    //获取省市区的 ID 和名字
    private int mProvinceId, mCityId, mAreaId;
    /**
     * The ids are tracked alongside the names, but only the names reach mEtShopContactsCity.
     */
    private String mProvinceName, mCityName, mAreaName;

    //省市区请求值
    private final int CITYREQUEST = 2, AREAREQUEST = 3;

    //获取省市区数据的 token
    private String getAreaBeanToken = "YOUR_AREA_API_TOKEN";

    //照片名称与内容
    private String fileName = "", fileContent = "";

    //滚动标记
    private boolean isProvinceLoopViewScroll = false;
    /**
     * A flag turns true once the user picks on that wheel during the current dialog. When it is
     * false, the confirm button falls back to the first entry of that wheel's list.
     */
    private boolean isCityLoopViewScroll = false;
    private boolean isAreaLoopViewScroll = false;

    @Override
    protected BusinessLicenseActivityPresenter initPresenter() {
        return new BusinessLicenseActivityPresenter(this);
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_apply_openshop_enterprise_business_license;
    }

    @Override
    protected void initView() {
        // Looks up every view used later. The submit handler and the photo code assume these
        // fields are set.
        mIvToolbarBack = (ImageView) findViewById(R.id.comment_toolbar_left);
        TextView mToolBarTitle = (TextView) findViewById(R.id.comment_tool_bar_title);
        mToolBarTitle.setText("营业执照信息（副本）");
        mToolBarRight = (TextView) findViewById(R.id.tool_bar_right);
        mEtLicenseNum = (EditText) findViewById(R.id.et_business_license_num);
        mEtShopContactsCity = (TextView) findViewById(R.id.tv_shop_contacts_city);
        mEtBusinessScope = (EditText) findViewById(R.id.et_business_scope);
        mSubmit = findViewById(R.id.rl_submit);
        mIvAddLicenseHolder = (ImageView) findViewById(R.id.iv_add_license_holder);
        mIvPhoto = (ImageView) findViewById(R.id.iv_added_photo);
        mLltAddLicenseContainer = (LinearLayout) findViewById(R.id.llt_add_license_container);

    }

    /**
     * All clickable views share this activity as their listener, and onClick tells them apart by
     * id.
     */
    private void initListener() {
        mIvToolbarBack.setOnClickListener(this);
        mToolBarRight.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mIvAddLicenseHolder.setOnClickListener(this);
        mEtShopContactsCity.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        initListener();
        mToolBarRight.setText("完成");
        //设置顶部右边按钮为隐藏
        mToolBarRight.setVisibility(View.GONE);
        // These lists are created once and reused across dialog openings. The callbacks clear and
        // refill them, so they must exist before any response arrives.
        mProvinceNameList = new ArrayList<>();
        mCityNameList = new ArrayList<>();
        mAreaNameList = new ArrayList<>();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_toolbar_left:
                finish();
                break;
            case R.id.iv_add_license_holder:
                /**
                 * 添加营业执照
                 */
                showPhotoSelectDialog();
                break;
            case R.id.tv_shop_contacts_city:
                /**
                 * 选择地点
                 */
                showSelectDialog();
                break;
            case R.id.rl_submit:

                /**
                 * 校验输入后回传数据，在其他页面显示。
                 */
                String licenseNum = mEtLicenseNum.getText().toString();
                String shopContactsCity = mEtShopContactsCity.getText().toString();
                String businessScope = mEtBusinessScope.getText().toString();
                // The checks run in order, and the first empty field shows its toast and leaves
                // the switch without a result. For example, an empty number with no photo shows
                // only the licence-number message.
                if (TextUtils.isEmpty(licenseNum)) {
                    ToastUtil.showShort("请填写营业执照号");
                    break;
                } else if (TextUtils.isEmpty(shopContactsCity)) {
                    ToastUtil.showShort("请选择营业执照所在地");
                    break;
                } else if (TextUtils.isEmpty(fileContent)) {
                    ToastUtil.showShort("请上传营业执照电子版");
                    break;
                } else if (TextUtils.isEmpty(businessScope)) {
                    ToastUtil.showShort("请填写经营范围");
                    break;
                }
                // The photo travels as its Base64 text in the result Intent, next to the three
                // text fields.
                Intent intent = new Intent();
                intent.putExtra("licenseNum",licenseNum);
                intent.putExtra("businessScope",businessScope);
                intent.putExtra("fileContent",fileContent);
                intent.putExtra("shopContactsCity",shopContactsCity);
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;

        }

    }

    /**
     * 选择照片方式的dialog
     */
    private void showPhotoSelectDialog() {
        // Builds a full-width, untitled dialog that sits at the bottom of the screen. Its three
        // buttons each dismiss it first.
        final Dialog dialog = new Dialog(this, R.style.dialog_no_bg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_selecte_photo_popupwindow);
        dialog.show();
        //点击取消
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击拍照
        dialog.findViewById(R.id.tv_dialog_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The photo comes back later through onActivityResult, not from this call.
                ImageUtil.takePhoto(BusinessLicenseActivity.this);
            }
        });
        //点击从相册中选择
        dialog.findViewById(R.id.tv_dialog_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ImageUtil.getPhotoFromPhotoGallery(BusinessLicenseActivity.this);
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // All three accepted request codes lead to setPhoto. A cancelled result, or any other
        // code, leaves the current photo and fileContent unchanged.
        if (requestCode == ImageUtil.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            setPhoto(intent);
        } else if (requestCode == ImageUtil.REQUEST_CODE_PICK_PHOTO && resultCode == RESULT_OK) {
            setPhoto(intent);
        } else if (requestCode == 768 && resultCode == RESULT_OK) {
            setPhoto(intent);
        }

    }

    /**
     * 设置照片
     *
     * @param intent
     */
    private void setPhoto(Intent intent) {
        // getBitmap returns null on any failure, and setThePhoto then does nothing.
        Bitmap bitmap = getBitmap(intent);
        setThePhoto(bitmap);
    }

    /**
     * 获取bitmap位图信息
     *
     * @param intent
     * @return
     */
    private Bitmap getBitmap(Intent intent) {
        Bitmap bitmap = null;
        ContentResolver resolver = getContentResolver();
        try {
            Uri uri;
            // ImageUtil.isTakePhoto picks the source. After a camera shot the image is read from a
            // fixed file in external storage. Otherwise the Uri is taken from the returned
            // Intent's data.
            if (ImageUtil.isTakePhoto) {
                File picture = new File(Environment.getExternalStorageDirectory() + "/tmpTakePhoto.jpg");
                uri = Uri.fromFile(picture);
            } else {
                uri = intent.getData();
            }
            bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 压缩图片并设置照片
     *
     * @param bitmap
     */
    private void setThePhoto(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is first encoded to JPEG at quality 100 to get a byte array.
            // ImageUtil.compress then decodes that array at the measured size of mIvPhoto.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            bitmap = ImageUtil.compress(bytes, mIvPhoto.getMeasuredWidth(), mIvPhoto.getMeasuredHeight());
            // The scaled bitmap, not the original, is both Base64-encoded for submission and shown
            // in the preview.
            fileContent = ImageUtil.bitmapToBase64(bitmap);
            fileName = "a.png";
            mIvPhoto.setImageBitmap(bitmap);
        }
    }

    /**
     * 展示选择dialog
     */
    private void showSelectDialog() {
        //请求省份
        mPresenter.getProvinceBean("1", getAreaBeanToken);
        // The province request goes out before the dialog is shown. The wheels are filled later,
        // when the callbacks run.
        final Dialog dialog = new Dialog(this, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // The window is as wide as its parent and a fixed 200 pixels high, anchored to the bottom.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, 200);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_item_area_select);
        // Touches outside the dialog are ignored, so it closes only through cancel or confirm, and
        // both reset the scroll flags.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        mLvProvince = (LoopView) dialog.findViewById(R.id.wv_province_select);
        mLvCity = (LoopView) dialog.findViewById(R.id.wv_city_select);
        mLvArea = (LoopView) dialog.findViewById(R.id.wv_area_select);
        mLvProvince.setTextSize(12);
        mLvCity.setTextSize(12);
        mLvArea.setTextSize(12);
        //3个view
        mVProvinceHide = dialog.findViewById(R.id.v_province_hide);
        mVCityHide = dialog.findViewById(R.id.v_city_hide);
        mVAreaHide = dialog.findViewById(R.id.v_area_hide);

        // The listeners are attached again each time the dialog opens, because the wheel fields
        // now point at the new dialog's views.
        mLvProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A province pick clears the city and area flags, because their lists are about to
                // be replaced with the new province's cities.
                isProvinceLoopViewScroll = true;
                isCityLoopViewScroll = false;
                isAreaLoopViewScroll = false;
                // The index addresses both lists at once. For example, index 2 takes the third
                // province's id and name and requests its cities.
                mProvinceId = mProvinceBeanCallbackList.get(index).getProvinceId();
                mProvinceName = mProvinceNameList.get(index);
                int provinceId = mProvinceBeanCallbackList.get(index).getProvinceId();
                //请求城市
                mPresenter.getCityBean(provinceId + "", "2", getAreaBeanToken, CITYREQUEST);
            }
        });


        mLvCity.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //请求区
                mPresenter.getCityBean(mCityBeanCallBackList.get(index).getCityId() + "", "3", getAreaBeanToken, AREAREQUEST);
                isCityLoopViewScroll = true;
                isAreaLoopViewScroll = false;
                // With no cities the name is set to empty and the id is left unchanged.
                if (mCityBeanCallBackList.size() == 0) {
                    mCityName = "";

                } else {
                    mCityName = mCityNameList.get(index);
                    mCityId = mCityBeanCallBackList.get(index).getCityId();
                }


            }
        });

        mLvArea.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                isAreaLoopViewScroll = true;
                // An empty area list clears the name. Otherwise the picked area's name and id are
                // kept.
                if (mAreaCallBackList.size() == 0) {
                    mAreaName = "";
                } else {
                    mAreaName = mAreaNameList.get(index);
                    mAreaId = mAreaCallBackList.get(index).getCityId();
                }

            }
        });

        //取消按钮点击事件
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling keeps any names already chosen and only clears the flags, so the next
                // confirm falls back to first entries unless the user scrolls.
                isProvinceLoopViewScroll = false;
                isCityLoopViewScroll = false;
                isAreaLoopViewScroll = false;
            }
        });
        //确定按钮点击事件
        dialog.findViewById(R.id.tv_city_select_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A wheel that was never scrolled fires no selection, so the first entry of its
                // current list is taken instead. An empty city or area list leaves the name chosen
                // earlier in place. Before the province and city lists have arrived there is
                // nothing to confirm.
                if (mProvinceBeanCallbackList == null || mCityBeanCallBackList == null) {
                    return;
                }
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
                    if (mAreaCallBackList != null && !mAreaCallBackList.isEmpty()) {
                        mAreaName = mAreaCallBackList.get(0).getCity();
                        mAreaId = mAreaCallBackList.get(0).getCityId();
                    }
                }
                // The displayed text depends on which levels have data. With no cities it shows
                // the province alone. With no areas it shows "province，city", for example "A，B".
                // Otherwise it shows all three names, joined by full-width commas.
                if (mCityBeanCallBackList.isEmpty()) {
                    mEtShopContactsCity.setText(mProvinceName);
                } else if (mAreaCallBackList == null || mAreaCallBackList.isEmpty()) {
                    mEtShopContactsCity.setText(mProvinceName + "，" + mCityName);
                } else {
                    mEtShopContactsCity.setText(mProvinceName + "，" + mCityName + "，" + mAreaName);
                }
                dialog.dismiss();
                // The flags are reset so that the next dialog starts from the first-entry
                // fallback.
                isProvinceLoopViewScroll = false;
                isCityLoopViewScroll = false;
                isAreaLoopViewScroll = false;
            }
        });
    }

    //省份回调
    @Override
    public void callBackProvinBean(ProvinceBean provinceBean) {
        // The placeholder is replaced by the wheel once the provinces arrive.
        mVProvinceHide.setVisibility(View.GONE);
        mLvProvince.setVisibility(View.VISIBLE);
        mProvinceBeanCallbackList = provinceBean.getResult();
        // Cities for the first province are requested at once, so the city wheel matches the
        // province the wheel shows by default.
        mPresenter.getCityBean(mProvinceBeanCallbackList.get(0).getProvinceId() + "", "2", getAreaBeanToken, CITYREQUEST);
        // Names are filled only when the list is empty, so later openings reuse the names from the
        // first response while the bean list is replaced each time.
        if (mProvinceNameList.isEmpty()) {
            for (ProvinceBean.ResultBean p : mProvinceBeanCallbackList) {
                mProvinceNameList.add(p.getProvince());
            }
        }
        mLvProvince.setItems(mProvinceNameList);
    }

    //城市信息回调
    @Override
    public void callBackCityBean(CityBean cityBean) {
        // The city list is replaced wholesale, and its name list is cleared and rebuilt from it in
        // the same order.
        mCityBeanCallBackList = cityBean.getResult();
        if (!mCityNameList.isEmpty()) {
            mCityNameList.clear();
        }
        for (CityBean.ResultBean r : mCityBeanCallBackList) {
            mCityNameList.add(r.getCity());
        }
        // With no cities, both the city and area wheels are hidden behind their placeholders,
        // because no area can be requested.
        if (mCityNameList.size() == 0) {
            mLvCity.setVisibility(View.GONE);
            mLvArea.setVisibility(View.GONE);
            mVCityHide.setVisibility(View.VISIBLE);
            mVAreaHide.setVisibility(View.VISIBLE);
        } else {
            // Areas for the first city are requested so that the area wheel follows the city
            // wheel's default entry.
            mPresenter.getCityBean(mCityBeanCallBackList.get(0).getCityId() + "", "3", getAreaBeanToken, AREAREQUEST);
            mLvCity.setVisibility(View.VISIBLE);
            mVCityHide.setVisibility(View.GONE);
            mLvArea.setVisibility(View.VISIBLE);
            mVAreaHide.setVisibility(View.GONE);
            mLvCity.setItems(mCityNameList);
        }
    }


    //区信息回调
    @Override
    public void callBackAreaBean(CityBean cityBean) {
        // Areas follow the same replace-and-rebuild pattern as cities, but an empty result hides
        // only the area wheel.
        mAreaCallBackList = cityBean.getResult();
        if (!mAreaNameList.isEmpty()) {
            mAreaNameList.clear();
        }
        for (CityBean.ResultBean r : mAreaCallBackList) {
            mAreaNameList.add(r.getCity());
        }
        if (mAreaNameList.size() == 0) {
            mLvArea.setVisibility(View.GONE);
            mVAreaHide.setVisibility(View.VISIBLE);
        } else {
            mLvArea.setVisibility(View.VISIBLE);
            mVAreaHide.setVisibility(View.GONE);
            mLvArea.setItems(mAreaNameList);
        }
    }


}
