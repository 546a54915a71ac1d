// Stand-in for RWidgetHelper's shared attribute handling (com.ruffian.library): shape backgrounds and state colours.
package com.ruffian.library.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

/** Reads the RView attributes: a rounded, bordered background and text colour per state (unable, pressed, selected, normal). */
final class RHelper {
    private RHelper() {}

    static void apply(final View v, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = v.getContext().obtainStyledAttributes(attrs, R.styleable.RView);
        try {
            final float radius = a.getDimension(R.styleable.RView_r_corner_radius, 0f);
            int border = a.getDimensionPixelSize(R.styleable.RView_r_border_width, 0);
            int bgNormal = a.getColor(R.styleable.RView_r_background_normal, 0);
            boolean hasBg = a.hasValue(R.styleable.RView_r_background_normal) || border > 0
                    || a.hasValue(R.styleable.RView_r_background_pressed) || a.hasValue(R.styleable.RView_r_background_selected);
            if (hasBg) {
                int bcNormal = a.getColor(R.styleable.RView_r_border_color_normal, 0);
                int bcSelected = a.getColor(R.styleable.RView_r_border_color_selected, bcNormal);
                StateListDrawable sl = new StateListDrawable();
                sl.addState(new int[]{-android.R.attr.state_enabled},
                        shape(a.getColor(R.styleable.RView_r_background_unable, bgNormal), radius, border, bcNormal));
                sl.addState(new int[]{android.R.attr.state_pressed},
                        shape(a.getColor(R.styleable.RView_r_background_pressed, bgNormal), radius, border, bcNormal));
                sl.addState(new int[]{android.R.attr.state_selected},
                        shape(a.getColor(R.styleable.RView_r_background_selected, bgNormal), radius, border, bcSelected));
                sl.addState(new int[]{}, shape(bgNormal, radius, border, bcNormal));
                v.setBackground(sl);
            }
            if (radius > 0) {
                v.setOutlineProvider(new ViewOutlineProvider() {
                    @Override public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                v.setClipToOutline(true);
            }
            if (v instanceof TextView && a.hasValue(R.styleable.RView_r_text_color_normal)) {
                int normal = a.getColor(R.styleable.RView_r_text_color_normal, 0);
                ((TextView) v).setTextColor(new ColorStateList(
                        new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                        new int[]{a.getColor(R.styleable.RView_r_text_color_unable, normal),
                                a.getColor(R.styleable.RView_r_text_color_pressed, normal),
                                a.getColor(R.styleable.RView_r_text_color_selected, normal), normal}));
            }
        } finally {
            a.recycle();
        }
    }

    private static GradientDrawable shape(int color, float radius, int border, int borderColor) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        if (border > 0) d.setStroke(border, borderColor);
        return d;
    }
}
