/*
 * Shows a short toast through the App instance, so callers need no activity context.
 */
package cn.cyderel.utils;

import android.widget.Toast;

import cn.cyderel.App;

public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
