// Stand-in for com.github.chrisbanes.photoview.PhotoView: an ImageView that fits its image and zooms it by a scale (set in code or by pinching).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MIN = 1f, MAX = 3f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setScale(scale * d.getScaleFactor());
                return true;
            }
        });
    }

    public float getMinimumScale() {
        return MIN;
    }

    public float getMaximumScale() {
        return MAX;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // A scale outside 1 to 3 is clamped here, so 5 becomes 3. PhotoView throws
        // IllegalArgumentException for a scale outside its minimum and maximum.
        this.scale = Math.max(MIN, Math.min(MAX, scale));
        update();
    }

    /** The zoom is applied at once; there is no animation here. */
    public void setScale(float scale, boolean animate) {
        setScale(scale);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Only pinch zoom is handled, and it always centres on the view rather than on the pinch
        // focus. The library's drag to pan and double-tap zoom steps are absent.
        return detector.isInProgress() || super.onTouchEvent(event);
    }

    // fit the image in the view, then zoom about the view's centre
    private void update() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        matrix.postScale(scale, scale, w / 2f, h / 2f);
        setImageMatrix(matrix);
    }
}
