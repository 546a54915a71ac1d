// Stand-in for GSYVideoPlayer's render view holder (the view the picture would be drawn on).
package com.shuyu.gsyvideoplayer.render;

import android.view.View;

public class GSYRenderView {
    private final View showView;

    public GSYRenderView(View showView) {
        this.showView = showView;
    }

    public View getShowView() {
        return showView;
    }
}
