/*
 * Lets the user edit their nickname, summary and avatar and save them through the presenter.
 * initEventAndData fills the fields from intent extras and then wires the click listeners. Tapping
 * either avatar view opens a bottom dialog that starts a camera or gallery pick through ImageUtil.
 * The result returns through onActivityResult, where setPhoto decodes the image, scales it to the
 * avatar's measured size and keeps it as Base64 in fileContent with fileName set. Saving sends the
 * id, image data, name, nickname, summary, account and a token, then shows a loading dialog that
 * either callback dismisses.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.UpdateSelfInfoBean;
import cn.cyderel.presenter.activity.PersonalInformationPresenter;
import cn.cyderel.presenter.contract.PersonalInformationContract;
import cn.cyderel.utils.DialogUtil;
import cn.cyderel.utils.ImageUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.CircleImageView;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 描述：  个人信息页
 *
 */

public class PersonalInfomationActivity extends BaseActivity<PersonalInformationPresenter> implements
        PersonalInformationContract.View, View.OnClickListener {
    private LinearLayout mLltToolBarBack;
    private TextView mTvRealName;
    private CircleImageView ivHeader;
    private ImageView mIvSelectHeader;
    private EditText etSummary;
    private Button mBtnSave;
    private LoadingDialog mLoadingDialog;
    private LinearLayout mLltPersonalInfoAuth;
    private Toolbar tbPersonalInformation;
    private TextView tvToolbarTitle;
    private String realNameState;
    private String isReadName;
    private String nickName;
    private String headerImg;
    private String remark;
    private String id;
    private String realName;
    private EditText etNickName;

    private TextView tvDialogCancel;
    private TextView tvDialogTake;
    private TextView tvDialogSelect;


    /**
     * Empty until a photo has been chosen; onClick treats an empty fileName as meaning no new
     * avatar and sends empty image data instead of fileContent.
     */
    private String fileName = "";
    private String fileContent = "";


    @Override
    protected PersonalInformationPresenter initPresenter() {
        return new PersonalInformationPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personalinformation;
    }


    @Override
    protected void initView() {
        mLltToolBarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mToolbarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolbarTitle.setText("个人信息");
        mTvRealName = (TextView) findViewById(R.id.tv_real_name);
        ivHeader = (CircleImageView) findViewById(R.id.iv_personal_information_header);
        mIvSelectHeader = (ImageView) findViewById(R.id.iv_select_header);
        mLltPersonalInfoAuth = (LinearLayout) findViewById(R.id.ll_personal_information_identity);
        etSummary = (EditText) findViewById(R.id.et_summary);
        etNickName = (EditText) findViewById(R.id.et_nick_name);
        mBtnSave = (Button) findViewById(R.id.bt_save);
    }


    private void initListener() {
        mLltToolBarBack.setOnClickListener(this);
        mIvSelectHeader.setOnClickListener(this);
        mLltPersonalInfoAuth.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        ivHeader.setOnClickListener(this);

    }

    @Override
    protected void initEventAndData() {
        // The loading dialog is created here, before any save can start, because showError and
        // callBackUpdateSelfInfoBean both dismiss it.
        mLoadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        headerImg = intent.getStringExtra("header");
        realNameState = intent.getStringExtra("realNameState");
        isReadName = intent.getStringExtra("isReadName");
        remark = intent.getStringExtra("remark");
        // 用户id
        id = intent.getStringExtra("id");
        // 实际姓名
        realName = intent.getStringExtra("realName");
        if (!TextUtils.isEmpty(headerImg)) {
            // Glide shows ic_empty_picture if the header URL fails to load; an empty or missing
            // extra leaves the avatar view unchanged.
            Glide.with(this).load(headerImg).error(R.drawable.ic_empty_picture).into(ivHeader);
        }
        if (!TextUtils.isEmpty(nickName)) {
            etNickName.setText(nickName);
        }
        if (!TextUtils.isEmpty(remark)) {
            etSummary.setText(remark);
        }
        if (!TextUtils.isEmpty(realName)) {
            // A real name that arrives as the literal text "null" is shown as blank instead of
            // that word.
            if (realName.equals("null")) {
                this.mTvRealName.setText("");
            } else {
                this.mTvRealName.setText(realName);
            }
        }
        // Listeners are attached last, after the extras are shown, so clicks reach onClick only
        // once id and the other fields are loaded.
        initListener();
    }


    @Override
    public void showError(String msg) {
        mLoadingDialog.dissmiss();
        ToastUtil.showShort(msg);
    }


    static final int IDENTITY = 0xE01;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
            case R.id.iv_select_header:
            case R.id.iv_personal_information_header:
                showSelectDialog();
                break;
            case R.id.bt_save:
                // Saving is refused with a dialog when the nickname box is empty; nothing is sent
                // and the loading dialog is not shown.
                if (TextUtils.isEmpty(etNickName.getText().toString())) {
                    DialogUtil.showDialog(this, "请输入昵称");
                } else {
                    String account = getSharedPreferences("user", Activity.MODE_PRIVATE)
                            .getString("account", "");
                    // The request token is computed by passing a fixed prefix joined with the user
                    // id through MD5Util.security, so it changes with id. The account comes from
                    // the user preferences and is empty when none is saved.
                    String token = MD5Util.security("gjfengupdate" + id);
                    nickName = etNickName.getText().toString();
                    remark = etSummary.getText().toString();
                    if (TextUtils.isEmpty(nickName)) {
                        etNickName.setText("");
                    }
                    if (TextUtils.isEmpty(fileName)) {
                        mPresenter.getUpdateSelfInfoBean(id, "", fileName, nickName, remark,
                                account, token);
                    } else {
                        // With a picked photo, the image data is fileContent prefixed with
                        // "base,"; without one, both the image data and fileName are empty
                        // strings.
                        mPresenter.getUpdateSelfInfoBean(id, "base," + fileContent, fileName,
                                nickName, remark, account, token);
                    }
                    mLoadingDialog.show();
                }


                break;
            case R.id.ll_personal_information_identity:
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, gallery and request code 768 results are all handled the same way; any cancelled
        // or other result is ignored.
        if (requestCode == ImageUtil.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            this.setPhoto(data);
        } else if (requestCode == ImageUtil.REQUEST_CODE_PICK_PHOTO && resultCode ==
                RESULT_OK) {
            this.setPhoto(data);
        } else if (requestCode == 768 && resultCode ==
                RESULT_OK) {
            this.setPhoto(data);

        }
    }

    private void setPhoto(Intent data) {
        Bitmap mhead = null;
        // getBitmap returns null on failure, and setThePhoto then ignores it, leaving the previous
        // avatar and fileContent in place.
        mhead = getBitmap(data);
        this.setThePhoto(mhead);
    }

    /*
     * 将选中或是拍照获取的照片处理后，返回bitmap
     * @param data 选中图片返回的intent
     * @return Bitmap 根据intent中的uri处理后的bitmap
     */

    private Bitmap getBitmap(Intent data) {
        ContentResolver cr = this.getContentResolver();
        Bitmap bitmap = null;
        try {
            Uri uri;
            // When ImageUtil.isTakePhoto is set, the picture is read from tmpTakePhoto.jpg in the
            // external storage root rather than from the intent, so data may be null in that case;
            // otherwise the intent's data URI is used.
            if (ImageUtil.isTakePhoto) {
                File picture = new File(Environment.getExternalStorageDirectory() +
                        "/" + "tmpTakePhoto.jpg");
                uri = Uri.fromFile(picture);
            } else {
                uri = data.getData();
            }

            bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void setThePhoto(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bitmap is first encoded as JPEG at quality 100 so that ImageUtil.compress can
            // work from bytes, sized to the avatar view's measured width and height.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            Bitmap resultBitmap = ImageUtil.compress(bytes, ivHeader.getMeasuredWidth(),
                    ivHeader.getMeasuredHeight());
            fileContent = ImageUtil.bitmapToBase64(resultBitmap);

            // Setting fileName is what marks a new avatar as pending; onClick checks it, not
            // fileContent.
            fileName = "a.png";
            ivHeader.setImageBitmap(resultBitmap);
        }
    }

    private void showSelectDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_no_bg);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // The dialog spans the screen width and sits at the bottom; its size and gravity are
        // applied through the window after the title is removed.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.dialog_selecte_photo_popupwindow);
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_dialog_take).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice dismisses the dialog before starting the ImageUtil flow, whose
                // result comes back to onActivityResult.
                dialog.dismiss();
                ImageUtil.takePhoto(PersonalInfomationActivity.this);
            }
        });
        dialog.findViewById(R.id.tv_dialog_select).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ImageUtil.getPhotoFromPhotoGallery(PersonalInfomationActivity.this);
            }
        });
    }

    @Override
    public void callBackUpdateSelfInfoBean(UpdateSelfInfoBean updateSelfInfoBean) {
        // On success the loading dialog closes and a toast confirms the save.
        mLoadingDialog.dissmiss();
        ToastUtil.showShort("保存成功");
    }

}
