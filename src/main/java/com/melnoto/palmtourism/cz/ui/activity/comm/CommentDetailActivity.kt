/*
 * Shows one comment in detail, built from a CommentItem passed as JSON in the "data" intent extra.
 * setData either refetches the comment through HttpManager.plxq or uses the parsed copy as it is,
 * and then hands it to bindData. bindData fills the header views, the collapsible text, the photo
 * grid, the like toggle and the reply list. Tapping the comment or a reply calls comment(), which
 * opens a reply dialog, posts through HttpManager.commentreplay and puts the returned reply at the
 * top of the list. The fields recySpace and dialog are shared across these calls.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbAppUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.MyDialog
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.data.mode.ReplayComment
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentReplayAdapter
import com.melnoto.palmtourism.cz.ui.adapter.comm.ImgsAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.wj.ktutils.AnkoInternals
import com.wj.ui.interfaces.RecyerViewItemListener

/**
 * 描述:评论详情页
 */
class CommentDetailActivity:PtBaseActivity(){
    /**
     * Only created when the bound comment has a non-null replyList. Otherwise the reply callback's
     * safe calls on it do nothing.
     */
    private var replayAdapter:CommentReplayAdapter?=null
    override fun initData() {
        title_content.text = getString(R.string.commentdetail)
        setData()
    }

    private fun setData(){
        // The extra holds the comment as a JSON string, which GsonUtil turns back into a
        // CommentItem.
        val data=GsonUtil.gson2Object(intent.getStringExtra("data"),CommentItem::class.java)
        // An id from either the comment or its replyM triggers a server reload, and the loaded
        // item is bound instead. With neither id, the parsed item is shown directly.
        if ((data.objectId?:data.replyM?.objectId)!=null){
            HttpManager.plxq(data.objectId?:data.replyM?.objectId){
                bindData(it)
            }
        }else{
            bindData(data)
        }
    }

    private fun bindData(mode:CommentItem){
        // When objectId is null it is filled from ownerObjectId, so the calls below and the reply
        // dialog get that id.
        if (mode.objectId==null){
            mode.objectId=mode.ownerObjectId
        }
        HttpManager.spj(mode.objectId){

        }
        requestManager!!.load(mode.headIcon).apply(RequestOptions().circleCrop())
            .into(findViewById<ImageView>(R.id.user_icon))
        findViewById<TextView>(R.id.user_name).text=mode.userName
        findViewById<TextView>(R.id.time).text=mode.createDateStr
        findViewById<TextView>(R.id.comment_content).text=mode.content
        findViewById<TextView>(R.id.zan_text).text=String.format(MyApplication.context?.get()!!.resources.getString(R.string.zancount),mode.agreeCount)
        findViewById<TextView>(R.id.read).text=String.format(MyApplication.context?.get()!!.resources.getString(R.string.readcount),mode.readCount)
        // Text over 50 characters starts collapsed to two lines with the expand link visible. For
        // example, 60 characters gives 2 lines plus the link, while exactly 50 leaves the layout
        // defaults. Empty text hides both the text and the link.
        if (!AbStrUtil.isEmpty(mode.content.toString())&&mode.content.length>50){
            findViewById<TextView>(R.id.comment_content).maxLines=2
            findViewById<TextView>(R.id.all).visibility=View.VISIBLE
        }else if (AbStrUtil.isEmpty(mode.content.toString())){
            findViewById<TextView>(R.id.all).visibility=View.GONE
            findViewById<TextView>(R.id.comment_content).visibility=View.GONE
        }
        findViewById<TextView>(R.id.all).setOnClickListener {
            // The expand state is read from the link's own text. If it equals the alltexts string,
            // the view expands to 20 lines and the link switches to packup; any other text
            // collapses it back to 2 lines.
            if (findViewById<TextView>(R.id.all).text==MyApplication.context?.get()!!.resources.getString(R.string.alltexts)){
                findViewById<TextView>(R.id.all).text=MyApplication.context?.get()!!.resources.getString(R.string.packup)
                findViewById<TextView>(R.id.comment_content).maxLines=20
            }else{
                findViewById<TextView>(R.id.all).text=MyApplication.context?.get()!!.resources.getString(R.string.alltexts)
                findViewById<TextView>(R.id.comment_content).maxLines=2
            }
        }
        // The grid only appears when photos is non-null and has at least one entry. It shows 3
        // columns with scrolling turned off, and tapping a cell opens the photo viewer at that
        // position.
        if (mode.photos!=null&&mode.photos?.size!!>0){
            findViewById<RecyclerView>(R.id.comment_pic_list).visibility=View.VISIBLE
            val adapter=ImgsAdapter(mode.photos)
            adapter.type=4
            adapter.setOnItemClickListener(object:RecyerViewItemListener{
                override fun click(view: View, position: Int) {
                    ViewControl.photoViewr(activity,mode.photos,position)
                }

            })
            if (recySpace==null){
                recySpace=RecyclerSpace(5)
            }
            // The decoration is removed before it is added, so binding again does not stack a
            // second spacing on the same RecyclerView.
            findViewById<RecyclerView>(R.id.comment_pic_list).removeItemDecoration(recySpace!!)
            findViewById<RecyclerView>(R.id.comment_pic_list).addItemDecoration(recySpace!!)
            findViewById<RecyclerView>(R.id.comment_pic_list).adapter=adapter
            findViewById<RecyclerView>(R.id.comment_pic_list).layoutManager=CustomGrideManager(MyApplication.context!!.get(),3).setScrollEnabled(false)
        }else{
            findViewById<RecyclerView>(R.id.comment_pic_list).visibility=View.GONE
        }
        findViewById<LinearLayout>(R.id.zan).isSelected=mode.isAgreeCount
        findViewById<TextView>(R.id.zan_text).isSelected=mode.isAgreeCount
        findViewById<LinearLayout>(R.id.zan).setOnClickListener {
            HttpManager.agreecountadd(mode.objectId){
                // Selection on the icon and the label is flipped only after the server call
                // returns. The label then shows the count passed back to the callback.
                findViewById<ImageView>(R.id.zan_icon).isSelected=!findViewById<ImageView>(R.id.zan_icon).isSelected
                findViewById<TextView>(R.id.zan_text).isSelected=!findViewById<TextView>(R.id.zan_text).isSelected
                findViewById<TextView>(R.id.zan_text).text=String.format(MyApplication.context?.get()!!.resources.getString(R.string.zancount),it)
            }
        }
        findViewById<LinearLayout>(R.id.view).setOnClickListener {
            // For a reply to the top comment, its objectId is passed both as the target and as the
            // owner.
            comment(mode.objectId,mode.userName,mode.userObjectId,mode.objectId)
        }
        if (mode.replyList!=null){
            replayAdapter= CommentReplayAdapter()
            // The cast must succeed, or the !! throws, since the adapter's list is also appended
            // to when a reply is sent.
            replayAdapter!!.list=(mode.replyList as ArrayList<ReplayComment>?)!!
            if (recySpace==null){
                recySpace=RecyclerSpace(5)
            }
            findViewById<RecyclerView>(R.id.comment_replay_list).removeItemDecoration(recySpace!!)
            findViewById<RecyclerView>(R.id.comment_replay_list).addItemDecoration(recySpace!!)
            findViewById<RecyclerView>(R.id.comment_replay_list).adapter=replayAdapter
            findViewById<RecyclerView>(R.id.comment_replay_list).layoutManager=CustomLinearLayoutManager(MyApplication.context!!.get())
            replayAdapter!!.setOnItemClickListener(object:RecyerViewItemListener{
                override fun click(view: View, position: Int) {
                    val comment=replayAdapter!!.list?.get(position) as ReplayComment
                    // For a reply to a reply, the replying user's name and id come from the tapped
                    // item, and that item's objectId becomes the owner. The outer comment's id is
                    // still the target.
                    comment(mode.objectId,comment.from_userName,comment.from_userObjectId,comment.objectId)
                }

            })
        }

    }

