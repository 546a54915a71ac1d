/*
 * An instance holds one context for toastError, while the static methods take a context on each
 * call. Every path ends in show.
 */
package com.obbevio.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short toasts, shown on the main thread whatever thread asks. */
public class ToastUtil {
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    private ToastUtil(Context context) {
        this.context = context;
    }

    public static ToastUtil newInstance(Context context) {
        return new ToastUtil(context);
    }

    public void toastError(String msg) {
        showTip(context, msg);
    }

    public static void showTip(Context context, String msg) {
        show(context, msg, -1);
    }

    static void show(Context context, final String msg, final int gravity) {
        // A null context or message shows nothing.
        if (context == null || msg == null) return;
        // The application context is used when there is one, so a queued toast does not hold on to
        // an activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = () -> {
            Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
            // -1 keeps the default position; any other value is used as a Gravity flag.
            if (gravity != -1) toast.setGravity(gravity, 0, 0);
            toast.show();
        };
        // On the main thread the toast shows at once; from any other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
