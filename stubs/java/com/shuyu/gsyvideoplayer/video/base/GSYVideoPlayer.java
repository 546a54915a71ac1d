// Stand-in for GSYVideoPlayer's GSYVideoPlayer: the touch handling of the picture area (tap, double tap, drag).
package com.shuyu.gsyvideoplayer.video.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer implements View.OnTouchListener {
    private GestureDetector gestureDetector;
    private float downX, downY;
    private boolean moving;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init(Context context) {
        super.init(context);
        if (mTextureViewContainer != null) mTextureViewContainer.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector == null) gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
        // A fullscreen copy always allows a drag here, since this stub has no touch setting for
        // fullscreen; GSYVideoPlayer instead checks its own fullscreen touch flag in fullscreen
        // and uses mIsTouchWiget only outside fullscreen.
        boolean dragAllowed = mIsTouchWiget || mIfCurrentIsFullscreen;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!moving && dragAllowed && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    moving = true;
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                if (moving) touchSurfaceMove(dx, dy, event.getY());
                break;
            default:
                break;
        }
        if (!moving) gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Tapping the picture: shows or hides the controls; the app's subclass decides which. */
    protected void onClickUiToggle() {
    }

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    /** Deciding what a drag adjusts (seek, volume, brightness); there is nothing to adjust here. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    /** Applying a drag; there is no decoded stream to seek in here. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }
}
