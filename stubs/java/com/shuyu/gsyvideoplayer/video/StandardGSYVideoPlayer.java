// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the standard player the app's SampleCoverVideo extends.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Inflates no layout of its own, unlike the library's standard player.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private Drawable bottomProgressBarDrawable;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawable getBottomProgressBarDrawable() {
        return bottomProgressBarDrawable;
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        bottomProgressBarDrawable = drawable;
    }
}
