/*
 * Shows one video with a player on top and, below it, a list holding a banner, related videos and
 * comments; with datatype 2 the start button opens the link in WebActivity instead of playing.
 * Loading starts in resh: the intent carries either the video as JSON or only ids, and the detail
 * reply reaches clData, through bindVideo when only ids were given. clData calls bindData to set
 * up the player and list, which then fetches comments through getList. The outer list stays
 * ordered by item type through addSort, and related videos are staged in videosList and merged one
 * second later. The isFrist and isFinsh flags, the comment page and recy_list's selected state are
 * shared by these callbacks and by onResume, which reloads the comments from page 0 after the
 * first load.
 */
package com.melnoto.palmtourism.cz.ui.activity.video

import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbAppUtil
import com.obbevio.util.AbStrUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.MyDialog
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Video
import com.melnoto.palmtourism.cz.data.mode.VideoDetailMode
import com.melnoto.palmtourism.cz.data.mode.type.VideoDetailTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentListAdapter
import com.melnoto.palmtourism.cz.ui.adapter.livevideo.LiveVideoDetailAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity
import kotlinx.android.synthetic.main.activity_livevideodetail.*

class LiveVideoDetailActivity : PtBaseActivity(), View.OnClickListener {
    override fun bindLayout(): Int {
        return R.layout.activity_livevideodetail
    }

    // Read from the "type" extra in bindData: 0 takes the player URL from url, cdnUrl, then link
    // and hides video_top; any other value prefers link and thumbnail and recomputes objectId.
    internal  var type = 0
    internal var adapter = LiveVideoDetailAdapter()
    // False while a comment request is pending, so that getList never starts a second request.
    private var isFinsh = true
    internal var datatype = 0//0直播/ 1电视/2 二维码
    // Stays true until the first clData call ends, so onResume reloads comments only after the
    // first load.
    internal  var isFrist = true
    private var objectId = ""
    private var id = ""
    // Set from the detail reply; until then the comment input only shows the waitmin tip.
    private var className = ""
    // Related videos wait here as LIST items until the delayed merge into adapter.list, which then
    // clears the list.
    internal var videosList = ArrayList<VideoDetailTypeMode>()
    // Comment page to request; getList raises it before each next page, and onResume sets it back
    // to 0.
    private var commentPage = 0
    internal lateinit var commentView:View
    private lateinit var mode:Video

    override fun initData() {
        title.visibility = View.GONE
        input_share.visibility = View.GONE
        resh()
    }

    override fun resh() {
        if (intent.hasExtra("data")) {
            id = intent.getStringExtra("id")
            mode = GsonUtil.gson2Object<Video>(intent.getStringExtra("data"), Video::class.java)
            // The objectId extra wins; otherwise the first set value among objectId,
            // videosObjectId and fromObjectId is used, and cameraId is the last fallback.
            objectId = if (!intent.hasExtra("objectId")) {
                if (mode.objectId == null || AbStrUtil.isEmpty(mode.objectId.toString() + "")) {
                    if (mode.videosObjectId == null) {
                        if (mode.fromObjectId == null) {
                            "${mode.cameraId}"
                        } else {
                            "${mode.fromObjectId}"
                        }
                    } else {
                        mode.videosObjectId
                    }
                } else {
                    mode.objectId
                }
            } else {
                intent.getStringExtra("objectId")
            }
            datatype = intent.getIntExtra("datatype", 0)
            getDetail(id, objectId)
        } else {
            // Without a JSON payload only ids are known, so the reply must also rebuild mode in
            // bindVideo.
            id = intent.getStringExtra("id")
            objectId = intent.getStringExtra("objectId")
            datatype = intent.getIntExtra("datatype", 0)
            getVideo(id, objectId)
        }
    }

