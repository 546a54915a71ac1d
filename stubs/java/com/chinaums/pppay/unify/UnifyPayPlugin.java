// Stand-in for the UMS unified pay SDK's UnifyPayPlugin: no pay app here, so every request ends unpaid (cancelled).
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    public static final String CODE_SUCCESS = "0000";
    public static final String CODE_CANCEL = "1000";
    private static UnifyPayPlugin instance;
    private static String[] nextAnswer;
    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin();
        return instance;
    }

    /** For tests only: the answer to the next request (code, info); later requests are cancelled again. */
    public static synchronized void answerNextRequest(String resultCode, String resultInfo) {
        nextAnswer = new String[]{resultCode, resultInfo};
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final String[] answer;
        synchronized (UnifyPayPlugin.class) {
            answer = nextAnswer != null ? nextAnswer : new String[]{CODE_CANCEL, "支付已取消"};
            nextAnswer = null;
        }
        final UnifyPayListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onResult(answer[0], answer[1]);
            }
        });
    }
}
