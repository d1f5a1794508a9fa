/*
 * Shows a message dialog whose only button has a null listener, so pressing it just closes the
 * dialog.
 */
package cn.cyderel.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 提示对话框，只有一个“确定”按钮
 */
public class DialogUtil {

    public static void showDialog(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
