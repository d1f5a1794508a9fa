/*
 * Confirmation dialog built from one layout with a title, content text, OK button and NO button.
 * It offers setters for the texts, size, gravity and cancel behaviour. Views are looked up in the
 * constructor, so callers configure the instance, attach a Listener, and then call show. Its
 * nested Listener interface is also what ErrorDialog and PaySuccessDialog forward their button
 * clicks to.
 */
package cn.cyderel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.cyderel.R;

/**
 * 描述:对话框
 */
public class MyDialog {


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
     * 标题、按钮和内容
     */
    private TextView mTextTitle, mTextOK, mTextNO, mTextContext;


    public MyDialog(Activity activity) {
        // The dialog is created from the activity's context so it can attach to that activity's
        // window. The no-title request must come before setContentView.
        mDialog = new Dialog(activity, R.style.Loading_Dialog_Theme);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_deletedata);
        /**标题*/
        mTextTitle = (TextView) window.findViewById(R.id.tv_title);
        /**确定和取消*/
        mTextOK = (TextView) window.findViewById(R.id.tv_ok);
        mTextNO = (TextView) window.findViewById(R.id.tv_no);
        /**内容*/
        mTextContext = (TextView) window.findViewById(R.id.tv_contexts);
    }

    /**
     * 监听方法 Listener
     */
    public void Listener(final Listener listener) {

        // Calling this again replaces both handlers. Clicks only reach the listener and do not
        // dismiss the dialog, so the listener has to call dismiss itself.
        mTextOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) listener.complete();
            }
        });
        mTextNO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) listener.cancel();
            }
        });
    }

    public void setLayout(int width, int height) {
        window.setLayout(width, height);
    }

    /**
     * 重心位置
     */
    public void setGravity(int gravity) {
        // -1 means the default centre gravity from mGravity. Any other value, such as Gravity.TOP,
        // is passed straight to the window.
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
        // Null or empty text restores the default label in mComplete instead of leaving a blank
        // button.
        if (mesg != null && !"".equals(mesg)) {
            mTextOK.setText(mesg);
        } else {
            mTextOK.setText(mComplete);
        }
    }

    /**
     * 取消
     */
    public void setCancel(String mesg) {
        if (mesg != null && !"".equals(mesg)) {
            mTextNO.setText(mesg);
        } else {
            mTextNO.setText(mCancel);
        }
    }

    /**
     * 删除取消
     */
    public void setCancelGone(boolean bool) {
        // true removes the NO button from the layout, which turns this into a single-button
        // dialog.
        if (bool) {
            mTextNO.setVisibility(View.GONE);
        } else {
            mTextNO.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示dialog
     */
    public void show() {
        mDialog.show();
    }

    /**
     * 设置标题
     */
    public void setTitle(String mesg) {
        // An empty or null title falls back to the mTitle default.
        if (mesg != null && !"".equals(mesg)) {
            mTextTitle.setText(mesg);
        } else {
            mTextTitle.setText(mTitle);
        }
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
     * 是否可以取消dialog
     */
    public void cancelable(boolean bool) {
        mDialog.setCancelable(bool);
    }

    /**
     * 是否可以触控取消
     */
    public void canceledOnTouchOutside(boolean bool) {
        // This only has an effect while the dialog is cancelable.
        mDialog.setCanceledOnTouchOutside(bool);
    }

    public interface Listener {
        public void cancel();

        public void complete();
    }
}
