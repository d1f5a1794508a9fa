/*
 * Watches text edits and, after each change, rescans every EditText in the list, telling the
 * listener whether all of them hold at least minLength characters after trimming. The changed text
 * s is only logged, so one instance can be added to several fields and any edit re-evaluates the
 * whole group.
 */
package cn.cyderel.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.cyderel.utils.LogUtil;

import java.util.List;

/**
 * 描述:文本监听
 */

public class MyTextWatcher implements TextWatcher {

    private List<EditText> editTexts;
    private int minLength;
    private OnInputCompletedListener listener;

    public MyTextWatcher(List<EditText> editTexts, int minLength, OnInputCompletedListener listener) {
        this.editTexts = editTexts;
        this.minLength = minLength;
        this.listener = listener;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        LogUtil.e("demo_tag", "editTexts-------------------------" + editTexts);
        // With a null or empty list, a null listener, or a minLength of zero or less, the listener
        // gets no callback at all, not even false.
        if (null == editTexts || null == listener || minLength <= 0 || editTexts.size() == 0) return;
        for (int i = 0; i < editTexts.size(); i++) {
            LogUtil.e("demo_tag", "text----------------------------------------" + s);
            LogUtil.e("demo_tag", "editTexts.get(index).getText().toString().trim().length()----------------------------" + editTexts.get(i).getText().toString().trim().length());
            // The first short field ends the scan with false. For example, with minLength 6, a
            // field holding "  abc " trims to length 3 and fails, so later fields are not checked.
            if (editTexts.get(i).getText().toString().trim().length() < minLength) {
                listener.onInputCompleted(false);
                return;
            }
        }
        listener.onInputCompleted(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnInputCompletedListener {
        void onInputCompleted(boolean isCompleted);
    }
}
