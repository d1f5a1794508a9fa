/*
 * Shows the online shop page in a WebView, with the page address coming from the presenter for the
 * member whose id is in the "user" prefs. Whenever the tab comes into view, through onResume or by
 * being un-hidden, loadShop compares that id with mLoadedUid and asks for an address only when the
 * two differ. The reply goes to callBackShopOnline, which loads it. showError clears mLoadedUid so
 * that the next showing asks again.
 */
package cn.cyderel.ui.main.shop;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.cyderel.R;
import cn.cyderel.base.BaseFragment;
import cn.cyderel.modle.bean.ServiceBean;
import cn.cyderel.presenter.contract.ShopContract;
import cn.cyderel.presenter.fragment.ShopFragmentPresenter;
import cn.cyderel.utils.ToastUtil;

/**
 * 商城tab：线上商城的网页（地址由shopOnline返回），网页可调用AndroidWebView.
 * 网页按打开它的会员（user的id）加入购物车，所以登录的会员变了就重新取地址.
 */
public class ShopFragment extends BaseFragment<ShopFragmentPresenter> implements ShopContract.View {

    private WebView mWebView;
    /**
     * 当前网页所属会员的id，null表示还没有取过地址.
     */
    private String mLoadedUid;

    @Override
    protected ShopFragmentPresenter initPresenter() {
        return new ShopFragmentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) mView.findViewById(R.id.wv_shop);
    }

    @Override
    protected void initEventAndData() {
        // Relies on mWebView having been found in initView. The page needs JavaScript and DOM
        // storage, and a plain WebViewClient keeps link navigation inside this WebView.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        mWebView.addJavascriptInterface(new JSInterface(getContext(), mWebView, getActivity()), "AndroidWebView");
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onResume() {
        super.onResume();
        loadShop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadShop();
        }
    }

    private void loadShop() {
        // A missing id reads as "", which never equals the initial null, so the first showing
        // always sends a request. For example, with id "2" already loaded, hiding and showing the
        // tab again sends nothing, but after logging in as "3" a new address is fetched.
        String uid = getActivity().getSharedPreferences("user", Activity.MODE_PRIVATE).getString("id", "");
        if (!uid.equals(mLoadedUid)) {
            // Set before the reply arrives, so showing the tab again while the request is still
            // out does not send a second one.
            mLoadedUid = uid;
            mPresenter.shopOnline(uid);
        }
    }

    @Override
    public void callBackShopOnline(ServiceBean bean) {
        mWebView.loadUrl(bean.getResult());
    }

    @Override
    public void showError(String msg) {
        // 下次显示时再取一次地址
        mLoadedUid = null;
        ToastUtil.showShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
