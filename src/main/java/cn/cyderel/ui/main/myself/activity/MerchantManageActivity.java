/*
 * Merchant dashboard that loads the user's store, shows its name, address, phone, review status
 * and cover, and lets the user replace the cover or call the seller. onStart sends the account and
 * an MD5 token; callBackMyStoreBean keeps the result in mStoreBean, which click handlers and the
 * cover upload read and which stays null until that reply. Cover changes run through
 * showSelectDialog, ImageUtil's camera or gallery, onActivityResult, setPhoto, getBitmap and
 * setThePhoto, which uploads through the presenter. callBackUpdateBanner or showError then closes
 * the loading dialog. Phone calls on API 23 and above first go through a runtime permission
 * request.
 */
package cn.cyderel.ui.main.myself.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.MyStoreBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.presenter.activity.MerchantManageActivityPresenter;
import cn.cyderel.presenter.contract.MerchantManageActivityContract;
import cn.cyderel.utils.ImageUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 我是商家页面
 */
public class MerchantManageActivity extends BaseActivity<MerchantManageActivityPresenter> implements MerchantManageActivityContract.View, View.OnClickListener {
    // 声明部分控件
    private LinearLayout mLltoolbarBack;
    private TextView mTvShopName;
    private TextView mTvShopMobile;
    private ImageView mIvCover;// 封面图片控件
    private TextView mTvChangeCover;// 更换封面控件
    private TextView mTvShopAddress;
    /**
     * Null until callBackMyStoreBean runs. Every path that reads it either checks for null first
     * or is reached only through setPhoto's check.
     */
    private MyStoreBean.ResultBean mStoreBean;
    private ImageView mIvAddressEdit;// 地址修改控件
    private ImageView mIvAboutShopMore;// 关于店铺更多详情
    private LinearLayout mLltCommodityManagement;// 商品管理块状
    private LinearLayout mLltOrderManagement;// 订单管理块状
    private LinearLayout mLltReleaseCommodity;// 发布商品块状
    private LinearLayout mLltReceiptBill;// 对账单块状
    /**
     * Holds the compressed bitmap that was uploaded; it is put on the cover view only once the
     * server confirms the upload.
     */
    private Bitmap mBitmap;// 图片对象
    private LoadingDialog mLoadingDialog;
    private TextView mStoreStatus;

    @Override
    protected MerchantManageActivityPresenter initPresenter() {
        return new MerchantManageActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_manage_my_shop;
    }

    @Override
    protected void onStart() {
        super.onStart();
        /*
        * 在Start方法中去数据请求
        * */
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        String account = sp.getString("account", "");
        // The token is an MD5 of the prefix, "myStore" and the account. For account "abc" the
        // hashed input is "gjfengmyStoreabc".
        String token = MD5Util.security("gjfeng" + "myStore" + account);
        // Sent again on every onStart, so store data refreshes after returning from the edit or
        // about screens.
        mPresenter.getMyStoreBean(account, token);
    }

    @Override
    protected void initView() {
        mLltoolbarBack = findViewById(R.id.llt_login_toolbar_back);
        TextView tv = findViewById(R.id.tv_login_tool_bar_title);
        tv.setText("我是商家");

        mIvCover = findViewById(R.id.iv_merchandise_cover);
        mTvChangeCover = findViewById(R.id.tv_shop_change_cover);
        mTvShopName = findViewById(R.id.tv_manage_shop_name);
        mTvShopAddress = findViewById(R.id.tv_manage_shop_address);
        mIvAddressEdit = findViewById(R.id.iv_shop_address_edit);
        mTvShopMobile = findViewById(R.id.tv_shop_phone_number);
        mStoreStatus = findViewById(R.id.tv_store_status);
        mIvAboutShopMore = findViewById(R.id.iv_about_shop_more);
        mLltCommodityManagement = findViewById(R.id.llt_commodity_management);
        mLltOrderManagement = findViewById(R.id.llt_order_management);
        mLltReleaseCommodity = findViewById(R.id.llt_release_commodity);
        mLltReceiptBill = findViewById(R.id.llt_receipt_bill);

        // 调用监听器
        initListener();
    }

    private void initListener() {
        mLltoolbarBack.setOnClickListener(this);
        mTvChangeCover.setOnClickListener(this);
        mIvAddressEdit.setOnClickListener(this);
        mIvAboutShopMore.setOnClickListener(this);
        mLltCommodityManagement.setOnClickListener(this);
        mLltOrderManagement.setOnClickListener(this);
        mLltReleaseCommodity.setOnClickListener(this);
        // The row containers share this click handler with their icons; the address row and its
        // edit icon fall into the same case.
        findViewById(R.id.rl_about_shop_more).setOnClickListener(this);
        findViewById(R.id.llt_shop_address_edit).setOnClickListener(this);
        findViewById(R.id.llt_shop_phone_number).setOnClickListener(this);
        findViewById(R.id.iv_shop_address_edit).setOnClickListener(this);
        mLltReceiptBill.setOnClickListener(this);


    }

