/*
 * Shows a URL from the launching intent in an X5 web view, with an optional title bar, a progress
 * bar and JavaScript bridges named "pt" and "map_detail". Page-finish and load-error events are
 * posted on WjEventBus and received by subscribers that initData sets up near its end; these close
 * the shared loading dialog. Link clicks pass through the Alipay PayTask so that H5 payment pages
 * can be handled. The lifecycle callbacks pause, resume and destroy the web view.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.graphics.PixelFormat
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.obbevio.util.AbWifiUtil
import com.obbevio.view.weight.LoadWeb
import com.obbevio.view.weight.web.WebMethodsListener
import com.alipay.sdk.app.H5PayCallback
import com.alipay.sdk.app.PayTask
import com.alipay.sdk.util.H5PayResultModel
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.map.MapWebViewInterface
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.ForWebMethons
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.wj.eventbus.WjEventBus
import kotlinx.android.synthetic.main.web_layout.*

class WebActivity : PtBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window pixel format is set before super.onCreate, so it is already in place when the
        // base class's setup runs.
        window.setFormat(PixelFormat.TRANSLUCENT)
        super.onCreate(savedInstanceState)

    }

    override fun bindLayout(): Int {
        return R.layout.web_layout
    }

    // When true, back always finishes the activity instead of stepping back through web history;
    // only the presence of an "isFinsh" extra sets it, whatever the extra's value.
    var isFinsh = false


    override fun initData() {
        // Only the presence of each extra is checked, and a missing "title" extra hides the whole
        // title bar.
        if (intent.hasExtra("title"))
            title_content.text = intent.getStringExtra("title")
        if (intent.hasExtra("isFinsh"))
            isFinsh = true
        if (!intent.hasExtra("title")) title.visibility = View.GONE
        lin_back.setOnClickListener {
            // With a "close" extra, the back button leaves at once; otherwise it takes the same
            // history-aware path as the system back key.
            if (intent.hasExtra("close")) {
                finish()
            } else onBackPressed()
        }
        // Mixed-content mode exists only from Lollipop on, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var settings = webview.settings
            // 0: always allow mixed content
            settings.setMixedContentMode(0);
        }
        webview.webMethodsListener = object : WebMethodsListener {
            override fun onX5GeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback?): Boolean {
                // Every origin that asks for location is granted it, and the final false tells the
                // callback not to remember the grant.
                callback!!.invoke(origin, true, false)
                return true
            }

            override fun onX5ProgressChanged(view: WebView?, newProgress: Int) {
                progress_horizontal.progress = newProgress
                // A progress of 100 or more hides the bar, and any lower value shows it again, for
                // example when a new page starts loading.
                if (newProgress >= 100) progress_horizontal.visibility = View.GONE else progress_horizontal.visibility = View.VISIBLE
            }
        }
        webview.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Posts the finish event; the LOADFINSH subscriber in initData uses it to close
                // the loading dialog.
                WjEventBus.getInit().post(LoadWeb.LOADFINSH, "")
            }
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Both error overloads post LOADERROE, which LoadErrorListener handles by closing
                // the loading dialog.
                WjEventBus.getInit().post(LoadWeb.LOADERROE, "")
            }
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                WjEventBus.getInit().post(LoadWeb.LOADERROE, "")
            }
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)

            }

            fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                handler.cancel()
            }

            // For this older overload, returning false lets the web view load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                var url = request!!.url.toString()
                // Only http and https links reach the payment check; links with any other scheme
                // return true and are never loaded.
                if ((url.startsWith("http")) || (url.startsWith("https"))) {
                    // PayTask checks whether the URL is an Alipay H5 payment page. If it
                    // intercepts the URL, the callback later supplies a return URL, which is
                    // loaded through runOnUiThread because the web view must be used on the UI
                    // thread.
                    val payTask = PayTask(this@WebActivity)
                    var isIntercepted = payTask.payInterceptorWithUrl(url, true, object : H5PayCallback {
                        override fun onPayResult(h5PayResultModel: H5PayResultModel) {
                            url = h5PayResultModel.returnUrl
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread {
                                    webview.loadUrl(url);

                                }
                            }

                        }
                    });
                    // When the URL is not a payment page, the activity loads it itself and returns
                    // true so the web view does not load it a second time.
                    if (!isIntercepted) {
                        webview.loadUrl(url);
                    }
                    return true
                } else {
                    return true
                }
            }


        }


        // A URL ending in .jpg or .png is wrapped in a full-width img tag instead of being loaded
        // as a page; for example, "a/b.png" becomes a one-image HTML document.
        var url = intent.getStringExtra("url")
        try {
            if (url.endsWith(".jpg")||url.endsWith(".png")){
                webview.loadHtml("<img src='$url' style='width:100%'></img>")
            }else{
                webview.url = intent.getStringExtra("url")
            }
        } catch (e: Exception) {
            // An IllegalStateException is reported as a bad address and any other exception as an
            // unknown error; in both cases the activity closes.
            if (e is IllegalStateException) {
                Toast.makeText(this, "网址有误，请稍后重试", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                    Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        // On page finish, the loading dialog is closed only when the device reports network
        // connectivity.
        WjEventBus.getInit().subscribe(LoadWeb.LOADFINSH, String::class.java) {
            if (AbWifiUtil.isConnectivity(activity))
                ViewControl.getLoadingDialog()?.cancel()
        }
        WjEventBus.getInit().subscribe(LoadWeb.LOADERROE, String::class.java, LoadErrorListener)
        // Exposes two native objects to page JavaScript under the names "pt" and "map_detail".
        webview.setJavaToJs(ForWebMethons(this, webview), "pt")
        webview.setJavaToJs(MapWebViewInterface(this),"map_detail")
    }

    // Reloads the page and closes the loading dialog right away, rather than waiting for the
    // finish event.
    override fun resh() {
        webview.reload()
        ViewControl.getLoadingDialog()?.cancel()

    }

    override fun onBackPressed() {
        back()
    }

    private fun back() {
        // Finishes when isFinsh is set or there is no history; otherwise goes back one page.
        if (isFinsh || !webview.canGoBack()) {
            finish()
        } else {
            webview.goBack()
        }
    }

    // onPause and onStop both pause the web view and its timers, and onResume undoes this.
    override fun onStop() {
        webview.onPause()
        webview.pauseTimers()
        super.onStop()
    }

    override fun onPause() {
        webview.onPause()
        webview.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        webview.onResume()
        webview.resumeTimers()
        super.onResume()
    }

    override fun onDestroy() {
        // Unsubscribes the LOADFINSH listener and destroys the web view before the base teardown
        // runs.
        WjEventBus.getInit().remove(LoadWeb.LOADFINSH)
        webview.removeAllViews()
        webview.destroy()
        super.onDestroy()

    }

}
