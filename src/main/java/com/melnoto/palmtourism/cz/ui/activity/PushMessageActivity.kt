/*
 * Shows one push message. It fetches the message by the "id" extra, then fills the title bar and
 * the heading, and renders the HTML body in a WebView.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.webkit.WebView
import android.widget.TextView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.PushLisData
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity

class PushMessageActivity : PtBaseActivity() {

    override fun bindLayout(): Int =R.layout.activity_pushmessage

    override fun initData() {
        HttpManager.tsxxxx(intent.getStringExtra("id"),{ it: PushLisData ->
            title_content.text = it.title
            findViewById<TextView>(R.id.news_title).text = it.title
            // The content is loaded as an HTML string with a null base URL, so the WebView treats
            // it as coming from "about:blank".
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, it.content,"text/html; charset=UTF-8", "UTF-8", null)
        })
    }
}
