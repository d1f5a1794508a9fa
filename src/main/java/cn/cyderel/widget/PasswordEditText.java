/*
 * EditText filled one digit at a time through addPassword and trimmed through deleteLastPassword,
 * with the digits masked as dots and the length capped at six.
 */
package cn.cyderel.widget;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：由下方的数字键一位一位地输入，最多6位，显示为圆点.
 */
public class PasswordEditText extends EditText {
    private static final int PASSWORD_LENGTH = 6;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * 追加一位，已满6位时不再追加.
     */
    public void addPassword(String number) {
        // Calls made once six characters are present are ignored, so addPassword never takes the
        // text beyond PASSWORD_LENGTH.
        if (getText().length() < PASSWORD_LENGTH) {
            append(number);
        }
    }

    /**
     * 删除最后一位，没有内容时什么也不做.
     */
    public void deleteLastPassword() {
        int length = getText().length();
        if (length > 0) {
            // Removes only the last character and keeps the earlier digits in their order.
            getText().delete(length - 1, length);
        }
    }
}
