/*
 * Shows the detail screen for one activity. It reads the "id" extra, requests the detail through
 * HttpManager and, in the callback, fills the title, read count, comment count and an HTML body. A
 * second request with the same id follows right away. A focus listener on the scroll view runs
 * only once.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import kotlinx.android.synthetic.main.activity_activitydetail.*

class ActivityDetailActivity: PtBaseActivity(){
    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        title_content.text = getString(R.string.activitydetail)
        // The `!!` throws if the launching intent has no "id" extra, so every caller must supply
        // it.
        val id = intent.getStringExtra("id")!!
        HttpManager.activitydetail(id){
            news_title.text = it.title
            // A zero count hides the icon view instead of showing "0 浏览", and the read text is
            // left as laid out.
            if(it.readCount != 0){
                read.text = "${it.readCount} 浏览"
            }else{
                image.visibility = View.GONE
            }
            if(it.commentCount != 0){
                count.text = it.commentCountText
            }else{
                image1.visibility = View.GONE
            }

            // The content is rendered as HTML, with the charset given as the encoding.
            webview.loadDataWithBaseURL(null, it.content, "text/html", "UTF-8", null)
        }
        HttpManager.activitycount(id){

        }

        // One-shot listener: nudges the scroll view once when focus first changes
        scrollView.viewTreeObserver.addOnGlobalFocusChangeListener(
            object : ViewTreeObserver.OnGlobalFocusChangeListener{
                override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                    scrollView.scrollBy(0,0)
                    // Removing itself inside the callback keeps later focus changes from scrolling
                    // again.
                    scrollView.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
                }
            }
        )
    }

    override fun bindLayout(): Int {
        return R.layout.activity_activitydetail
    }
}
