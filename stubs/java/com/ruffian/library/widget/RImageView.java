// Stand-in for com.ruffian.library.widget.RImageView (RWidgetHelper): AppCompatImageView with the RView shape and state attributes.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RImageView extends androidx.appcompat.widget.AppCompatImageView {
    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RHelper.apply(this, attrs);
    }
}
