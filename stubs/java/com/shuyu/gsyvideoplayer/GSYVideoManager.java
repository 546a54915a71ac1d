// Stand-in for GSYVideoPlayer's GSYVideoManager: tracks the one player that plays; decodes nothing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYBaseVideoPlayer listener;
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    /** The player that now plays; a different one that played before is reset. */
    public void setListener(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer old = listener;
        listener = player;
        if (old != null && old != player) old.release();
    }

    /** Hands the playing role to another view of the same video (fullscreen copy and back) without a reset. */
    public void switchListener(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        if (listener == from) listener = to;
    }

    public static void onPause() {
        GSYBaseVideoPlayer p = INSTANCE.listener;
        if (p != null) p.onVideoPause();
    }

    public static void onResume() {
        GSYBaseVideoPlayer p = INSTANCE.listener;
        if (p != null) p.onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer p = INSTANCE.listener;
        INSTANCE.listener = null;
        if (p != null) p.release();
    }

    /** Leaves fullscreen if a fullscreen player is shown in this context's activity; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.backFromFull(context);
    }

    public boolean isPlaying() {
        return listener != null && listener.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** Playback position (ms) of the playing player. */
    public long getPlayPosition() {
        return listener != null ? listener.getCurrentPositionWhenPlaying() : 0;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Nothing is downloaded here, so there is no cache to clear. */
    public void clearAllDefaultCache(Context context) {
    }
}
