/*
 * Wraps a web view and reports load results as events instead of callbacks: listeners subscribe to
 * LOADFINSH and LOADERROE on the event bus. setUrl loads pages and setJavaToJs exposes Java
 * objects to script. The events carry only an empty string, so a listener cannot tell which
 * LoadWeb or page sent them.
 */
package com.obbevio.view.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wj.eventbus.WjEventBus;

/**
 * Holds one {@link X5WebView} (mWebView) that opens links in itself and posts LOADFINSH (page
 * loaded) or LOADERROE (load failed) on {@link WjEventBus}, with "" as value.
 */
public class LoadWeb extends FrameLayout {
    public static final String LOADFINSH = "loadweb_finsh";
    public static final String LOADERROE = "loadweb_error";
    public X5WebView mWebView;

    public LoadWeb(Context context) {
        this(context, null);
    }

    public LoadWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new X5WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the web view load every link itself instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Posted each time a page finishes loading, including pages reached by links.
                WjEventBus.getInit().post(LOADFINSH, "");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback posts on every failure it reports.
                WjEventBus.getInit().post(LOADERROE, "");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The newer callback also reports failed sub-resources such as images, so only
                // main-frame failures, or failures without a request, post the error.
                if (request == null || request.isForMainFrame()) WjEventBus.getInit().post(LOADERROE, "");
            }
        });
    }

    public void setUrl(String url) {
        mWebView.loadUrl(url);
    }

    /** Exposes obj to the page's JavaScript as window.name. */
    public void setJavaToJs(Object obj, String name) {
        mWebView.setJavaToJs(obj, name);
    }
}
