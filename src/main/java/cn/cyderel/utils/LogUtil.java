/*
 * Thin wrappers over android.util.Log; the one-argument methods use the fixed tag "cyderel".
 */
package cn.cyderel.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "cyderel";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
