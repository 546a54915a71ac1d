// Stand-in for com.willy.ratingbar.BaseRatingBar: a row of star images; a tap on a star sets the rating (and tells the listener) unless the bar is an indicator.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars = 5;
    private float rating;
    private boolean indicator;
    private int starWidth, starHeight, starPadding;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Unlike the library, this stub reads none of the srb_ attributes from XML, such as star
        // count, rating, step size, star size, drawables or indicator. Every setting comes through
        // these setters, and stars start at 20dp square.
        starWidth = starHeight = (int) (20 * getResources().getDisplayMetrics().density);
        buildStars();
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        this.numStars = Math.max(0, numStars);
        buildStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        rating = Math.max(0, Math.min(numStars, value));
        fillStars();
        if (fromUser && listener != null) listener.onRatingChange(this, rating, true);
    }

    public void setIsIndicator(boolean isIndicator) {
        indicator = isIndicator;
    }

    public void setStarWidth(int width) {
        starWidth = width;
        buildStars();
    }

    public void setStarHeight(int height) {
        starHeight = height;
        buildStars();
    }

    public void setStarPadding(int padding) {
        starPadding = padding;
        buildStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(starWidth, starHeight);
            lp.leftMargin = lp.rightMargin = starPadding / 2;
            star.setOnClickListener(v -> {
                if (!indicator) setRating(stars, true);
            });
            addView(star, lp);
        }
        fillStars();
    }

    private void fillStars() {
        // Each star is either whole or empty, counted by Math.round(rating): 3.4 fills three stars
        // and 3.5 fills four. The library can instead fill part of a star according to its step
        // size.
        for (int i = 0; i < getChildCount() && i < numStars; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(new Star(i < Math.round(rating)));
        }
    }

    /** A five-pointed star, amber when filled, grey when empty. */
    static final class Star extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Star(boolean filled) {
            paint.setColor(filled ? Color.parseColor("#FFB300") : Color.parseColor("#DDDDDD"));
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path(getBounds().exactCenterX(), getBounds().exactCenterY(),
                    Math.min(getBounds().width(), getBounds().height()) / 2f), paint);
        }

        static Path path(float cx, float cy, float r) {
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

        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
        @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
