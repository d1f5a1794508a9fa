// Stand-in for the UMeng share and sign-in service: no share app is started; nobody is signed in unless a test hands over one.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private Map<String, String> mNextIdentity;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** For a test only: the user info (openid, unionid, name, iconurl, gender) the next sign-in answers with, once. */
    public void signInNextWith(Map<String, String> info) {
        mNextIdentity = info;
    }

    /** Answers on the UI thread: onStart, then onComplete with the handed-over identity, else onError (not signed in). */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> info = mNextIdentity;
        mNextIdentity = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (info == null) {
                    listener.onError(platform, 2, new IllegalStateException("没有安装" + platform + "客户端，未登录"));
                } else {
                    listener.onComplete(platform, 2, info);
                }
            }
        });
    }
}