    /**
     * Created lazily with 5 and the same instance is used for both lists.
     */
    private var recySpace:RecyclerSpace?=null
    private var dialog: MyDialog?=null
    private fun comment(objectId:String?,name:String?,userId:String?,ownerObjectId:String?){
        // Returns early while a reply dialog is already showing, so taps cannot open a second one.
        if (dialog?.isShowing==true){
            return
        }
        val view=LayoutInflater.from(activity).inflate(R.layout.writecomment_layout,null)
        // Any earlier, non-showing dialog is cancelled before the field is replaced with a fresh
        // one.
        dialog?.cancel()
        dialog=ViewControl.customAlertDialog(activity,view,0f,80)
        val content=view.findViewById<EditText>(R.id.inoutcomment_content)
        val send=view.findViewById<Button>(R.id.send)
        dialog?.setCanceledOnTouchOutside(true)
        content.editableText.clear()
        content.hint="回复 "+name+":"
        content.requestFocus()
        content.requestFocus()
        send.setOnClickListener {
            // Empty input gives a tip and stops. The login check comes after it, and a missing
            // user opens LoginActivity with the dialog left in place.
            if (content.editableText.length==0){
                ToastUtil.showTip(this@CommentDetailActivity,getString(R.string.commentisnull))
                return@setOnClickListener
            }
            if (Statices.userInfoMode==null){
                AnkoInternals.internalStartActivity(this@CommentDetailActivity,LoginActivity::class.java, arrayOf())
                return@setOnClickListener
            }
            // Disabled while the request runs and set back to enabled inside the callback, which
            // blocks double sends.
            send.isEnabled=false
            HttpManager.commentreplay(objectId,ownerObjectId,userId,content.editableText.toString()){
                dialog?.cancel()
                AbAppUtil.closeSoftInput(activity)
                ToastUtil.showTip(this@CommentDetailActivity,getString(R.string.commentsuccess_))
                // The returned reply is inserted at index 0, so it appears first in the list.
                replayAdapter?.list?.add(0,it)
                replayAdapter?.notifyDataSetChanged()
                send.isEnabled=true
            }
        }
    }

    /**
     * The detail screen reuses the comment list item layout as its whole content view.
     */
    override fun bindLayout(): Int = R.layout.commentlist_item_layout

}
