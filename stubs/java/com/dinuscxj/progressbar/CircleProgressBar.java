// Stand-in for com.dinuscxj.progressbar.CircleProgressBar: a ProgressBar drawn as a ring whose arc shades from the start to the end colour.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircleProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int startColor = Color.parseColor("#3FC199");
    private Integer endColor; // follows the start colour until set
    private final int backColor = Color.parseColor("#E6E6E6");

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        invalidate();
    }

    /**
     * Draws only a grey ring and a solid gradient arc, with no text. The library's default style
     * is a ring of short lines with the percentage drawn in the middle.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setShader(null);
        paint.setColor(backColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        int max = getMax();
        if (max <= 0) return;
        float sweep = 360f * Math.min(getProgress(), max) / max;
        SweepGradient shader = new SweepGradient(oval.centerX(), oval.centerY(), new int[]{startColor, endColor != null ? endColor : startColor}, null);
        Matrix m = new Matrix();
        m.setRotate(-90, oval.centerX(), oval.centerY());
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
