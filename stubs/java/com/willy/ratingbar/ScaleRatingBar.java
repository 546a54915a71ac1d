// Stand-in for com.willy.ratingbar.ScaleRatingBar: the BaseRatingBar star row.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike the library's ScaleRatingBar, this stub plays no scale animation on the stars when the
 * rating changes.
 */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
