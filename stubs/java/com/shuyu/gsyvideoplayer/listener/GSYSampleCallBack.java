// Stand-in for GSYVideoPlayer's GSYSampleCallBack: the player callbacks the app overrides, doing nothing by default.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitSmallWidget(String url, Object... objects) {
    }
}
