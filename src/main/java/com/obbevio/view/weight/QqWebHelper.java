package com.obbevio.view.weight;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/** Starts Tencent's X5 web core; pages fall back to the system WebView until (or unless) it is ready. */
public class QqWebHelper {
    public static void X5Init(Context context) {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(context.getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d("QqWebHelper", "X5 core " + (isX5 ? "loaded" : "not loaded, system WebView used"));
            }
        });
    }
}
