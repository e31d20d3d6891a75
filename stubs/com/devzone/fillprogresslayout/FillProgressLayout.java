// Stand-in for FillProgressLayout (JitPack only, not on Maven Central): a layout whose background fills from the left to a progress.
package com.devzone.fillprogresslayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Progress runs 0..100; the filled part is drawn under the children in the theme's accent colour. */
public class FillProgressLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator animator;

    public FillProgressLayout(Context context) {
        this(context, null);
    }

    public FillProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, 0xFF3F51B5));
        a.recycle();
        setWillNotDraw(false);
    }

    /** Moves the fill to progress (clamped to 0..100), over 300 ms when animated. */
    public void setProgress(int value, boolean animated) {
        float target = Math.max(0, Math.min(100, value));
        if (animator != null) animator.cancel();
        if (!animated) {
            progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target).setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
