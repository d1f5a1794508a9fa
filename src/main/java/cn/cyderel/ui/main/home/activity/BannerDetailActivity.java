/*
 * Opens the link from the "address" extra inside a WebView, with JavaScript and DOM storage
 * enabled and UTF-8 as the default text encoding. A missing extra leaves the page blank. The back
 * button finishes the screen, and the WebView is destroyed in onDestroy.
 */
package cn.cyderel.ui.main.home.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.SimpleActivity;

/**
 * 广告详情：在WebView里打开Banner的链接（extra "address"）.
 */
public class BannerDetailActivity extends SimpleActivity implements View.OnClickListener {

    private WebView mWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.wv_banner_detail);
        TextView toolbarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        toolbarTitle.setText("活动详情");
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps link clicks loading in this WebView instead of passing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        String address = getIntent().getStringExtra("address");
        if (address != null) {
            mWebView.loadUrl(address);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so the WebView's resources are released when the screen
        // goes away.
        mWebView.destroy();
    }
}
