/*
 * Loads a checkout web page in a WebView and signs the user in to it from the app.
 * initEventAndData reads the saved account, password and WeChat-login flag, then loads the URL
 * passed in the intent. After each page finishes, it calls the page's appLogin function with those
 * values, but only when the page's host matches the host of the starting URL. A chrome client
 * mirrors load progress on a progress bar, and onDestroy stops and destroys the WebView.
 */
package cn.cyderel.ui.main.myself.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONObject;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.presenter.activity.PayShopCarActivityPresenter;
import cn.cyderel.presenter.contract.PayShopCarActivityContract;
import cn.cyderel.ui.main.shop.JSInterface;
import cn.cyderel.utils.LogUtil;

public class PayShopCarActivity extends BaseActivity<PayShopCarActivityPresenter> implements
        PayShopCarActivityContract.View {
    private LinearLayout mLltToolbarBack;

    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Login type passed to appLogin: "2" when the saved isWXLogin flag is true, otherwise "1";
     * missing preference values default to empty strings and false.
     */
    private String mType;
    private String mAccount;
    private String mPassword;

    @Override
    protected PayShopCarActivityPresenter initPresenter() {
        return new PayShopCarActivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_shop_car;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.wv_web_load);
        mLltToolbarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        mProgressBar = (ProgressBar) findViewById(R.id.loadProgressBar);
        TextView mToolbarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        mToolbarTitle.setText("结算购物车");
    }

    @Override
    protected void initEventAndData() {
        mAccount = getSharedPreferences("user", Activity.MODE_PRIVATE).getString
                ("account", "");
        mPassword = getSharedPreferences("user", Activity.MODE_PRIVATE).getString
                ("password", "");
        boolean isWXLogin = getSharedPreferences("user", Activity.MODE_PRIVATE).getBoolean
                ("isWXLogin", false);
        if (isWXLogin) {
            mType = "2";
        } else {
            mType = "1";
        }

        mLltToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        WebSettings webSettings = mWebView.getSettings();
        //开启javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置文件编码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        //设置不能进行页面缩放
        mWebView.getSettings().setSupportZoom(false);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.getSettings().setDomStorageEnabled(true);
        // Exposes a JSInterface object to page scripts under the name AndroidWebView, so pages
        // loaded here can call back into the app.
        mWebView.addJavascriptInterface(new JSInterface(this, mWebView, this), "AndroidWebView");
        // 单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The host is taken once from the intent URL; with no url extra it stays null, and
        // isSameHost then rejects every page, so appLogin is never injected.
        final String startHost = url == null ? null : Uri.parse(url).getHost();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.e(url);
                if (!isSameHost(url, startHost)) {
                    return;
                }
                // 参数以JS字符串字面量传入，避免引号等字符破坏脚本
                view.loadUrl("javascript:appLogin(" + JSONObject.quote(mAccount) + "," +
                        JSONObject.quote(mPassword) + "," + JSONObject.quote(mType) + ")");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * Compares hosts case-insensitively and returns false if either input is null or the page URL
     * has no host, so a page whose host differs only in letter case still matches.
     */
    private static boolean isSameHost(String pageUrl, String host) {
        if (pageUrl == null || host == null) {
            return false;
        }
        String pageHost = Uri.parse(pageUrl).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(host);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView.clearHistory();
        }
    }


    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 the bar is hidden; any lower value shows a hidden bar again and sets its
            // progress, so each new page load brings the bar back.
            if (progress == 100) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == mProgressBar.getVisibility())
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
            }
            super.onProgressChanged(view, progress);
        }
    }
}
