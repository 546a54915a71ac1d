/*
 * Shows a paged list of comments for the object id passed in the intent and lets users post
 * replies to individual comments. initData loads the first page. setListData builds the adapter
 * from the first result and appends later pages, while the adapter's load-more hook calls getList
 * for the next page. isFinsh keeps one list request in flight at a time, and commentPage counts
 * the pages already shown. When the screen comes back after the first load, onResume drops the
 * adapter and reloads from page zero.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.obbevio.util.AbAppUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.MyDialog
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ktutils.startActivity
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_commentlist.*

/**
 * 評論
 */
class CommentListActivity : PtBaseActivity() {

    override fun bindLayout(): Int {
        return R.layout.activity_commentlist
    }

    // Index of the next page to request; it starts at 0 and grows by one after each page is added
    // in setListData.
    private var commentPage = 0
    private var objectId = ""

    private var name = ""
    private var isFirst = true //是否是第一次进入
    // True when no list request is pending; getList clears it before requesting, and the request's
    // completion callback sets it back.
    private var isFinsh = true
    private var className = ""


    override fun initData() {
        title_content.text = getString(R.string.commentlist)
        objectId = intent.getStringExtra("id")
        name = intent.getStringExtra("name")
        className = intent.getStringExtra("className")

        input_comment.setOnClickListener {
            // The pf extra is forwarded only as a present-or-absent flag with an empty value.
            if (intent.hasExtra("pf")) {
                startActivity<InputCommentActivity>("id" to objectId, "name" to name, "className" to className, "pf" to "")

            } else {
                startActivity<InputCommentActivity>("id" to objectId, "name" to name, "className" to className)

            }
        }

        ViewControl.loadingDialog(this)
        getList()
        // Cleared after the first load so that only later onResume calls trigger a reload.
        isFirst = false
    }

    private var commentAdapter: CommentListAdapter? = null
    private lateinit var commentView: View

    private fun setListData(list: CommentMode) {
        count.text = "(${list.commentCount})"
        if (commentAdapter == null) {
            commentAdapter = CommentListAdapter()
            commentAdapter!!.list = list.commentList.items
            comment_list.adapter = commentAdapter
            var dialog: MyDialog? = null
            commentAdapter!!.setOnItemClickListener(object : RecyerViewItemListener {
                override fun click(view: View, position: Int) {
                    // Remembers the tapped row so onResume can refresh that comment.
                    clickPosition = position
                }
            })
            commentAdapter!!.commentListener = object : CommentListAdapter.CommentListener {
                override fun input(index: Int, objectId: String, name: String, userId: String, ownerObjectId: String) {
                    // Only one reply dialog is shown at a time; dialog is shared by every reply
                    // tap on this adapter.
                    if (dialog != null && dialog!!.isShowing) {
                        return
                    } else {
                        runOnUiThread {
                            commentView = LayoutInflater.from(activity).inflate(R.layout.writecomment_layout, null)
                            dialog = ViewControl.customAlertDialog(activity, commentView, 0f, Gravity.BOTTOM)
                            val inputView = commentView.findViewById<EditText>(R.id.inoutcomment_content)
                            val send = commentView.findViewById<Button>(R.id.send)
                            dialog?.setCanceledOnTouchOutside(true)
                            inputView.editableText.clear()

                            inputView.hint = "回复 $name:"
                            inputView.requestFocus()        //软键盘的弹起取决于焦点，所以，你要获取键盘输入文字，就要让输入框获得焦点
                            // Empty text only shows a tip, and without a logged-in user the login
                            // screen opens instead; otherwise the button stays disabled until the
                            // reply request's success callback re-enables it.
                            send.setOnClickListener { sendlistener ->
                                if (inputView.editableText.isEmpty()) {
                                    ToastUtil.showTip(this@CommentListActivity, getString(R.string.commentisnull))
                                } else {
                                    if (Statices.userInfoMode == null) {
                                        startActivity<LoginActivity>()
                                        return@setOnClickListener

                                    } else {
                                        sendlistener.isEnabled = false
                                        HttpManager.commentreplay(objectId, ownerObjectId, userId, inputView.editableText.toString()) {
                                            dialog?.cancel()
                                            AbAppUtil.closeSoftInput(activity)
                                            ToastUtil.showTip(this@CommentListActivity, getString(R.string.commentsuccess_))
                                            // The returned reply is appended to the comment at
                                            // index, then the whole list is redrawn.
                                            commentAdapter!!.list[index].replyList.add(it)
                                            commentAdapter!!.notifyDataSetChanged()
                                            sendlistener.isEnabled = true
                                        }
                                    }
                                }
                            }
                        }
                    }


                }

            }
            // Scrolling to the end requests the next page through getList.
            ViewControl.loadMore(activity, comment_list, commentAdapter!!) {
                getList()
            }
        } else {
            // Appends after the existing rows, e.g. 10 rows plus 10 new items notifies an insert
            // of 10 items starting at position 10.
            val start = commentAdapter!!.list.size
            commentAdapter!!.list.addAll(list.commentList.items)
            commentAdapter!!.notifyItemRangeInserted(start, list.commentList.items.size)
        }
        // The last page is reached when page is at least pageCount - 1, e.g. page 2 with pageCount
        // 3 marks the list finished and stops further paging.
        commentAdapter!!.isFinsh = list.commentList.page >= list.commentList.pageCount - 1
        commentPage++
    }

    private var clickPosition = 0
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            // Resets paging and drops the adapter so that getList takes its first-page branch and
            // setListData builds a fresh adapter.
            commentPage = 0
            commentAdapter = null
            getList()
            if (commentAdapter != null) {
                HttpManager.plxq(commentAdapter!!.list[clickPosition].objectId) {
                    commentAdapter!!.list[clickPosition] = it
                    commentAdapter!!.notifyItemChanged(clickPosition)
                }
            }
        }

    }

    /**
     * 獲取評論列表
     */
    private fun getList() {
        if (!isFinsh) {
            return
        }
        isFinsh = false
        // Later pages load only while the adapter still has more; the first page loads when no
        // adapter exists, and its completion also closes the loading dialog.
        if (commentAdapter != null && !commentAdapter!!.isFinsh) {
            HttpManager.commentlist(objectId, commentPage, {
                if (it.commentList?.items != null) setListData(it)
            }) {
                isFinsh = true
            }
        } else {
            if (commentAdapter == null) {
                HttpManager.commentlist(objectId, commentPage, {
                    if (it.commentList?.items != null) setListData(it)
                }) {
                    isFinsh = true
                    ViewControl.loadingDialog?.cancel()

                }

            }

        }

    }


}
