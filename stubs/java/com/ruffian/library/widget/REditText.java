// Stand-in for com.ruffian.library.widget.REditText (RWidgetHelper): AppCompatEditText with the RView shape and state attributes.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The two-argument constructor uses the platform edit-text style, and the attributes go to RHelper
 * after the parent constructor has run.
 */
public class REditText extends androidx.appcompat.widget.AppCompatEditText {
    public REditText(Context context) {
        super(context);
    }

    public REditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RHelper.apply(this, attrs);
    }
}
