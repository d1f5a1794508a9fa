/*
 * Lets a user publish a new goods item or edit an existing one, depending on the "flag" extra. On
 * start it requests the category tree, fills a list of first-level names and a name-to-subcategory
 * map, and in edit mode pre-fills the fields from the extras and requests the item's current
 * category. The two category rows open a dialog over one shared adapter, and onItemClick writes
 * the pick back to the labels and to mSecondId. A photo from camera or gallery is scaled and kept
 * as Base64 in fileContent. The release button validates the fields, builds a form map and calls
 * the add or update request, and the callbacks close the loading dialog.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.FirstClassificationBean;
import cn.cyderel.modle.bean.GetToUpdateInfo;
import cn.cyderel.modle.bean.SecondClassificationBean;
import cn.cyderel.modle.bean.SuccessFulBean;
import cn.cyderel.presenter.activity.UploadGoodsActivityPresenter;
import cn.cyderel.presenter.contract.UploadGooodsContract;
import cn.cyderel.ui.main.myself.adapter.ClassificationRvAdapter;
import cn.cyderel.utils.ImageUtil;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.utils.uihelper.ImageLoaderUtils;
import cn.cyderel.widget.dialog.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadGoodsActivity extends BaseActivity<UploadGoodsActivityPresenter> implements UploadGooodsContract.View, View.OnClickListener, ClassificationRvAdapter.OnItemClickListener {

    private LinearLayout mLltToolBarBack;
    private TextView mToolBarTitle;
    private ImageView mIvGoodsIcon;
    private TextView mTvFirstClassification;
    private TextView mTvSecondClassification;
    private ImageView mIvChoosePicture;
    private TextView mTvDescNumber;
    private EditText mEtGoodsitle;
    private EditText mEtGoodsSalePrice;
    private EditText mEtGoodsShopPrice;
    private LinearLayout mLltSecondClassification;
    private Dialog mSelectDialog;
    private LinearLayout mLltFirstClassification;
    /**
     * Tells the shared adapter and onItemClick whether the dialog is showing first-level names or
     * the subcategories of the chosen first level.
     */
    private boolean isFirst;
    private List<FirstClassificationBean.ResultBean> mFirstClassificationBeanList;
    private List<FirstClassificationBean.ResultBean.SubColunmBean> subColunmBeenList;
    private ClassificationRvAdapter rAdapter;
    private View mRootView;
    /**
     * Maps each first-level name to its subcategory list. If two first-level entries share a name,
     * the later one overwrites the earlier, while mFirstList keeps both names.
     */
    private Map<String, List<FirstClassificationBean.ResultBean.SubColunmBean>> mSecondClassfyMap;
    private List<String> mFirstList;
    private Button mBtnRelease;
    private LoadingDialog mLoadingDialog;
    private String mAccount;
    /**
     * Request code for the purchase-notice screen, matched in onActivityResult.
     */
    private int INTENTFLAG = 0xAAA;
    private LinearLayout mLltPurchaseNotice;
    private TextView mTvPurchaseNotice;
    /**
     * Purchase notice text. It stays null until it is set from the extras in edit mode or returned
     * by the notice screen, and while it is null the release check stops with a prompt.
     */
    private String needtoKnow;
    /**
     * Id of the item being edited. It is read from the extras only in edit mode and goes into the
     * MD5 input and the "id" form field.
     */
    private int mGoodsId = -1;
    private int mFlag;//-1表示发布新商品，其他值表示修改已有商品
    private EditText mEtIndate;
    /**
     * fileName and fileContent stay empty until a photo is set. In new-item mode an empty
     * fileContent blocks the upload; in edit mode it means the form sends empty picture fields.
     */
    private String fileName = "";
    private String fileContent = "";
    /**
     * Category id sent as "columnId". It is set by a second-level pick or by the update-info
     * callback and stays 0 until either happens.
     */
    private int mSecondId;

    @Override
    protected UploadGoodsActivityPresenter initPresenter() {
        return new UploadGoodsActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_goods;
    }

    @Override
    protected void initView() {
        mLltToolBarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        mToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolBarTitle.setText("发布商品");
        mEtIndate = (EditText) findViewById(R.id.et_indate);
        mRootView = findViewById(R.id.llt_layout_view);
        mIvGoodsIcon = (ImageView) findViewById(R.id.iv_goods_icon);
        mTvFirstClassification = (TextView) findViewById(R.id.tv_first_classification);
        mTvSecondClassification = (TextView) findViewById(R.id.tv_second_classification);
        mIvChoosePicture = (ImageView) findViewById(R.id.iv_chhoose_goods_picture);
        mTvDescNumber = (TextView) findViewById(R.id.description_number_textView);
        mEtGoodsitle = (EditText) findViewById(R.id.et_goods_title);
        mEtGoodsSalePrice = (EditText) findViewById(R.id.et_goods_sale_price);
        mEtGoodsShopPrice = (EditText) findViewById(R.id.et_goods_shop_price);
        mLltPurchaseNotice = (LinearLayout) findViewById(R.id.llt_purchase_notice);
        mTvPurchaseNotice = (TextView) findViewById(R.id.tv_goods_shopping_notice);
        mBtnRelease = (Button) findViewById(R.id.btn_immediately_release);
        initListener();
    }

    /**
     * The title watcher shows how many of the 30 allowed characters remain, e.g. a 12-character
     * title shows 18. The value goes negative if the text is longer than 30, since nothing here
     * limits the length.
     */
    private void initListener() {
        mLltToolBarBack.setOnClickListener(this);
        mIvChoosePicture.setOnClickListener(this);
        mLltPurchaseNotice.setOnClickListener(this);
        mBtnRelease.setOnClickListener(this);
        findViewById(R.id.llt_first_classification).setOnClickListener(this);
        findViewById(R.id.llt_second_classification).setOnClickListener(this);

        mEtGoodsitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputWords = s.toString();
                int length = 30 - inputWords.length();
                mTvDescNumber.setText(String.valueOf(length));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initEventAndData() {
        // Starts the category request; callBackFirstClassificationBean later fills mFirstList and
        // the map, so a first-level dialog opened before the reply has an empty list.
        mPresenter.getFirstClassificationBean("YOUR_CLASSIFICATION_TOKEN");
        rAdapter = new ClassificationRvAdapter(UploadGoodsActivity.this, this);
        rAdapter.setOnItemClickListener(this);
        subColunmBeenList = new ArrayList<>();
        mFirstList = new ArrayList<>();
        mLoadingDialog = new LoadingDialog(this);
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        mAccount = sp.getString("account", "");
        //修改已有商品时接收传入的商品数据
        Intent intent = getIntent();
        // The flag defaults to -1 when the extra is absent, which selects new-item mode, so only
        // callers passing a flag other than -1 get the edit path below.
        mFlag = intent.getIntExtra("flag", -1);
        if (mFlag != -1) {
            mToolBarTitle.setText("修改商品");
            mBtnRelease.setText("立即提交");
            mGoodsId = intent.getIntExtra("id", -1);
            String imgUrl = intent.getStringExtra("imgUrl");
            String name = intent.getStringExtra("name");
            String notice = intent.getStringExtra("notice");
            String indate = intent.getStringExtra("indate");
            // Missing price extras default to -1 and are shown in the fields as "-1".
            int price = intent.getIntExtra("price", -1);
            int marketPrice = intent.getIntExtra("marketPrice", -1);
            mEtGoodsitle.setText(name);
            mEtGoodsSalePrice.setText(price + "");
            mEtGoodsShopPrice.setText(marketPrice + "");
            mEtIndate.setText(indate);
            needtoKnow = notice;
            ImageLoaderUtils.display(getApplicationContext(), mIvGoodsIcon, imgUrl);
            mTvPurchaseNotice.setText("已填写");

            // The request signature is the MD5 of a fixed prefix, the goods id and the account
            // concatenated as strings, e.g. id 7 and account "abc" hash the prefix followed by
            // "7abc".
            String md5 = MD5Util.security("gjfengtoUpdate" + mGoodsId + mAccount);

            mPresenter.getToUpdateInfo("" + mGoodsId, mAccount, md5);
            mLoadingDialog.show();
        }

    }

    @Override
    public void showError(String msg) {
        mLoadingDialog.dissmiss();
        ToastUtil.showShort(msg);
    }

    /**
     * Handles every view registered in initListener by its id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;

            case R.id.btn_immediately_release:
                String goodsTitle = mEtGoodsitle.getText().toString();
                String salePrice = mEtGoodsSalePrice.getText().toString();
                String shopPrice = mEtGoodsShopPrice.getText().toString();
                String indate = mEtIndate.getText().toString();
                String firstClassification = mTvFirstClassification.getText().toString();
                String secondClassification = mTvSecondClassification.getText().toString();
                // The checks run in field order and only the first failing one shows a toast. The
                // category checks read the label text, so a cleared second-level label counts as
                // unchosen.
                if (goodsTitle.isEmpty()) {
                    ToastUtil.showShort("请输入商品标题");
                } else if (salePrice.isEmpty()) {
                    ToastUtil.showShort("请输入售卖的商品价格");
                } else if (shopPrice.isEmpty()) {
                    ToastUtil.showShort("请输入商品在点的价格");
                } else if (indate.isEmpty()) {
                    ToastUtil.showShort("请输入有效期");
                } else if (firstClassification.isEmpty()) {
                    ToastUtil.showShort("请选择一级分类");
                } else if (secondClassification.isEmpty()) {
                    ToastUtil.showShort("请选择二级分类");
                } else if (needtoKnow == null) {
                    ToastUtil.showShort("请填写购买须知");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", goodsTitle);
                    map.put("price", salePrice);
                    map.put("marketPrice", shopPrice);
                    map.put("indate", indate);
                    map.put("notice", needtoKnow);
                    // The category id is sent as a string; if no second-level item was picked or
                    // loaded, this is "0".
                    map.put("columnId", mSecondId + "");
                    map.put("account", mAccount);
                    if (mFlag == -1) {
                        // In new-item mode a picture is required. The break leaves the whole
                        // switch case, so no request is sent and the loading dialog is not shown.
                        if (TextUtils.isEmpty(fileContent)) {
                            ToastUtil.showShort("请选择商品图片");
                            break;
                        } else {
                            // The Base64 image is sent after a "base," prefix.
                            map.put("fileContent", "base," + fileContent);
                            map.put("fileName", fileName);
                            String token = "YOUR_ADD_PRODUCT_TOKEN";
                            map.put("token", token);
                            mPresenter.getAddProductBean(map);
                        }
                    } else {
                        String token = "YOUR_UPDATE_PRODUCT_TOKEN";
                        if (!TextUtils.isEmpty(fileContent)) {
                            map.put("fileContent", "base," + fileContent);
                            map.put("fileName", fileName);
                        } else {
                            // In edit mode with no new picture, both picture keys are still sent,
                            // as empty strings.
                            map.put("fileContent", "");
                            map.put("fileName", "");
                        }
                        map.put("token", token);
                        map.put("id", "" + mGoodsId);
                        mPresenter.updatePro(map);
                    }
                    // The dialog is shown after the request is dispatched and is closed in the
                    // add/update callback or in showError.
                    mLoadingDialog.show();
                }
                break;

            case R.id.llt_first_classification:
                isFirst = true;
                createPopWindow(isFirst);
                break;

            case R.id.llt_second_classification:
                isFirst = false;
                createPopWindow(isFirst);
                break;

            case R.id.iv_chhoose_goods_picture:
                showSelectDialog();
                break;

            case R.id.llt_purchase_notice:
                Intent purchaseIntent = new Intent(this, MyShopPurchaseNoticeActivity.class);
                if (mFlag != -1) {
                    purchaseIntent.putExtra("notice", needtoKnow);
                }
                startActivityForResult(purchaseIntent, INTENTFLAG);
                break;
        }
    }

    /**
     * Loads the adapter with the first-level names or the current subcategory list and shows it in
     * a new centred dialog. The second-level list is an empty list until a first-level name is
     * picked. It is also empty in edit mode, because callBackToUpdateInfo does not fill it.
     */
    private void createPopWindow(boolean isFirst) {
        if (isFirst) {
            rAdapter.setData(mFirstList, isFirst);
        } else {
            if (subColunmBeenList != null) {
                rAdapter.setData(subColunmBeenList, isFirst);
            }
        }

        // A new dialog is created on every call and stored in mSelectDialog, which onItemClick
        // dismisses, so only the most recently opened dialog is closed by a pick.
        mSelectDialog = new Dialog(UploadGoodsActivity.this, R.style.dialog_no_bg);
        mSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = mSelectDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        mSelectDialog.setContentView(R.layout.popwindow_classification);
        RecyclerView recyclerView = (RecyclerView) mSelectDialog.findViewById(R.id.rl_classification);
        recyclerView.setLayoutManager(new LinearLayoutManager(UploadGoodsActivity.this));
        recyclerView.setAdapter(rAdapter);
        mSelectDialog.show();
        mSelectDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Bottom sheet with cancel, take photo and pick from gallery. Each choice dismisses the sheet
     * first, then hands off to ImageUtil, whose result arrives in onActivityResult.
     */
    private void showSelectDialog() {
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
                ImageUtil.takePhoto(UploadGoodsActivity.this);
            }
        });

        dialog.findViewById(R.id.tv_dialog_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ImageUtil.getPhotoFromPhotoGallery(UploadGoodsActivity.this);
            }
        });
    }

    /**
     * The three photo request codes all go through setPhoto. The notice code stores the returned
     * text and marks the row as filled. A result other than RESULT_OK changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageUtil.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            setPhoto(data);
        } else if (requestCode == ImageUtil.REQUEST_CODE_PICK_PHOTO && resultCode == RESULT_OK) {
            setPhoto(data);
        } else if (requestCode == 768 && resultCode == RESULT_OK) {
            setPhoto(data);
        } else if (requestCode == INTENTFLAG && resultCode == RESULT_OK) {
            needtoKnow = data.getStringExtra("needtoKnow");
            mTvPurchaseNotice.setText("已填写");
        }
    }

    private void setPhoto(Intent intent) {
        Bitmap bitmap = getBitmap(intent);
        setThePhoto(bitmap);
    }

    /**
     * When ImageUtil.isTakePhoto is set, the bitmap is read from the fixed file under external
     * storage rather than from the returned intent; otherwise the intent's data Uri is used. Any
     * exception, including a missing Uri, is caught and null is returned.
     */
    private Bitmap getBitmap(Intent data) {
        Bitmap resizeBmp = null;
        ContentResolver cr = this.getContentResolver();
        Uri originalUri;
        try {
            if (ImageUtil.isTakePhoto) {
                File photoFile_tmp = new File(Environment.getExternalStorageDirectory() + "/tmpTakePhoto.jpg");
                originalUri = Uri.fromFile(photoFile_tmp);
                return MediaStore.Images.Media.getBitmap(cr, originalUri);
            }
            originalUri = data.getData();
            return MediaStore.Images.Media.getBitmap(cr, originalUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resizeBmp;
    }

    /**
     * A null bitmap leaves the previous picture and fileContent untouched. Otherwise the image is
     * encoded as JPEG at quality 100, rescaled by ImageUtil.compress to the icon's measured size,
     * and stored as Base64 for the form.
     */
    public void setThePhoto(Bitmap mPhoto) {
        if (mPhoto != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            mPhoto.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            byte[] imageBytes = baos.toByteArray();
            Bitmap bitmap = ImageUtil.compress(imageBytes, mIvGoodsIcon.getMeasuredWidth(),
                    mIvGoodsIcon.getMeasuredHeight());
            fileContent = ImageUtil.bitmapToBase64(bitmap);
            fileName = "a.png";
            mIvGoodsIcon.setImageBitmap(bitmap);
        }
    }


    /**
     * Builds mFirstList and the name-to-subcategory map from the reply, then preloads the adapter
     * in first-level mode. Names are appended, so a second reply would add them again.
     */
    @Override
    public void callBackFirstClassificationBean(FirstClassificationBean firstClassificationBean) {
        mFirstClassificationBeanList = firstClassificationBean.getResult();
        mSecondClassfyMap = new HashMap<>();
        for (FirstClassificationBean.ResultBean r : mFirstClassificationBeanList) {
            String names = r.getColunm().getNames();
            mFirstList.add(names);
            List<FirstClassificationBean.ResultBean.SubColunmBean> subColunmList = r.getSubColunm();
            mSecondClassfyMap.put(names, subColunmList);
        }
        isFirst = true;
        rAdapter.setData(mFirstList, isFirst);
    }

    /**
     * Empty, so nothing here uses a second-level reply; subcategories come only from the map built
     * above.
     */
    @Override
    public void callBackSecondClassificationBean(SecondClassificationBean secondClassificationBean) {
    }

    /**
     * Handles the reply to both add and update. A new item opens the audit screen and leaves this
     * one on the back stack; an edited item simply finishes.
     */
    @Override
    public void callBackAddProductBean(SuccessFulBean successFulBean) {
        mLoadingDialog.dissmiss();
        if (mFlag == -1) {
            Intent intent = new Intent(this, EnterAuditActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Shows the item's second-level category and stores its id for the form. It then finds the
     * first-level entry whose id equals the subcategory's father id and shows that name. If no
     * entry matches, the first-level label is left unchanged.
     */
    @Override
    public void callBackToUpdateInfo(GetToUpdateInfo getToUpdateInfo) {
        mLoadingDialog.dissmiss();
        mSecondId = getToUpdateInfo.getResult().getProduct().getColumnId().getId();
        String names = getToUpdateInfo.getResult().getProduct().getColumnId().getNames();
        mTvSecondClassification.setText(names);
        int fatherId = getToUpdateInfo.getResult().getProduct().getColumnId().getFather();

        List<GetToUpdateInfo.ResultBean.ColumnBean> columnBeanList = getToUpdateInfo.getResult().getColumn();
        for (GetToUpdateInfo.ResultBean.ColumnBean c : columnBeanList) {
            int firstId = c.getColunm().getId();
            if (firstId == fatherId) {
                String firstNames = c.getColunm().getNames();
                mTvFirstClassification.setText(firstNames);
            }
        }
    }

    /**
     * A first-level pick selects its subcategories by name and clears the second-level label.
     * Release then fails validation until a new second-level pick overwrites mSecondId. A
     * second-level pick stores the id that becomes "columnId".
     */
    @Override
    public void onItemClick(int id, String names, boolean isFirst) {
        if (isFirst) {
            mTvFirstClassification.setText(names);
            subColunmBeenList = mSecondClassfyMap.get(names);
            mTvSecondClassification.setText("");
        } else {
            mSecondId = id;
            mTvSecondClassification.setText(names);
            LogUtil.e(mSecondId + "++++++++++++++");
        }
        mSelectDialog.dismiss();
    }
}
