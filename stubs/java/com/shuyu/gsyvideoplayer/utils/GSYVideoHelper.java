// Stand-in for GSYVideoPlayer's GSYVideoHelper: one list player with its options; no small window is ever opened here.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {
    private final StandardGSYVideoPlayer player;
    private GSYVideoHelperBuilder builder;
    /**
     * Nothing in this stub ever sets playPosition or playTAG; they change only when
     * releaseVideoPlayer resets them. In GSYVideoPlayer, the helper records the list position and
     * tag of the item that startPlay begins playing.
     */
    private int playPosition = -1;
    private String playTAG = "";
    private boolean small;

    public GSYVideoHelper(Context context) {
        player = new StandardGSYVideoPlayer(context);
    }

    public GSYVideoHelperBuilder getGsyVideoOptionBuilder() {
        return builder;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
        if (builder == null) return;
        player.setVideoAllCallBack(builder.videoAllCallBack);
        player.setIsTouchWiget(builder.isTouchWiget);
        player.setRotateViewAuto(builder.rotateViewAuto);
        player.setLockLand(builder.lockLand);
        player.setShowFullAnimation(builder.showFullAnimation);
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTAG;
    }

    public boolean isSmall() {
        return small;
    }

    public void smallVideoToNormal() {
        small = false;
    }

    public void releaseVideoPlayer() {
        player.release();
        playPosition = -1;
        playTAG = "";
        small = false;
    }

    public static class GSYVideoHelperBuilder {
        boolean hideStatusBar, needLockFull, cacheWithPlay, showFullAnimation = true, rotateViewAuto = true, lockLand;
        boolean isTouchWiget = true, isTouchWigetFull = true;
        GSYSampleCallBack videoAllCallBack;

        public GSYVideoHelperBuilder setHideStatusBar(boolean b) { hideStatusBar = b; return this; }
        public GSYVideoHelperBuilder setNeedLockFull(boolean b) { needLockFull = b; return this; }
        public GSYVideoHelperBuilder setCacheWithPlay(boolean b) { cacheWithPlay = b; return this; }
        public GSYVideoHelperBuilder setShowFullAnimation(boolean b) { showFullAnimation = b; return this; }
        public GSYVideoHelperBuilder setRotateViewAuto(boolean b) { rotateViewAuto = b; return this; }
        public GSYVideoHelperBuilder setLockLand(boolean b) { lockLand = b; return this; }
        public GSYVideoHelperBuilder setIsTouchWiget(boolean b) { isTouchWiget = b; return this; }
        public GSYVideoHelperBuilder setIsTouchWigetFull(boolean b) { isTouchWigetFull = b; return this; }
        public GSYVideoHelperBuilder setVideoAllCallBack(GSYSampleCallBack callBack) { videoAllCallBack = callBack; return this; }
    }
}
