/*
 * Loads one of six remote pages into a WebView, chosen by the "intent" integer extra (0 to 5).
 * getLayout reads the extra into mFlag, initView uses it to pick the toolbar title, and
 * initEventAndData sends the presenter the token field that matches that flag together with the
 * flag. The presenter replies through callBackServiceBean with a URL, which is then loaded, or
 * through showError with a toast. Any download the page starts is handed to another app through an
 * ACTION_VIEW intent.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyderel.R;
import cn.cyderel.base.BaseActivity;
import cn.cyderel.modle.bean.ServiceBean;
import cn.cyderel.presenter.activity.ServiceAcitivityPresenter;
import cn.cyderel.presenter.contract.ServiceActivityContract;
import cn.cyderel.utils.ToastUtil;

public class ServiceAcitivity extends BaseActivity<ServiceAcitivityPresenter> implements ServiceActivityContract.View,View.OnClickListener, DownloadListener {
    private LinearLayout mLltToolBarBack;
    private WebView mWebView;
    private int mFlag;
    /**
     * Fixed tokens, one per page; each is paired with its flag value in the switch in
     * initEventAndData.
     */
    private String serviceToken = "9f536150126cb02e43f3a01eb635c1e9";//服务协议
    private String buyToken = "055a87fed951afeaf0ea153ac42e8f54";//消费规则
    private String downLoadToken = "06580b4609ba9101fa4c89ffc858f82a";//下载
    private String aboutJFHToken = "e3012793fbc127b51cb896c0961f107e";//关于页面
    private String agentRuleToken = "894d52e51b4b5e63bb1da3c613c27e9c";//代理规则
    private String userAgreementToken = "974aa29cf5879545dbe49ec7eab1f8c8";//用户协议


    @Override
    protected ServiceAcitivityPresenter initPresenter() {
        return new ServiceAcitivityPresenter(this);
    }

    @Override
    protected int getLayout() {
        Intent intent = getIntent();
        // mFlag is stored here because initView and initEventAndData both read it; it is -1 when
        // the extra is absent.
        mFlag = intent.getIntExtra("intent", -1);
        return R.layout.activity_service_acitivity;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.wv_service);
        mLltToolBarBack = (LinearLayout) findViewById(R.id.llt_login_toolbar_back);
        TextView mToolBarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        // A flag outside 0 to 5 leaves the title text unchanged.
        if (mFlag == 1) {
            mToolBarTitle.setText("服务协议");
        }
        if (mFlag == 0) {
            mToolBarTitle.setText("消费规则");
        }
        if (mFlag == 2) {
            mToolBarTitle.setText("下载");
        }
        if (mFlag == 3) {
            mToolBarTitle.setText("关于示例商城O2O");
        }
        if (mFlag == 4) {
            mToolBarTitle.setText("代理规则");
        }
        if (mFlag == 5) {
            mToolBarTitle.setText("用户协议");
        }
    }

    @Override
    protected void initEventAndData() {
        mWebView.setDownloadListener(this);//触发下载需要为WebView说明
        mLltToolBarBack.setOnClickListener(this);

        // A flag outside 0 to 5 matches no case, so no request is sent and the WebView stays
        // blank.
        switch (mFlag) {
            case 0:
                mPresenter.getServiceBean(buyToken,mFlag);
                break;
            case 1:
                mPresenter.getServiceBean(serviceToken,mFlag);
                break;
            case 2:
                mPresenter.getServiceBean(downLoadToken,mFlag);
                break;
            case 3:
                mPresenter.getServiceBean(aboutJFHToken,mFlag);
                break;
            case 4:
                mPresenter.getServiceBean(agentRuleToken,mFlag);
                break;
            case 5:
                mPresenter.getServiceBean(userAgreementToken,mFlag);
                break;
        }
    }


    @Override
    public void showError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void callBackServiceBean(ServiceBean serviceBean) {
        // The settings are applied each time a result arrives, before the URL is loaded; wide
        // viewport with overview mode fits the page to the screen width, and the single-column
        // layout reflows the text.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.loadUrl(serviceBean.getResult());
        // With a WebViewClient set, links the page follows open inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());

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
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        // The download is not performed in the app: the URL goes to whichever activity handles
        // ACTION_VIEW for it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);

    }
}
