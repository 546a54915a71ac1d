package com.obbevio.view.weight.web;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebView;

/** Page events an {@link com.obbevio.view.weight.X5WebView} hands to its owner. */
public interface WebMethodsListener {
    boolean onX5GeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback);

    void onX5ProgressChanged(WebView view, int newProgress);
}
