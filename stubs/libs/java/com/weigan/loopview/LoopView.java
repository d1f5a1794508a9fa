// Replacement for LoopView (com.weigan): a wheel picker showing a few items around the selected one; a drag or a tap above/below moves the selection.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;
    private List<String> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private OnItemSelectedListener mListener;
    private float mDownY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * mDensity);
    }

    /** Shows the items with the first one selected; the listener is not told. */
    public void setItems(List<String> items) {
        mItems = items;
        mSelectedIndex = 0;
        requestLayout();
        invalidate();
    }

    /** The text size in dp. */
    public void setTextSize(float size) {
        if (size > 0) {
            mPaint.setTextSize(size * mDensity);
            requestLayout();
            invalidate();
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2;
    }

    /** The user moved the wheel: select the index (kept within the items) and tell the listener if it changed. */
    private void select(int index) {
        if (mItems == null || mItems.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(mItems.size() - 1, index));
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            invalidate();
            if (mListener != null) {
                mListener.onItemSelected(index);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    // Dragging up shows the items further down the list.
                    select(mSelectedIndex - Math.round(dy / itemHeight()));
                } else {
                    float rowsFromCenter = (event.getY() - getHeight() / 2f) / itemHeight();
                    select(mSelectedIndex + Math.round(rowsFromCenter));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        mPaint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
        if (mItems == null) {
            return;
        }
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
        int half = (int) Math.ceil(centerY / itemHeight);
        for (int i = -half; i <= half; i++) {
            int index = mSelectedIndex + i;
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            mPaint.setColor(i == 0 ? Color.BLACK : 0xFFAFAFAF);
            canvas.drawText(String.valueOf(mItems.get(index)), centerX, centerY + i * itemHeight + baseline, mPaint);
        }
    }
}
