package com.obbevio.view.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A plain dialog in the given theme showing one view. */
public class MyDialog extends Dialog {
    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setView(View view) {
        setContentView(view);
    }
}
