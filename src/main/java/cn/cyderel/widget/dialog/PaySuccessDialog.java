/*
 * Payment-success notice built from a single-button layout, with a content text that can carry a
 * left icon and an OK button. It follows the same pattern as ErrorDialog but has no NO button, so
 * the MyDialog.Listener given to Listener only ever receives complete, never cancel. Callers set
 * the texts and flags, optionally register a dismiss listener, and then call show.
 */
package cn.cyderel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.cyderel.R;

/**
 * 描述:对话框
 */
public class PaySuccessDialog {


    /**
     * dialog对象
     */
    private Dialog mDialog;
    /**
     * window
     */
    private Window window;

    /**
     * 重心
     */
    private int mGravity = Gravity.CENTER;
    /**
     * 标签
     */
    private String mTitle = "提示";
    /**
     * 内容
     */
    private String mContant = "点击清除";
    /**
     * 确定
     */
    private String mComplete = "确定";
    /**
     * 取消
     */
    private String mCancel = "取消";
    /**
     * 宽
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 高
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 按钮和内容
     */
    private TextView mTextOK, mTextContext;


    public PaySuccessDialog(Activity activity) {
        // The dialog is created from the activity's context so it can attach to that activity's
        // window. The no-title request comes before the content view is set, as the window
        // requires.
        mDialog = new Dialog(activity, R.style.Loading_Dialog_Theme);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_pay_success);
        /**确定*/
        mTextOK = (TextView) window.findViewById(R.id.tv_ok);
        /**内容*/
        mTextContext = (TextView) window.findViewById(R.id.tv_contexts);
    }

    /**
     * 监听方法 Listener
     */
    public void Listener(final MyDialog.Listener listener) {

        // Each call replaces the earlier OK handler. The click does not dismiss the dialog, so the
        // listener should call dismiss.
        mTextOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) listener.complete();
            }
        });
    }

    /**
     * 设置dialog消失的监听事件。
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // This runs however the dialog closes, including a back press or an outside touch when
        // those are allowed.
        mDialog.setOnDismissListener(listener);
    }

    public void setLayout(int width, int height) {
        window.setLayout(width, height);
    }

    /**
     * 重心位置
     */
    public void setGravity(int gravity) {
        // -1 restores the centre gravity kept in mGravity. Any other value is applied directly.
        if (gravity == -1) {
            window.setGravity(mGravity);
        } else {
            window.setGravity(gravity);
        }
    }

    /**
     * 确定
     */
    public void setComplete(String mesg) {
        // Null or empty text restores the default mComplete label.
        if (mesg != null && !"".equals(mesg)) {
            mTextOK.setText(mesg);
        } else {
            mTextOK.setText(mComplete);
        }
    }

    /**
     * 显示dialog
     */
    public void show() {
        mDialog.show();
    }

    /**
     * dialog消失
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 设置内容区域
     */
    public void setContant(String mesg) {
        mTextContext.setText(mesg);
    }

    /**
     * 设置内容的左侧图标
     */
    public void setContantDrawableLeft(Drawable drawableLeft) {
        // The drawable's own size is used for the icon, and passing null removes it.
        mTextContext.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }


    /**
     * 是否可以取消dialog
     */
    public void cancelable(boolean bool) {
        // false blocks the back key and also blocks outside touches from closing the dialog.
        mDialog.setCancelable(bool);
    }

    /**
     * 是否可以触控取消
     */
    public void canceledOnTouchOutside(boolean bool) {
        // Outside touches close the dialog only while it is cancelable.
        mDialog.setCanceledOnTouchOutside(bool);

    }

    public interface Listener {
        public void cancel();

        public void complete();
    }


}
