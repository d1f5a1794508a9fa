/*
 * Shows one product's detail page. It reads productId, storeId, longitude and latitude from the
 * launching Intent, then asks the presenter for the product detail and for the first page of the
 * store's hot goods. The header, rating and comment list are filled when the presenter calls back
 * through the contract's View methods. Paging of the hot goods list runs on mPageNo and
 * isLoadMore, which showHotGoods and showError roll back when a page comes back empty or fails.
 * Every tap goes through the single onClick switch, and each request carries a token made by
 * MD5Util.security from a fixed prefix plus some of the request's own values.
 */
package cn.cyderel.ui.main.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.AddMyCollectBean;
import cn.cyderel.modle.bean.GoodsBean;
import cn.cyderel.modle.bean.ProductDetailBean;
import cn.cyderel.modle.params.HotGoodsParams;
import cn.cyderel.modle.params.ProductParams;
import cn.cyderel.presenter.activity.HomeShopDetailsPresenter;
import cn.cyderel.presenter.contract.HomeShopDetailsContract;
import cn.cyderel.ui.login.activity.LoginActivity;
import cn.cyderel.ui.main.home.adapter.ShopCommentRvAdapter;
import cn.cyderel.ui.main.home.adapter.ShopGoodsRvAdapter;
import cn.cyderel.utils.FormatUtil;
import cn.cyderel.utils.LogUtil;
import cn.cyderel.utils.MD5Util;
import cn.cyderel.utils.ToastUtil;
import cn.cyderel.widget.LoadMoreFooterView;
import cn.cyderel.widget.RefreshHeaderView;
import cn.cyderel.widget.dialog.LoadingDialog;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/***
 * 商品详情
 */
public class HomeShopDetailsActivity extends BaseActivity<HomeShopDetailsPresenter> implements HomeShopDetailsContract.View, View.OnClickListener, OnLoadMoreListener {
    /**
     * Holds only CALL_PHONE; it is requested with PERMS_REQUEST_CODE each time the call icon is
     * tapped on API 23 and above.
     */
    private String[] perms = {Manifest.permission.CALL_PHONE};
    /**
     * The request code matched in onRequestPermissionsResult; only a grant under this code leads
     * on to the call dialog.
     */
    private final int PERMS_REQUEST_CODE = 0x00c8;
    /**
     * Asked for before opening the map. Only the first entry is checked for a grant, and the
     * request code used with this array, 0xabc, has no case of its own in
     * onRequestPermissionsResult.
     */
    protected String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private ImageView mToolBarBack, mIvShopShare, mIvShopCollection, mIvShopMore;
    private TextView mTvPayNow;
    /**
     * Both are rebuilt each time their popup opens, and the dismiss branches in onClick close
     * whichever instance was created last.
     */
    private PopupWindow sharePopuwindow, morePopuwindow;
    private ShopGoodsRvAdapter hotAdapter;
    private ShopCommentRvAdapter commentAdapter;
    private RecyclerView hotRecyclerView;
    private List<GoodsBean.GoodsModel> goodsDatas;
    /**
     * The same list instance is handed to commentAdapter in initView, and showProductInfo appends
     * to it before notifying the adapter, so the field must not be reassigned.
     */
    private List<ProductDetailBean.CommentModel> commentDatas;
    /**
     * Stays null until showProductInfo runs; the map and buy-now branches check for null before
     * reading from it.
     */
    private GoodsBean.GoodsModel mGoodsModel;
    private LinearLayout mLltToMap;
    private RecyclerView commentRecyclerView;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private LoadMoreFooterView mFootView;
    private RefreshHeaderView mHeaderView;
    /**
     * The store phone number set by showProductInfo; the call icon does nothing while it is null
     * or empty.
     */
    private String mobile;
    /**
     * Created in initEventAndData; showProductInfo, showError and onDestroy all call it without a
     * null check.
     */
    private LoadingDialog mLoadingDialog;
    private TextView tvProductIndate, tvProductUseRule, tvProductName, tvProductSalePrice, tvProductShopPrice, tvStoreName, tvStoreAddress, tvStoreDistance, tvCommentScore, tvCommentNum;
    private ImageView ivProductImage, ivMobileCall;
    private RatingBar rbCommentScore;
    /**
     * isLoadMore is true from onLoadMore until the next showHotGoods or showError, and it decides
     * whether that response is handled as a further page.
     */
    private boolean isRefresh, isLoadMore;

