// Stand-in for com.wang.avi.AVLoadingIndicatorView: three pulsing dots shown by show() and removed by hide().
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 3f);
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub always draws white dots in one three-dot pulse. Unlike the library, it does not
        // read the indicatorName and indicatorColor attributes from XML.
        paint.setColor(Color.WHITE);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void show() {
        setVisibility(VISIBLE);
        if (!animator.isStarted()) animator.start();
    }

    public void hide() {
        animator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 3f, r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < 3; i++) {
            float d = Math.abs(phase - i - 0.5f);
            float k = d < 1 ? 1f - 0.5f * d : 0.5f;
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, r * k, paint);
        }
    }
}
