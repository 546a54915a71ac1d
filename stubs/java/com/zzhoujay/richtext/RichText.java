// Stand-in for com.zzhoujay.richtext.RichText: renders HTML into a TextView with Html.fromHtml, links clickable, <img> loaded by Glide to the view's width.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public final class RichText {
    private static File cacheDir;
    private final String html;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    /** Where cached images would go; Glide keeps its own disk cache, so this only makes the folder. */
    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(final TextView textView) {
        Html.ImageGetter getter = source -> {
            final Slot slot = new Slot();
            Glide.with(textView).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable d, Transition<? super Drawable> t) {
                    int avail = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : avail;
                    int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 0;
                    if (avail > 0 && w > avail) {
                        h = h * avail / w;
                        w = avail;
                    }
                    d.setBounds(0, 0, w, h);
                    slot.inner = d;
                    slot.setBounds(0, 0, w, h);
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            return slot;
        };
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Holds the place of an image until it has loaded. */
    private static final class Slot extends Drawable {
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override public void setAlpha(int alpha) {}
        @Override public void setColorFilter(ColorFilter colorFilter) {}
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