    @Override
    protected HomeShopDetailsPresenter initPresenter() {
        return new HomeShopDetailsPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_merchandise_info;
    }

    /**
     * Views are looked up through their include parents (the product header include, its inner
     * merchandise header, and the comment header), so each id is resolved inside that include.
     */
    @Override
    protected void initView() {
        mToolBarBack = (ImageView) findViewById(R.id.iv_merchandise_toolback);
        mIvShopShare = (ImageView) findViewById(R.id.iv_shop_detail_share);
        mIvShopCollection = (ImageView) findViewById(R.id.iv_shop_collection);
        mIvShopMore = (ImageView) findViewById(R.id.iv_shop_more);

        View headerInclude = findViewById(R.id.shop_homepage_header);

        tvProductIndate = (TextView) headerInclude.findViewById(R.id.tv_shopping_valid_date);
        tvProductUseRule = (TextView) headerInclude.findViewById(R.id.tv_use_rule1);
        mLltToMap = (LinearLayout) findViewById(R.id.llt_shop_address_detail);//到地图

        View header = headerInclude.findViewById(R.id.merchandise_header);

        ivProductImage = (ImageView) header.findViewById(R.id.product_detail_image);
        tvProductName = (TextView) header.findViewById(R.id.tv_merchandise_name);
        tvProductSalePrice = (TextView) header.findViewById(R.id.tv_price_sale);//特卖价格
        tvProductShopPrice = (TextView) header.findViewById(R.id.tv_price_shop);
        tvStoreName = (TextView) header.findViewById(R.id.tv_shop_name_branch);
        tvStoreAddress = (TextView) header.findViewById(R.id.tv_shop_address_detail);
        tvStoreDistance = (TextView) header.findViewById(R.id.tv_shop_near_distance);
        ivMobileCall = (ImageView) header.findViewById(R.id.iv_shop_call);
        mTvPayNow = (TextView) findViewById(R.id.tv_order_now);//点击立即购买
        // Nothing happens until showProductInfo has set mobile. On API 23 and above the permission
        // is requested on every tap and the dialog opens from onRequestPermissionsResult once it
        // is granted; below that, permissions are granted at install, so the dialog opens at once.
        ivMobileCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mobile)) {
                    if (Build.VERSION.SDK_INT > 22) {
                        requestPermissions(perms, PERMS_REQUEST_CODE);//用来拨打电话
                    } else {
                        showIsCallDialog();
                    }
                }
            }
        });


        commentRecyclerView = (RecyclerView) findViewById(R.id.shop_merchandise_comment_rv);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentDatas = new ArrayList<>();
        commentAdapter = new ShopCommentRvAdapter(this, commentDatas);
        commentRecyclerView.setAdapter(commentAdapter);
        View commentHeader = findViewById(R.id.product_comment_header);
        tvCommentScore = (TextView) commentHeader.findViewById(R.id.tv_customer_everage_comment);
        rbCommentScore = (RatingBar) commentHeader.findViewById(R.id.rb_comment_score);
        tvCommentNum = (TextView) commentHeader.findViewById(R.id.tv_customer_total_comment);

        // initRefresh is what assigns hotRecyclerView, so it must run before the lines below use
        // it, or they would throw NullPointerException.
        initRefresh();
        // Stops the list from dispatching nested scroll events to its parents.
        hotRecyclerView.setNestedScrollingEnabled(false);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsDatas = new ArrayList<>();
        // This adapter receives data only through setData in showHotGoods.
        hotAdapter = new ShopGoodsRvAdapter(this);
        hotRecyclerView.setAdapter(hotAdapter);
        initListener();

    }

    /**
     * Only a load-more listener is registered, so the swipe layout reaches this activity only
     * through onLoadMore.
     */
    private void initRefresh() {

        // The list and the footer use the ids the swipe layout looks up for its target and its
        // load-more footer.
        hotRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);

        mSwipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);

        mFootView = (LoadMoreFooterView) findViewById(R.id.swipe_load_more_footer);

        mSwipeToLoadLayout.setLoadMoreFooterView(mFootView);

        // Keeps the refresh-complete state on screen for 1000 ms before it resets.
        mSwipeToLoadLayout.setRefreshCompleteDelayDuration(1000);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

    }

    /**
     * A missing productId, longitude or latitude falls back to -1 and is still sent. The token
     * hashes the prefix followed by longitude and latitude joined with no separator, using Java's
     * double-to-text form; for example, 116.4 and 39.9 add "116.439.9" after the prefix.
     */
    private void getProductNet() {
        //用当前经度和纬度作码验
        double longitude = getIntent().getDoubleExtra("longitude", -1);
        double latitude = getIntent().getDoubleExtra("latitude", -1);

        String token = MD5Util.security("gjfengproductDetail" + longitude + latitude);
        ProductParams params = new ProductParams();
        long productId = getIntent().getLongExtra("productId", -1);
        params.setId(productId);
        params.setLongitude(longitude);
        params.setLatitude(latitude);
        LogUtil.e(productId + ":" + longitude + ":" + latitude);

        params.setToken(token);

        mPresenter.getProductInfo(params);
        // The dialog is shown after the request is handed off; showProductInfo or showError
        // dismisses it.
        mLoadingDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing is dismissed, so finishing during a load does not
        // leave it on screen.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dissmiss();
        }
    }

    /**
     * Asks for page mPageNo of hot goods at 10 per page, for the storeId extra (-1 if absent). The
     * token covers the prefix and storeId but not the page; storeId 35, for example, hashes the
     * prefix plus "35".
     */
    private void getHotGoodsNet() {
        HotGoodsParams params = new HotGoodsParams();
        long storeId = getIntent().getLongExtra("storeId", -1);
        params.setPageNo(mPageNo);
        params.setPageSize(10);
        params.setId(storeId);

        String token = MD5Util.security("gjfenghotProduct" + storeId);
        params.setToken(token);

        mPresenter.getHotGoods(params);
    }

    /**
     * Covers the views in the activity layout only; views inside the popups get this listener when
     * each popup is built.
     */
    private void initListener() {
        mToolBarBack.setOnClickListener(this);
        mIvShopShare.setOnClickListener(this);
        mIvShopCollection.setOnClickListener(this);
        mIvShopMore.setOnClickListener(this);
        mTvPayNow.setOnClickListener(this);
        mLltToMap.setOnClickListener(this);
        tvCommentNum.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // Must exist before getProductNet runs, since that method shows it.
        mLoadingDialog = new LoadingDialog(this);
        getProductNet();
        getHotGoodsNet();
        // Share, more and buy-now start out hidden, so their onClick branches run only if
        // something later makes them visible.
        mIvShopShare.setVisibility(View.GONE);
        mIvShopMore.setVisibility(View.GONE);
        mTvPayNow.setVisibility(View.GONE);

    }

    /**
     * Both requests report errors here. If a load-more page was in flight, the page number is
     * rolled back: a failed page 2 returns mPageNo to 1, so the next pull asks for page 2 again. A
     * product-detail error that arrives while a load-more is pending also triggers this rollback.
     */
    @Override
    public void showError(String msg) {

        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dissmiss();
        }
        if (isLoadMore) {
            //加载失败  页码减1
            isLoadMore = false;
            mSwipeToLoadLayout.setLoadingMore(false);
            mPageNo--;
        }
        ToastUtil.showShort(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_merchandise_toolback:
                finish();
                break;
            case R.id.iv_shop_detail_share:
                showSharePopuwindow();
                break;
            case R.id.iv_shop_collection:
                // An empty stored account means no login, so LoginActivity opens for result 0x2b04
                // and onActivityResult retries the collect. mGoodsId stays -1 until
                // showProductInfo has run, so a tap before the detail loads only shows the failure
                // toast.
                String account = getSharedPreferences("user", MODE_PRIVATE).getString("account", "");
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showShort("请先登录");
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivityForResult(loginIntent, 0x2b04);
                } else if (mGoodsId != -1) {
                    // The token is built from the prefix, the account and "2", and the same "2" is
                    // passed as the second argument.
                    String token = MD5Util.security("gjfengaddMyCollect" + account + "2");
                    mPresenter.getAddMyCollectBean(account, "2", mGoodsId+"", token);

                }else{
                    ToastUtil.showShort("收藏失败，请稍后再试");
                }
                break;
            case R.id.iv_shop_more:
                showMorePupowindow();
                break;
            // All three report entries only close the popup.
            case R.id.tv_cancel_report:
                morePopuwindow.dismiss();
                break;
            case R.id.tv_report_seller:
                morePopuwindow.dismiss();
                break;
            case R.id.tv_report_error:
                morePopuwindow.dismiss();
                break;
            case R.id.iv_shopdetail_close_share:
                sharePopuwindow.dismiss();
                break;
            case R.id.llt_shop_address_detail:
                // On API 23 and above only the first permission is checked. If it is missing, all
                // four are requested and this tap ends there, because code 0xabc falls to the
                // default branch of onRequestPermissionsResult; a later tap, once granted, opens
                // the map. Older versions open the map at once. The address extra is added only
                // after the detail has loaded.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(permissions, 0xabc);
                    } else {
                        Intent toMapIntent = new Intent(this, HomeMapActivity.class);
                        if (mGoodsModel != null)
                            toMapIntent.putExtra("address", mGoodsModel.getStoreAddress());
                        startActivity(toMapIntent);

                    }
                } else {
                    Intent toMapIntent = new Intent(this, HomeMapActivity.class);
                    if (mGoodsModel != null)
                        toMapIntent.putExtra("address", mGoodsModel.getStoreAddress());
                    startActivity(toMapIntent);
                }
                break;
            case R.id.tv_order_now:
                // Only the price and the name are passed on. Without a loaded product a toast is
                // shown and nothing starts.
                Intent toPayIntent = new Intent(this, HomePayOrderActivity.class);
                if (mGoodsModel != null) {
                    toPayIntent.putExtra("price", mGoodsModel.getPrice());
                    toPayIntent.putExtra("goodsname", mGoodsModel.getName());
                    startActivity(toPayIntent);
                } else {
                    ToastUtil.showShort("无商品详情,无法购买");
                }

                break;
            case R.id.llt_sina_weibo_share:
                // Each entry starts a share to one platform and reports the outcome through
                // umShareListener; that field is assigned at construction, before any click can
                // arrive.
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withText("hello").setCallback(umShareListener).share();
                break;
            case R.id.llt_qq_share:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withText("hello").setCallback(umShareListener).share();
                break;
            case R.id.llt_circle_friend_share:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText("hello").setCallback(umShareListener).share();
                break;
            case R.id.llt_weichat_share:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withText("hello").setCallback(umShareListener).share();
                break;
            default:
                break;

        }
    }

    /**
     * 分享
     */
    private void showSharePopuwindow() {
        // With a null root the inflated layout's own size attributes are ignored, so the popup's
        // size comes only from the MATCH_PARENT values below.
        View popuView = LayoutInflater.from(this).inflate(R.layout.item_shopdetail_share_layout, null);
        LinearLayout mLltWeichatShare = (LinearLayout) popuView.findViewById(R.id.llt_weichat_share);
        LinearLayout mLltCirclefriendShare = (LinearLayout) popuView.findViewById(R.id.llt_circle_friend_share);
        LinearLayout mLltqqShare = (LinearLayout) popuView.findViewById(R.id.llt_qq_share);
        LinearLayout mLltSinaShare = (LinearLayout) popuView.findViewById(R.id.llt_sina_weibo_share);
        ImageView mIvCloseShare = (ImageView) popuView.findViewById(R.id.iv_shopdetail_close_share);

        sharePopuwindow = new PopupWindow(popuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Being focusable with a background lets the back key and outside touches close the popup.
        sharePopuwindow.setFocusable(true);
        sharePopuwindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopuwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        sharePopuwindow.showAtLocation((View) findViewById(R.id.homeshopdetailsActivity), Gravity.BOTTOM, 0, 0);
        // Clicks go to this activity, whose onClick switches on these ids.
        mLltWeichatShare.setOnClickListener(this);
        mLltCirclefriendShare.setOnClickListener(this);
        mLltqqShare.setOnClickListener(this);
        mLltSinaShare.setOnClickListener(this);
        mIvCloseShare.setOnClickListener(this);
    }

    /**
     * Built the same way as the share popup, but with the report layout.
     */
    private void showMorePupowindow() {
        View popuView = LayoutInflater.from(this).inflate(R.layout.item_pupow_report, null);
        TextView reportError = (TextView) popuView.findViewById(R.id.tv_report_error);
        TextView reportSeller = (TextView) popuView.findViewById(R.id.tv_report_seller);
        TextView cancelReport = (TextView) popuView.findViewById(R.id.tv_cancel_report);

        morePopuwindow = new PopupWindow(popuView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        morePopuwindow.setFocusable(true);
        morePopuwindow.setBackgroundDrawable(new BitmapDrawable());
        morePopuwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        morePopuwindow.showAtLocation((View) findViewById(R.id.homeshopdetailsActivity), Gravity.BOTTOM, 0, 0);
        reportError.setOnClickListener(this);
        reportSeller.setOnClickListener(this);
        cancelReport.setOnClickListener(this);
    }

    /**
     * Saves the product's id and store id, which the collect flow and the map, buy-now and call
     * actions depend on, then fills the header and rating and appends the comments.
     */
    @Override
    public void showProductInfo(ProductDetailBean.ProductDetailModel productModel) {
        mLoadingDialog.dissmiss();
        mGoodsModel = productModel.getProduct();

        mGoodsId = mGoodsModel.getId();
        mStoreId = mGoodsModel.getStoreId();

        tvProductIndate.setText(mGoodsModel.getIndate());
        tvProductUseRule.setText(mGoodsModel.getContent());

        // "0" shows the not-collected icon and any other value shows the collected one; equals is
        // called on the returned value, so a null would throw.
        if (productModel.getIsCollect().equals("0")) {
            mIvShopCollection.setImageResource(R.drawable.details_collect_no);
        } else {
            mIvShopCollection.setImageResource(R.drawable.details_collect_in);
        }

        Glide.with(this).load(mGoodsModel.getImgUrl1()).into(ivProductImage);
        tvProductName.setText(mGoodsModel.getName());
        tvProductSalePrice.setText(String.valueOf(mGoodsModel.getPrice()));
        tvProductShopPrice.setText(String.valueOf(mGoodsModel.getMarketPrice()));
        tvStoreName.setText(mGoodsModel.getStoreName());
        tvStoreAddress.setText(mGoodsModel.getStoreAddress());
        tvStoreDistance.setText("距离我最近" + FormatUtil.distanceFormat(mGoodsModel.getDistance()));
        mobile = mGoodsModel.getStoreMobile();
        tvCommentScore.setText("用户评价" + mGoodsModel.getScore() + "分");
        // The same score feeds both the text and the rating stars.
        rbCommentScore.setRating(mGoodsModel.getScore());
        tvCommentNum.setText("共" + productModel.getComCount() + "条");

        // Comments are appended rather than replacing the list, followed by a full adapter
        // refresh.
        commentDatas.addAll(productModel.getComment());
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * isLoadMore is read before it is cleared, so setData learns whether this response answers
     * onLoadMore. An empty further page rolls back the page number (page 2 empty returns mPageNo
     * to 1) and shows a toast; a first page is passed on whatever its size.
     */
    @Override
    public void showHotGoods(List<GoodsBean.GoodsModel> goods) {

        hotAdapter.setData(goods, isLoadMore);
        if (isLoadMore) {
            isLoadMore = false;
            mSwipeToLoadLayout.setLoadingMore(false);
            if (goods.isEmpty()) {
                //如果并没有更多了  页码减1
                mPageNo--;
                ToastUtil.showShort("已无更多内容");
            }
        }
    }

    /**
     * Every callback toasts the returned message and sets the collected icon, without looking at
     * any other field of the result.
     */
    @Override
    public void callBackAddMyCollectBean(AddMyCollectBean addMyCollectBean) {
        ToastUtil.showShort(addMyCollectBean.getMsg());
        mIvShopCollection.setImageResource(R.drawable.details_collect_in);
    }

    /**
     * Only the call-permission code is handled. Since perms has one entry, grantResults[0] is
     * CALL_PHONE, and an empty result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

        switch (permsRequestCode) {

            case PERMS_REQUEST_CODE:
                boolean callPhoneAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (callPhoneAccepted) {
                    showIsCallDialog();
                } else {
                    Log.i("MainActivity", "没有权限操作这个请求");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks again because ACTION_CALL needs CALL_PHONE; without it the method returns silently.
     * The number is dialed as "tel:" followed by mobile.
     */
    private void callPhone() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * The title feature must be requested before setContentView, since the platform rejects
     * feature requests after content is added. Cancel only closes the dialog; OK closes it and
     * then calls callPhone.
     */
    private void showIsCallDialog() {

        final Dialog dialog = new Dialog(this, R.style.dialog_no_bg);
        //去除标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Sized to full width and content height, centred on screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_is_call);
        dialog.show();

        // Lookups work here because setContentView has already run.
        TextView content = (TextView) dialog.findViewById(R.id.tv_contexts);
        content.setText("确定拨打电话：" + mobile + "  " + "吗？");

        dialog.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callPhone();
            }
        });

    }

    /**
     * Shows a toast for the result, error and cancel callbacks; onStart does nothing, and the
     * throwable is logged only when it is not null.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(HomeShopDetailsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HomeShopDetailsActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HomeShopDetailsActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * -1 means showProductInfo has not run yet, and the collect flow checks mGoodsId against it.
     * mStoreId is set there, but getHotGoodsNet reads storeId from the Intent instead.
     */
    private long mStoreId = -1, mGoodsId = -1;
    /**
     * Page numbers start at 1; onLoadMore raises this value, and an empty or failed page lowers it
     * again.
     */
    private int mPageNo = 1;

    /**
     * A login that returns RESULT_OK with data re-reads the account and retries the collect. Every
     * other result goes to the share API so that share flows returning here can finish; the login
     * result is never passed to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0x2b04 && data != null) {
            String account = getSharedPreferences("user", MODE_PRIVATE).getString("account", "");

            if (mGoodsId != -1) {
                String token = MD5Util.security("gjfengaddMyCollect" + account + "2");
                mPresenter.getAddMyCollectBean(account, "2", mGoodsId+"", token);

            }else{
                ToastUtil.showShort("收藏失败，请稍后再试");
            }

        } else {
            /** attention to this below ,must add this**/
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        }
    }


    /**
     * The page number goes up before the request is sent, and showHotGoods or showError decides
     * whether that increase stays.
     */
    @Override
    public void onLoadMore() {
        isLoadMore = true;
        mPageNo++;
        getHotGoodsNet();
    }
}
