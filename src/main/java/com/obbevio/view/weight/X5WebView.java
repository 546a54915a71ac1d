/*
 * Sets page settings and a chrome client once from each constructor, and forwards progress and
 * geolocation prompts to an optional listener that can be swapped at any time; the public methods
 * below are thin wrappers over WebView loading and the JavaScript bridge.
 */
package com.obbevio.view.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.obbevio.view.weight.web.WebMethodsListener;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/** X5 web view with JavaScript, DOM storage and geolocation on; progress and location prompts go to webMethodsListener. */
public class X5WebView extends WebView {
    /**
     * Null until set and read on each callback, so events before setWebMethodsListener get no
     * listener call or only the default handling.
     */
    private WebMethodsListener webMethodsListener;

    public X5WebView(Context context) {
        super(context);
        setup();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setup() {
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setGeolocationEnabled(true);
        // Lays the page out at the width its viewport meta tag asks for, then zooms out so it fits
        // the view.
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (webMethodsListener != null) webMethodsListener.onX5ProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // The listener returns true when it has answered the callback itself; false or no
                // listener falls back to the default prompt handling.
                if (webMethodsListener == null || !webMethodsListener.onX5GeolocationPermissionsShowPrompt(origin, callback))
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    public WebMethodsListener getWebMethodsListener() {
        return webMethodsListener;
    }

    public void setWebMethodsListener(WebMethodsListener listener) {
        webMethodsListener = listener;
    }

    /** Loads url. */
    public void setUrl(String url) {
        loadUrl(url);
    }

    /** Shows an HTML fragment. */
    public void loadHtml(String html) {
        // No base URL is given, so relative links and resources in html have nothing to resolve
        // against.
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /** Exposes obj to the page's JavaScript as window.name. */
    @SuppressLint("JavascriptInterface")
    public void setJavaToJs(Object obj, String name) {
        addJavascriptInterface(obj, name);
    }
}
