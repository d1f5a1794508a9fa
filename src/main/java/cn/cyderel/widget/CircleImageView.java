/*
 * Clips the drawing to the largest circle centred in the view, with a radius of half the smaller
 * side; a 200x100 view gets a circle of radius 50 in its middle.
 */
package cn.cyderel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形的ImageView（头像用）：图片按控件内切圆裁剪后再画.
 */
public class CircleImageView extends ImageView {
    private final Path mClipPath = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore keep the clip limited to this view's own drawing; the Path is reset and
        // reused on each draw rather than allocated again.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