    @Override
    protected void initEventAndData() {
        // 创建控件
        mLoadingDialog = new LoadingDialog(this);
        // TODO 去掉订单管理
        mLltOrderManagement.setVisibility(View.GONE);

        // TODO 隐藏小票
        mLltReceiptBill.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        mLoadingDialog.dissmiss();
        // 提示错误信息
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_about_shop_more:// 关于店铺更多详情
                Intent shopAboutIntent = new Intent(this, MyShopAboutActivity.class);
                // If store data has not loaded yet, the screen still opens but with no extras, so
                // the target must cope with a missing storeId.
                if (mStoreBean != null) {
                    shopAboutIntent.putExtra("storeBannerUrl", mStoreBean.getStoreBanner());
                    // A null or empty description is sent as "", so the receiver always gets a
                    // non-null string when store data exists.
                    if (TextUtils.isEmpty(mStoreBean.getStoreDescription())) {
                        shopAboutIntent.putExtra("storeDescription", "");
                    } else {
                        shopAboutIntent.putExtra("storeDescription", mStoreBean.getStoreDescription());
                    }
                    shopAboutIntent.putExtra("storeId", mStoreBean.getId());
                }
                startActivity(shopAboutIntent);
                break;
            case R.id.llt_commodity_management:// 商品管理跳转
                Intent commodityIntent = new Intent(this, MyShopManagerActivity.class);
                startActivity(commodityIntent);
                break;
            case R.id.llt_order_management:// 订单管理跳转
                Intent orderIntent = new Intent(this, AllOrderActivity.class);
                orderIntent.putExtra("flag", "orderIntent");
                if (mStoreBean != null) {
                    orderIntent.putExtra("storeId", mStoreBean.getId());
                }
                startActivity(orderIntent);
                break;
            case R.id.llt_release_commodity:// 发布商品跳转
                Intent releaseIntent = new Intent(this, UploadGoodsActivity.class);
                startActivity(releaseIntent);
                break;
            case R.id.llt_receipt_bill:
                Intent salesIntent = new Intent(this, BusinessProfitActivity.class);
                salesIntent.putExtra("flag", "1");
                startActivity(salesIntent);
                break;
            case R.id.llt_login_toolbar_back:// 退出当前控件
                finish();
                break;
            case R.id.tv_shop_change_cover:
                // 换封面黑色提示框
                showSelectDialog();
                break;
            case R.id.llt_shop_address_edit:
            case R.id.iv_shop_address_edit:// 地址编辑图片
                Intent toEditeStoreIntent = new Intent(this, EditeStoreActivity.class);
                if (mStoreBean != null) {
                    toEditeStoreIntent.putExtra("storeId", mStoreBean.getId());
                }
                startActivity(toEditeStoreIntent);
                break;
            case R.id.llt_shop_phone_number:// 点击店铺电话
                // On API 23 and above the call continues in onRequestPermissionsResult once the
                // user answers. On 22 and below, permissions are granted at install time, so the
                // call is placed directly.
                if (android.os.Build.VERSION.SDK_INT > 22) {
                    requestPermissions(perms, PERMS_REQUEST_CODE);
                } else {
                    if (mStoreBean != null) {
                        callPhone();
                    } else {
                        ToastUtil.showShort("拨打失败，请检查网络！");
                    }
                }
                break;
        }
    }

    /**
     * 带黑色蒙版的提示框
     */
    private void showSelectDialog() {
        // Full-width sheet pinned to the bottom of the screen; the width and gravity are set on
        // the window before the content is attached.
        final Dialog dialog = new Dialog(this, R.style.dialog_no_bg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = dialog.getWindow();
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_selecte_photo_popupwindow);
        dialog.show();

        // 点击取消按钮
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 点击拍照按钮
        dialog.findViewById(R.id.tv_dialog_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is closed before the camera opens, so it is not left showing when the
                // user returns.
                ImageUtil.takePhoto(MerchantManageActivity.this);
            }
        });

        // 点击本地选图按钮
        dialog.findViewById(R.id.tv_dialog_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ImageUtil.getPhotoFromPhotoGallery(MerchantManageActivity.this);
            }
        });
    }


    /**
     * 处理成功获取的内容
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // All three request codes are handled the same way. Any result other than RESULT_OK, such
        // as a cancel, is ignored.
        if (requestCode == ImageUtil.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            setPhoto(intent);
        } else if (requestCode == ImageUtil.REQUEST_CODE_PICK_PHOTO && resultCode == RESULT_OK) {
            setPhoto(intent);
        } else if (requestCode == 768 && resultCode == RESULT_OK) {
            setPhoto(intent);
        }
    }

    //处理返回的data
    private void setPhoto(Intent intent) {
        // 店铺信息还没有获取到时无法更换
        if (mStoreBean == null) {
            ToastUtil.showShort("封面更换失败，请检查网络！");
            return;
        }
        Bitmap bitmap = getBitmap(intent);
        setThePhoto(bitmap);
    }

    private Bitmap getBitmap(Intent intent) {
        Bitmap bitmap = null;
        ContentResolver resolver = getContentResolver();
        try {
            Uri uri;
            // For the camera, the intent is ignored and the image is read from a fixed file on
            // external storage; for the gallery, the intent's data URI is used.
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

    private String fileName = "";
    private String fileContent = "";

    private void setThePhoto(Bitmap bitmap) {
        if (null != bitmap) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The image is re-encoded as JPEG at quality 100. The bytes are then handed to
            // ImageUtil.compress with the cover view's measured size, which is 0x0 if the view has
            // not been laid out.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            bitmap = ImageUtil.compress(bytes, mIvCover.getMeasuredWidth(), mIvCover.getMeasuredHeight());
            fileContent = ImageUtil.bitmapToBase64(bitmap);
            fileName = "a.png";
            String token = "UPDATE_BANNER_TOKEN_PLACEHOLDER";
            mBitmap = bitmap;
            // The Base64 payload gets a "base," prefix, and the numeric store id is turned into a
            // string by concatenation.
            mPresenter.updateBanner("base," + fileContent, fileName, "" + mStoreBean.getId(), token);
            // Shown after the request is sent; it is closed by either callBackUpdateBanner or
            // showError.
            mLoadingDialog.show();
        }
    }

    @Override
    public void callBackMyStoreBean(MyStoreBean myStoreBean) {
        // 获取店铺信息,存储起来
        mStoreBean = myStoreBean.getResult();
        // 给UI控件赋值
        mTvShopName.setText(myStoreBean.getResult().getStoreName());
        // The parts are joined with no separator. For example, province "Guangdong", city
        // "Shenzhen", area "Nanshan" and detail "Road 1" become "GuangdongShenzhenNanshanRoad 1".
        String address = mStoreBean.getProvinceId().getProvince() + "" + mStoreBean.getCityId().getCity() + "" + mStoreBean.getAreaId().getArea() + "" + mStoreBean.getAddressDetail();
        mTvShopAddress.setText(address);
        mTvShopMobile.setText(mStoreBean.getSellerMobile());
        String storeStatus = mStoreBean.getStoreStatus();
        // Maps status codes "0" to "3" to labels; any other code leaves the status view's previous
        // text unchanged.
        if (storeStatus.equals("0")) {
            mStoreStatus.setText("店铺审核状态:  失败");
        }
        if (storeStatus.equals("1")) {
            mStoreStatus.setText("店铺审核状态:  开启");
        }
        if (storeStatus.equals("2")) {
            mStoreStatus.setText("店铺审核状态:  审核中");
        }
        if (storeStatus.equals("3")) {
            mStoreStatus.setText("店铺审核状态:  审核失败");
        }

        // Glide shows the loading placeholder while the banner URL downloads and swaps in the
        // error drawable if the download fails.
        Glide.with(this)
                .load(mStoreBean.getStoreBanner())
                .placeholder(R.drawable.ic_image_loading)// 占位图
                .error(R.drawable.ic_empty_picture)// 错误图
                .into(mIvCover);
    }

    @Override
    public void callBackUpdateBanner(SuccessFulBean successFulBean) {
        mLoadingDialog.dissmiss();
        // Shows the locally compressed bitmap rather than reloading the image from the server,
        // along with the message the server returned.
        mIvCover.setImageBitmap(mBitmap);
        ToastUtil.showShort(successFulBean.getMsg());
    }

    /*======================== 动态管理代码段========================*/
    private String[] perms = {Manifest.permission.CALL_PHONE,};
    /**
     * Request code 200 ties the permission request to the matching case in
     * onRequestPermissionsResult.
     */
    private final int PERMS_REQUEST_CODE = 200;

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {

            case PERMS_REQUEST_CODE:

                // 权限对话框被取消时结果为空
                boolean callPhoneAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (callPhoneAccepted) {

                    if (mStoreBean != null) {
                        callPhone();
                    } else {
                        ToastUtil.showShort("拨打失败，请检查网络！");
                    }

                } else {
                    Log.i("MainActivity", "没有权限操作这个请求");
                }

                break;
        }

    }

    // 拨打电话
    private void callPhone() {
        // Checked again because ACTION_CALL needs CALL_PHONE. Without it the method returns
        // without any feedback to the user.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 没有授予权限

            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL starts the call to the seller's number straight away, with no dialer step in
        // between.
        intent.setData(Uri.parse("tel:" + mStoreBean.getSellerMobile()));
        startActivity(intent);
    }

}
