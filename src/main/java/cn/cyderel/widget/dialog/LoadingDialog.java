/*
 * Wraps a single title-less Dialog, built once in the constructor with the loading theme and
 * layout, and shown or hidden through show and dissmiss.
 */
package cn.cyderel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import cn.cyderel.R;

/**
 * 描述:网络请求时显示的加载对话框
 */
public class LoadingDialog {

    private Dialog mDialog;

    public LoadingDialog(Context context) {
        mDialog = new Dialog(context, R.style.Loading_Dialog_Theme);
        // The no-title feature has to be requested before setContentView. Touches outside the
        // dialog do not close it.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.widget_loading_dialog);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        mDialog.show();
    }

    public void dissmiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
