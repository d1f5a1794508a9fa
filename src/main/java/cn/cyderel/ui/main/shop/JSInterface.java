/*
 * Object registered as the shop page's AndroidWebView; it keeps none of its constructor arguments
 * and offers no methods.
 */
package cn.cyderel.ui.main.shop;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * 注册为网页中的 AndroidWebView 对象；网页目前不调用任何原生方法
 */
public class JSInterface {

    public JSInterface(Context context, WebView webView, Activity activity) {
    }
}
