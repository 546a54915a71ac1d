/*
 * Shows one tourist news item: a web view loads the article page, a header shows the title and
 * counts fetched by HttpManager.newsdetail, and a paged comment list below accepts inline replies.
 * initData sets up the page and two event-bus subscriptions, then clears isFrist. Each onResume
 * after that resets the paging state and reloads comments from page 0, so a new comment shows up
 * on return. Both subscriptions are removed by event code in onDestroy.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.obbevio.util.AbAppUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.LoadWeb
import com.obbevio.view.weight.MyDialog
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.ShareDialog
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity
import kotlinx.android.synthetic.main.activity_touristinfodetail.*

class TouristInfoDetailActivity :PtBaseActivity() {
    // Stays true until initData finishes, so onResume loads comments only once the views and
    // objectId are set up.
    private var isFrist = true
    var objectId = ""
    var commentAdapter: CommentListAdapter? = null
    lateinit var commentView:View
    // Guards getList against overlapping requests: cleared when a request starts and set back to
    // true only in the second callback passed to commentlist.
    private var isFinsh = true
    // Zero-based page index sent to commentlist; setListData moves it on by one and onResume
    // resets it to 0.
    private var commentPage = 0

    override fun bindLayout(): Int {
        return R.layout.activity_touristinfodetail
    }

    var url = ""
    override fun initData() {
        objectId = intent.getStringExtra("id")
        // An explicit url extra takes priority; without one, url stays empty here and the page is
        // loaded later in the newsdetail callback.
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url")
        }
        (input_share as ShareDialog).objectId = objectId
        share_img.setImageResource(R.drawable.send_fx)
        ViewControl.loadingDialog(this)
        webview.mWebView.loadUrl(url)
        // A ZXPLJ event makes the loaded page run its own JavaScript add() function.
        WjEventBus.getInit().subscribe(EventCodes.ZXPLJ, Int::class.java, object : EventLister<Any?> {
            override fun postResult(t: Any?) {
                webview.mWebView.loadUrl("javascript:add()")
            }
        })
        HttpManager.newsdetail(objectId) {
            if (!intent.hasExtra("url")) {

                this.url = it.url
                webview.mWebView.loadUrl(this.url)
            }

            news_title.text = it.title
            read.text = it.readCountText
            // Shows commentCount plus one, so a count of 4 is shown as "5浏览".
            count.text = "${it.commentCount + 1}浏览"
            val title = it.title
            val className = it.className
            input_comment.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        startActivity<InputCommentActivity>("id" to objectId, "name" to title, "className" to className)
                    }
                }
            )
        }
        // When the web view reports it has finished loading, the scroll view is shown at once;
        // 1000 ms later it is scrolled back to the top and the loading dialog is closed.
        WjEventBus.getInit().subscribe(LoadWeb.LOADFINSH, Int::class.java, object : EventLister<Any?> {
            override fun postResult(t: Any?) {
                webview.postDelayed(object :Runnable {
                    override fun run() {
                        scrollView.scrollTo(0,0)
                        ViewControl.loadingDialog?.cancel()
                    }
                },1000)
                scrollView.visibility=View.VISIBLE
            }
        })
        comment.setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                // Jumps the outer scroll view to the comment list's vertical offset.
                scrollView.scrollTo(0,comment_list.y.toInt())
            }

        })
        isFrist = false
    }

    // Wraps an HTML fragment in a page with a fixed-scale viewport and images capped at full
    // width; empty input gives an empty string.
    private fun getHtmlData(bodyHTML: String): String {
        if (AbStrUtil.isEmpty(bodyHTML)) {
            return ""
        }
        val ret =
            "<html><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                    " <style>{margin:0;padding:0;}img{max-width:100%;}</style><body>$bodyHTML</body></html>"
        return ret
    }

    // The first call, when the adapter is null, builds the adapter from this page's items and
    // wires the reply listener. Later calls only append new pages.
    private fun setListData(list: CommentMode) {
        if (commentAdapter == null) {
            commentAdapter = CommentListAdapter()
            commentAdapter!!.list = list.commentList.items
            comment_list.adapter = commentAdapter
            // Scrolling is turned off on the list so the outer scroll view moves the article and
            // the comments together.
            comment_list.layoutManager = CustomLinearLayoutManager(activity).setScrollEnabled(false)
            var dialog: MyDialog? = null
            commentAdapter!!.commentListener = object : CommentListAdapter.CommentListener {
                override fun input(index: Int, objectId: String, name: String, userId: String, ownerObjectId:String) {

                    runOnUiThread(
                        object : Runnable {
                            override fun run() {
                                // Each reply builds a fresh dialog and view, so the text field
                                // starts empty with a hint naming the person replied to.
                                commentView = LayoutInflater.from(activity)
                                    .inflate(R.layout.writecomment_layout, null)
                                dialog = ViewControl.customAlertDialog(activity, commentView, 0f, Gravity.BOTTOM)
                                val comment = commentView.findViewById<EditText>(R.id.inoutcomment_content)
                                val send = commentView.findViewById<Button>(R.id.send)

                                dialog?.setCanceledOnTouchOutside(true)
                                comment.text.clear()
                                comment.hint = "回复 $name:"
                                comment.requestFocus()
                                send.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(p0: View?) {
                                        // Empty text only shows a tip. A missing login opens
                                        // LoginActivity instead of sending.
                                        if (comment.text.isEmpty()) {
                                            ToastUtil.showTip(
                                                this@TouristInfoDetailActivity,
                                                getString(R.string.commentisnull)
                                            )
                                            return
                                        }
                                        if (Statices.userInfoMode == null) {
                                            startActivity<LoginActivity>()
                                            return
                                        }
                                        HttpManager.commentreplay(
                                            objectId,
                                            ownerObjectId,
                                            userId,
                                            comment.text.toString()
                                        ) {
                                            dialog?.cancel()
                                            AbAppUtil.closeSoftInput(activity)
                                            ToastUtil.showTip(
                                                this@TouristInfoDetailActivity,
                                                getString(R.string.commentsuccess)
                                            )
                                            // The returned reply goes to the front of the reply
                                            // list of the comment at index.
                                            commentAdapter!!.list[index].replyList.add(0, it)
                                            commentAdapter!!.notifyDataSetChanged()
                                        }
                                    }

                                })
                            }
                        })

                }

            }
            ViewControl.loadMore(activity, comment_list, commentAdapter!!) {}
        } else {
            // A page is appended only if its items are not all present already. For example, with
            // 10 items shown and a new page of 10, the inserted range starts at 20 - 10 = 10.
            if (!commentAdapter!!.list.containsAll(list.commentList.items)) {
                commentAdapter!!.list.addAll(list.commentList.items)
                commentAdapter!!.notifyItemRangeInserted(commentAdapter!!.list.size - list.commentList.items.size, list.commentList.items.size)
            }
        }
        // Pages are zero-based, so with pageCount 3 the adapter is marked finished once page 2
        // arrives.
        commentAdapter!!.isFinsh = list.commentList.page >= list.commentList.pageCount - 1
        commentPage++
    }

    private fun getList() {
        if (!isFinsh) {
            return
        }
        isFinsh = false
        HttpManager.commentlist(objectId, commentPage, {
            // A response without items skips setListData, so commentPage does not advance, but the
            // comment count is still updated.
            if (it.commentList?.items != null) {
                setListData(it)
            }
            setCommentCount(it.commentCount)
        }, {
            isFinsh = true
        })
    }

    private fun setCommentCount(commentCount: Int) {
        comment_count.text = "($commentCount)"
        comment_sl.text = "$commentCount"
    }

    override fun onResume() {
        super.onResume()
        // Drops the adapter so the next setListData rebuilds the list from page 0 instead of
        // appending to stale items.
        if(!isFrist){
            commentPage=0
            commentAdapter = null
            isFinsh = true
            getList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        WjEventBus.getInit().remove(LoadWeb.LOADFINSH)
        WjEventBus.getInit().remove(EventCodes.ZXPLJ)
    }
}
