package com.obbevio.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/** Keeps a full-screen activity's content above the soft keyboard: its height follows the visible part of the window. */
public class AndroidKeyboardHeight {
    private final View child;
    private final FrameLayout.LayoutParams params;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidKeyboardHeight(activity);
    }

    private AndroidKeyboardHeight(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        params = (FrameLayout.LayoutParams) child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usable = r.bottom;
        if (usable == usableHeightPrevious) return;
        int full = child.getRootView().getHeight();
        // More than a quarter of the screen hidden: the keyboard is up.
        params.height = full - usable > full / 4 ? usable : FrameLayout.LayoutParams.MATCH_PARENT;
        child.requestLayout();
        usableHeightPrevious = usable;
    }
}
