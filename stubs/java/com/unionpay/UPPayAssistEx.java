// Stand-in for UnionPay's UPPayAssistEx: no pay app here, so the activity gets pay_result "cancel" unless a test set another.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    private static String nextResult;

    /** For tests only: the pay_result ("success", "fail", "cancel") of the next startPay; later ones are cancelled again. */
    public static synchronized void answerNextPay(String payResult) {
        nextResult = payResult;
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        final String result;
        synchronized (UPPayAssistEx.class) {
            result = nextResult != null ? nextResult : "cancel";
            nextResult = null;
        }
        if (!(context instanceof Activity)) return -1;
        final Activity activity = (Activity) context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("pay_result", result));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }
}
