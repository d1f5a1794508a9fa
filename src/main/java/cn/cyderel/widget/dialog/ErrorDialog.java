/*
 * Wraps a plain Dialog built from an error layout that has a content text, an OK button and a NO
 * button. Setters change the texts, the left icon, the size, the gravity and the cancel behaviour.
 * The constructor sets the layout and looks up the views at once, so any setter can be called
 * before show. Button clicks go to a MyDialog.Listener supplied through Listener, and those clicks
 * do not dismiss the dialog themselves.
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
public class ErrorDialog {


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
    private TextView mTextOK, mTextNO, mTextContext;


    public ErrorDialog(Activity activity) {
        // The dialog is created from the activity's context so it can attach to that activity's
        // window. The no-title feature is requested before the content view is set, as the window
        // requires.
        mDialog = new Dialog(activity, R.style.Loading_Dialog_Theme);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = mDialog.getWindow();
        window.setContentView(R.layout.dialog_error_pic);
        /**确定和取消*/
        mTextOK = (TextView) window.findViewById(R.id.tv_ok);
        mTextNO = (TextView) window.findViewById(R.id.tv_no);
        /**内容*/
        mTextContext = (TextView) window.findViewById(R.id.tv_contexts);
    }

    /**
     * 监听方法 Listener
     */
    public void Listener(final MyDialog.Listener listener) {

        // Each call replaces the earlier click handlers. A null listener leaves the buttons
        // clickable but doing nothing.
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

    /**
     * 设置dialog消失的监听事件。
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The dismiss listener runs whenever the dialog goes away, whether through dismiss, a back
        // press when cancelable, or a touch outside.
        mDialog.setOnDismissListener(listener);
    }

    public void setLayout(int width, int height) {
        window.setLayout(width, height);
    }

    /**
     * 重心位置
     */
    public void setGravity(int gravity) {
        // Passing -1 restores the centre gravity kept in mGravity. Any other value, such as
        // Gravity.BOTTOM, is applied as given.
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
        // Null or empty text falls back to the default label in mComplete, so setComplete(null)
        // resets the OK button.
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
        // The same fallback applies here: empty or null text restores the mCancel label.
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
        // GONE removes the NO button from the layout entirely, so the remaining views can take its
        // space.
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
        // Intrinsic bounds size the icon from the drawable itself. Passing null clears the left
        // icon.
        mTextContext.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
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
        // This only takes effect while the dialog is cancelable, since a touch outside cancels the
        // dialog.
        mDialog.setCanceledOnTouchOutside(bool);

    }

    public interface Listener {
        public void cancel();

        public void complete();
    }


}
