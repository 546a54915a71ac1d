// Stand-in for cn.jiguang.imui.messages.ptr.PullToRefreshLayout: holds the message list; this stand-in has no pull gesture, refreshComplete() only puts the list back at rest.
package cn.jiguang.imui.messages.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshComplete() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(0);
    }
}
