// Stand-in for com.iarcuschin.simpleratingbar.SimpleRatingBar: draws numberOfStars stars filled up to the rating; a tap sets it unless it is an indicator.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG), off = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int numberOfStars = 5;
    private float rating;
    private boolean indicator;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        // The attrs are not read, so the library's srb_ attributes (number of stars, rating,
        // indicator, colours, star size) have no effect. Colours and the 16 dp star size are
        // fixed.
        super(context, attrs);
        on.setColor(Color.parseColor("#FFB300"));
        off.setColor(Color.parseColor("#DDDDDD"));
    }

    public int getNumberOfStars() {
        return numberOfStars;
    }

    public void setNumberOfStars(int n) {
        numberOfStars = Math.max(0, n);
        rating = Math.min(rating, numberOfStars);
        requestLayout();
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(numberOfStars, rating));
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public boolean isIndicator() {
        return indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int h = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(resolveSize(h * numberOfStars, widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (numberOfStars == 0) return;
        float cell = (float) getWidth() / numberOfStars, r = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < numberOfStars; i++) {
            float cx = cell * i + cell / 2f, cy = getHeight() / 2f;
            canvas.drawPath(star(cx, cy, r), off);
            float part = Math.max(0, Math.min(1, rating - i));
            if (part > 0) {
                int save = canvas.save();
                canvas.clipRect(cx - r, 0, cx - r + 2 * r * part, getHeight());
                canvas.drawPath(star(cx, cy, r), on);
                canvas.restoreToCount(save);
            }
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path p = new Path();
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 5 * k - Math.PI / 2;
            float rr = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
            if (k == 0) p.moveTo(x, y); else p.lineTo(x, y);
        }
        p.close();
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (indicator || numberOfStars == 0) return false;
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Only the release sets the rating, and it rounds up to a whole star. For example,
            // with 5 stars across 200 px, a release at x=90 gives ceil(2.25) = 3. The library also
            // updates the rating while dragging and rounds by its step size.
            setRating((float) Math.ceil(e.getX() / getWidth() * numberOfStars));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
