// Stand-in for GSYVideoPlayer's GSYVideoType (the scaling mode of the video picture).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }
}