    private fun bindData() {
        type = intent.getIntExtra("type", 0)
        if (type == 0) {
            if (mode.coverUrl != null)
                videoView.loadCoverImage(mode.coverUrl, android.R.color.black)
            else if (mode.thumbnail != null)
                videoView.loadCoverImage(mode.thumbnail, android.R.color.black)
            else if (mode.cover != null)
                videoView.loadCoverImage(mode.cover, android.R.color.black)
            // First non-null of url, cdnUrl and link; if all three are null, setUp gets null.
            val url = if(mode.url!=null)mode.url else if(mode.cdnUrl!=null) mode.cdnUrl else mode.link
            videoView.setUp(url, false, "")
            video_top.visibility = View.GONE
        } else {
            // Uses thumbnail unless AbStrUtil.isEmpty reports its text as empty; in that case
            // coverUrl is used, and link or cdnUrl likewise for the stream.
            videoView.loadCoverImage(if (AbStrUtil.isEmpty(mode.thumbnail.toString()+"")) mode.coverUrl else mode.thumbnail, android.R.color.black)
            videoView.setUp(if (AbStrUtil.isEmpty(mode.link.toString() + "")) mode.cdnUrl else mode.link, false, "")
            objectId = if (!AbStrUtil.isEmpty(mode.videosObjectId.toString() + "")) {
                mode.videosObjectId
            } else {
                mode.cameraId.toString()+""
            }
        }

        // Live items click the player's own start view at once to begin playback; other items show
        // the start and back buttons and wait.
        if (datatype == 0) {
            video_top.visibility = View.VISIBLE
            videoView.setShowTitle(true)
            videoView.findViewById<View>(R.id.start).performClick()
            videoView.isProcess = false
        } else {
            video_top.visibility = View.GONE
            videoView.findViewById<View>(R.id.start).visibility = View.VISIBLE
            videoView.findViewById<View>(R.id.video_back_).visibility = View.VISIBLE
        }
        videoView.title = mode.name
        // This local shadows the field, so this.mode is needed to put the video into the banner
        // item.
        val mode: VideoDetailTypeMode = VideoDetailTypeMode()
        mode.type = LiveVideoDetailAdapter.HomeTypes.BANNER
        mode.mode = this.mode
        adapter.list.addSort(mode)

        setData()
        getList()
        if (type == 0 || datatype == 1) {

        }
        // For live the dialog is cancelled at once; otherwise clData cancels it right after
        // bindData returns.
        ViewControl.loadingDialog(activity)
        if (datatype == 0) {
            ViewControl.loadingDialog?.cancel()
        }

        start.setOnClickListener(this)
        input_comment.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(AbStrUtil.isEmpty(className.toString() + "")){
                    ToastUtil.showTip(this@LiveVideoDetailActivity,getString(R.string.waitmin))
                    return
                }
                // Live comments are keyed by fromObjectId and cameraObjectId of the video; other
                // types use the activity's id and objectId.
                startActivity<InputCommentActivity>("id" to if (datatype == 0) this@LiveVideoDetailActivity.mode.fromObjectId else id,
                        "objectId" to if (datatype == 0) this@LiveVideoDetailActivity.mode.cameraObjectId else objectId,
                        "name" to intent.getStringExtra("name"),"className" to className)
            }
        })

        // The comment button is wired only after recy_list's first layout pass, and the listener
        // removes itself so it runs once per registration.
        recy_list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recy_list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                comment.setOnClickListener {
                    val layoutManager = recy_list.layoutManager as LinearLayoutManager

                    // Jumps to the last entry of the type-sorted list.
                    layoutManager.scrollToPositionWithOffset(adapter.list.size-1,0)
                }
            }

        })
    }

    fun setData() {
        if (datatype == 0) {
            // adapter.type 1 marks live mode for the adapter.
            adapter.type =1
        }
        recy_list.adapter=adapter
        recy_list.layoutManager= CustomLinearLayoutManager(activity)
        var count = 0
        // Pins the list to its top during its first scroll events: on callbacks with count 0, 1
        // and 2 a scroll to position 0 is posted, and the third callback also removes the
        // listener.
        recy_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (count == 2) {
                    recy_list.removeOnScrollListener(this)
                }
                recy_list.post {
                    recy_list.scrollToPosition(0)
                }
                count++
            }
        })
    }

    // Live items are fetched with zbxq by objectId alone; every other datatype uses videodetail
    // with both ids.
    private fun getDetail(id: String, objectId: String) {
        when (datatype) {
            0 ->HttpManager.zbxq(objectId){ clData(it)}
            else ->HttpManager.videodetail(id, objectId){ clData(it)}
        }
    }

    private fun getVideo(id: String, objectId: String) {
        when (datatype) {
            0 ->HttpManager.zbxq(objectId){bindVideo(it)}
            else ->HttpManager.videodetail(id, objectId){bindVideo(it)}
        }
    }
    private fun bindVideo(videodetailmode: VideoDetailMode) {
        // A JSON round trip copies the fields that share a name from the reply into a new Video.
        mode = GsonUtil.gson2Object(GsonUtil.gson2String(videodetailmode), Video::class.java)
        // A reply with a thumbnail has its cover, name and URL copied in; otherwise the requested
        // objectId becomes cameraObjectId, which live comment requests use as their key.
        if (videodetailmode.thumbnail != null) {
            mode.coverUrl = videodetailmode.thumbnail
            mode.name = videodetailmode.name
            mode.url = videodetailmode.link
        } else {
            mode.cameraObjectId = objectId
        }
        clData(videodetailmode)
        ViewControl.loadingDialog?.cancel()
    }

    // Copies the counters into mode before bindData so the banner item shows them.
    private fun clData(videodetailmode: VideoDetailMode) {
        mode.playCount = videodetailmode.playCount
        mode.commentCount = videodetailmode.commentCount
        mode.accessCount = videodetailmode.accessCount

        bindData()
        className = videodetailmode.className
        // Live items show playCount as the access figure; the others show accessCount.
        adapter.accessCount = if (datatype == 0) videodetailmode.playCount else videodetailmode.accessCount
        adapter.commentCount = videodetailmode.commentCount
        if (type == 0 || datatype == 1) {
            for (mode in videodetailmode.videosList) {
                val mode1 = VideoDetailTypeMode()
                mode1.type = LiveVideoDetailAdapter.HomeTypes.LIST
                mode1.mode = mode
                videosList.add(mode1)
            }
        }
        adapter.notifyItemInserted(1)

        ViewControl.loadingDialog?.cancel()
        // Goes through onClick as if start were tapped: on first load this starts playback, and
        // for datatype 2 it opens WebActivity.
        if (!isDestroyed) onClick(start)
        isFrist = false
        if (type == 0 || datatype == 1) {
            // recy_list.isSelected marks that the staged videos were merged; clData and getList
            // both schedule this merge, and the flag makes only the first one run.
            if (!recy_list.isSelected)
                recy_list.postDelayed({
                    for (mode in videosList) {
                        adapter.list.addSort(mode)
                    }
                    videosList.clear()
                    recy_list.isSelected = true
                    adapter.notifyDataSetChanged()
                }, 1000)
        }
    }

    override
    fun onClick(v: View?) {
        // Acts only when the view's id equals com.wjabase.R.id.start.
        if (v!!.id == com.wjabase.R.id.start) {
            if (datatype !=2) {
                // The start button's selected state tracks play or pause; if progressTime is 0,
                // playback starts fresh instead of resuming.
                start.isSelected = !start.isSelected
                if (start.isSelected) {
                    if (videoView.progressTime == 0)
                        videoView.startPlayLogic()
                    else
                        GSYVideoManager.onResume()
                } else {
                    GSYVideoManager.onPause()
                }
            }else{
                startActivity<WebActivity>("url" to mode.link)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Hands rotation to the player together with its orientation helper.
        videoView.onConfigurationChanged(this, newConfig, videoView.orientationUtils)
    }

    internal fun getList() {
        // isFinsh guards against overlapping comment requests; it is set back to true by the
        // second callback passed to commentlist.
        if (!isFinsh) return
        isFinsh = false
        // Paging branch: runs once the adapter holds a comment adapter that still reports more
        // pages.
        if (adapter.commentAdapter != null && !adapter.commentAdapter!!.isFinsh) {
            commentPage++
            HttpManager.commentlist( if (datatype == 0) mode.cameraObjectId else objectId, commentPage,{
                if (it.commentList?.items != null) {
                    adapter.page = it.commentList.page
                    adapter.pageCount = it.commentList.pageCount
                    adapter.commentAdapter!!.list.addAll(it.commentList.items)
                    adapter.commentAdapter!!.notifyDataSetChanged()
                    // Refreshes the outer row at position 2 after the nested list grows.
                    adapter.notifyItemChanged(2)
                }
                setCommentCount(it.commentCount)
            },{
                isFinsh = true
            })
        } else if (adapter.commentAdapter == null) {
            // Captured before the request: bindData calls getList before clData clears isFrist, so
            // only the first load sees true.
            val first = isFrist
            HttpManager.commentlist(if (datatype == 0) mode.cameraObjectId else objectId, commentPage,{
                // The loop breaks right after remove because ArrayList's iterator would fail if
                // iteration went on after the list changed.
                for (mode in adapter.list) {
                    if (mode.type == LiveVideoDetailAdapter.HomeTypes.COMMENT) {
                        adapter.list.remove(mode)
                        break
                    }
                }
                val mode = VideoDetailTypeMode()
                mode.type = LiveVideoDetailAdapter.HomeTypes.COMMENT
                mode.mode = it
                adapter.list.addSort(mode)
                adapter.page = it.commentList.page
                adapter.pageCount = it.commentList.pageCount
                // Reassigned on every reply tap, so the send callback cancels the dialog of the
                // latest tap.
                var dialog: MyDialog? = null
                adapter.commentListener = object : CommentListAdapter.CommentListener {
                    override fun input(index:Int,objectId:String, name:String,userId:String,ownerObjectId: String) {
                            runOnUiThread {
                                commentView = LayoutInflater.from(activity).inflate(R.layout.writecomment_layout, null)
                                dialog = ViewControl.customAlertDialog(activity, commentView, 0f, Gravity.BOTTOM)
                                val et = commentView.findViewById(R.id.inoutcomment_content) as EditText
                                val send = commentView.findViewById(R.id.send) as Button
                                dialog?.setCanceledOnTouchOutside(true)
                                et.editableText.clear()
                                et.hint = "回复 $name:"
                                // The 500 ms delay gives the dialog time to show before focus and
                                // the keyboard are requested.
                                commentView.postDelayed({
                                    et.requestFocus()
                                    AbAppUtil.showSoftInput(activity, et)
                                }, 500)

                                send.setOnClickListener {
                                    if (et.editableText.isEmpty()) {
                                        ToastUtil.showTip(this@LiveVideoDetailActivity, getString(R.string.commentisnull))
                                        return@setOnClickListener
                                    }
                                    // Login is checked only at send time, after the text check.
                                    if (Statices.userInfoMode == null) {
                                        startActivity<LoginActivity>()
                                        return@setOnClickListener
                                    }
                                    // Here objectId is the tapped comment's parameter, not the
                                    // activity field.
                                    HttpManager.commentreplay(objectId, ownerObjectId, userId, et.editableText.toString(),{
                                        //commentsuccess
                                        dialog?.cancel()
                                        AbAppUtil.closeSoftInput(activity)
                                        ToastUtil.showTip(this@LiveVideoDetailActivity, getString(R.string.commentsuccess))
                                        // The new reply goes first in the replyList of the comment
                                        // at index.
                                        adapter.commentAdapter!!.list[index].replyList.add(0,it)
                                        adapter.commentAdapter!!.notifyDataSetChanged()
                                    })
                                }
                            }

                    }
                }
                setCommentCount(it.commentCount)
                adapter.notifyDataSetChanged()
                // Load-more calls getList again, which takes the paging branch once
                // adapter.commentAdapter is non-null.
                ViewControl.loadMoreX(activity, recy_list, adapter) { getList() }
                recy_list.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Keeps the view at the top after the comment block has been laid out.
                        recy_list.post { recy_list.scrollTo(0, 0) }
                        // The SPTJ event is posted only if isFrist was still true when the request was made.
                        if (first) WjEventBus.getInit().post(EventCodes.SPTJ, 0)
                        recy_list.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
                if (type == 0 || datatype == 1) {
                    if (!recy_list.isSelected)
                        recy_list.postDelayed({
                            for (mode in videosList) {
                                adapter.list.addSort(mode)
                            }
                            videosList.clear()
                            recy_list.isSelected = true
                            adapter.notifyDataSetChanged()
                        }, 1000)
                }
            },{
                isFinsh = true
            })
        }
    }

    internal fun setCommentCount(commentCount: Int) {
        comment_sl.text = commentCount.toString()
    }
    // The first item with the same type decides: if its mode is null the new item is dropped; if
    // its mode equals the new one it is replaced; otherwise the new item is added next to it.
    // Later items of that type are not checked.
    fun ArrayList<VideoDetailTypeMode>.addSort(mode: VideoDetailTypeMode) {
        for (index in 0 until size) {
            val item = this[index]
            if (item.type != mode.type) continue
            if (item.mode == null) return
            if (item.mode == mode.mode) this.removeAt(index)
            break

        }
        this.add(mode)
        // Orders items by ascending enum ordinal. Ties give 0, and sortWith keeps equal elements
        // in order, so items of one type stay in insertion order.
        val comparator = Comparator<VideoDetailTypeMode> { mode, mode1 ->
            if (mode.type!!.ordinal > mode1.type!!.ordinal) {
                1
            } else if (mode.type!!.ordinal < mode1.type!!.ordinal) {
                -1
            } else {
                0
            }
        }
        this.sortWith(comparator)
    }


    override fun onBackPressed() {
        //先返回正常状态
        if (videoView.orientationUtils != null) {
            videoView.orientationUtils!!.backToProtVideo()
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the JQPLCG event code from WjEventBus when the activity ends.
        WjEventBus.getInit().remove(EventCodes.JQPLCG)
    }

    override fun onResume() {
        super.onResume()
        // After returning, for example from the comment input, the comment block is reset and
        // reloaded from page 0. isFinsh is forced to true so that getList cannot be blocked by an
        // earlier request.
        if (!isFrist) {
            commentPage=0
            adapter.commentAdapter=null
            isFinsh = true
            getList()
        }
        // Resumes the shared player manager that onPause paused.
        GSYVideoManager.onResume()
    }
}
