/*
 * Shows the detail screen for one attraction as a single RecyclerView of typed sections, with
 * inline video playback. The id comes from the launching intent and feeds resh(), which fetches
 * the detail; bindData() then builds the section list and fetches comments. A GSYVideoHelper
 * shared with the adapter plays videos, and the scroll listener keeps the visible range that its
 * small-window callbacks read. Lifecycle callbacks pause, resume and release the players and post
 * STOP events on WjEventBus.
 */
package com.melnoto.palmtourism.cz.ui.activity.attractions

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.data.mode.type.AttractionsDetailTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionsDetailAdapter
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionsNewDetailAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.ShareDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.wj.eventbus.WjEventBus
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_attractionsdetail.*

class AttractionsNewDetailActivity : PtBaseActivity(), View.OnClickListener {
    private var adapter = AttractionsNewDetailAdapter()
    // Stays true until bindData() runs, so onResume() refetches comments only after the detail has
    // loaded once.
    private var isFrist = true
    // Taken from the detail response, not the intent; comment loading and collecting both use it.
    private var objectId = ""
    private var name = ""
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    private var smallVideoHelper: GSYVideoHelper? = null
    // Written by the scroll listener and read by onQuitSmallWidget to tell whether the playing row
    // is still on screen.
    private var firstVisibleItem: Int = 0
    private var lastVisibleItem: Int = 0
    // Sent as the comment page index; nothing here changes it, so each request asks for the same
    // page.
    private var commentPage: Int = 0

    override fun bindLayout(): Int {
        return R.layout.activity_attractionsdetail
    }

    override fun initData() {
        view_top.visibility = View.GONE
        if (intent.hasExtra("title"))
            title_content.text = intent.getStringExtra("title")
        val id = intent.getStringExtra("id")
        // A query parameter "id" in the intent's URI wins over the "id" extra, so a link can open
        // the screen without extras.
        share.objectId = if (intent.data?.getQueryParameter("id") != null) {
            intent.data?.getQueryParameter("id")!!
        } else {
            id
        }
        resh()
        back.setOnClickListener { finish() }
        initVideo()
        store.setOnClickListener(this)

        adapter.scrollTo = object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {
                recy_list.scrollToPosition(position)
            }
        }
    }

    override fun resh() {
        // Cancels any dialog still showing before opening a new one, so repeated calls leave only
        // one dialog on screen.
        ViewControl.loadingDialog?.cancel()
        ViewControl.loadingDialog(this)
        // The dialog is closed only inside this success callback; no failure handler is passed
        // here.
        HttpManager.attractiondetail(share.objectId) {
            name = it.name
            bindData(it)
            bar_title.text = it.name
            ViewControl.loadingDialog?.cancel()
        }
    }

    fun initVideo() {
        // 创建小屏幕管理类
        smallVideoHelper = GSYVideoHelper(this)

        gsySmallVideoHelperBuilder =
            GSYVideoHelper.GSYVideoHelperBuilder()
        //配置
        gsySmallVideoHelperBuilder!!
            .setHideStatusBar(true)
            .setNeedLockFull(true)
            .setCacheWithPlay(true)
            .setShowFullAnimation(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setIsTouchWiget(false)
            .setIsTouchWigetFull(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    Debuger.printfLog("Duration " + smallVideoHelper!!.gsyVideoPlayer.duration + " CurrentPosition " + smallVideoHelper!!.gsyVideoPlayer.currentPositionWhenPlaying)
                }

                // When the small window is closed, the player is released only if the playing row
                // from this list has scrolled outside the last known visible range.
                override fun onQuitSmallWidget(url: String?, vararg objects: Any) {
                    super.onQuitSmallWidget(url, *objects)
                    //大于0说明有播放,//对应的播放列表TAG
                    if (smallVideoHelper!!.playPosition >= 0 && smallVideoHelper!!.playTAG == AttractionsDetailAdapter.TAG
                        ) {
                        //当前播放的位置
                        val position = smallVideoHelper!!.playPosition
                        //不可视的是时候
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            //释放掉视频
                            smallVideoHelper!!.releaseVideoPlayer()
                            // Rebinds every row so the released player's row redraws without the
                            // video.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        // The helper must get the builder before the adapter uses it; bindData() later passes both
        // to the adapter.
        smallVideoHelper!!.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder)
        recy_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Assumes the LinearLayoutManager that bindData() sets; the positions it returns
                // are adapter indexes, matching playPosition.
                val manager = recy_list.layoutManager as LinearLayoutManager
                firstVisibleItem = manager.findFirstVisibleItemPosition()
                lastVisibleItem = manager.findLastVisibleItemPosition()

                //大于0说明有播放
                if (smallVideoHelper!!.playPosition >= 0) {
                    //当前播放的位置
                    val position = smallVideoHelper!!.playPosition
                    //对应的播放列表TAG
                    if (smallVideoHelper!!.playTAG == AttractionsDetailAdapter.TAG
                    ) {
                        // Example: playing row 3 with rows 2 to 5 visible puts the row back on
                        // screen, so a small-window video returns to normal playback.
                        if (position >= firstVisibleItem && position <= lastVisibleItem) {
                            //回到可视区域时，小窗恢复为正常播放
                            if (smallVideoHelper!!.isSmall) {
                                smallVideoHelper!!.smallVideoToNormal()
                            }
                        }
                    }
                }
            }
        })
    }

    // The banner entry is always added; the nearby list is added only when it is non-null, and
    // addSort keeps sections in enum order.
    fun bindData(attractionsdetailmode: AttractionsDetailMode) {
        val list = ArrayList<AttractionsDetailTypeMode>()
        val temp = AttractionsDetailTypeMode()
        temp.type = AttractionsDetailAdapter.AttractionsType.BANNER
        temp.mode = attractionsdetailmode
        list.add(temp)
        objectId = attractionsdetailmode.objectId
        if (attractionsdetailmode.nearScenicList != null) {
            val temp2 = AttractionsDetailTypeMode()
            temp2.type = AttractionsDetailAdapter.AttractionsType.NEARATTRACTIONS
            temp2.mode = attractionsdetailmode.nearScenicList
            list.addSort(temp2)
        }
        isFrist = false
        adapter.list = list
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(this)
        adapter.smallVideoHelper = smallVideoHelper
        adapter.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder
        // Keeps up to ten off-screen rows bound so their views can be reused without binding them
        // again.
        recy_list.setItemViewCacheSize(10)
        // Comments load only after the list and adapter exist, because reshComment() edits
        // adapter.list.
        reshComment(objectId)
    }

    private fun reshComment(objectId: String) {
        // Drops any earlier comment section before adding the new one, so onResume() refreshes
        // never stack comment entries; the failure callback does nothing.
        HttpManager.commentlist(objectId, commentPage, {
            removeMode(AttractionsDetailAdapter.AttractionsType.COMMENT)
            val temp = AttractionsDetailTypeMode()
            temp.type = AttractionsDetailAdapter.AttractionsType.COMMENT
            temp.mode = it
            adapter.list?.addSort(temp)
            adapter.notifyDataSetChanged()
        }, {})
    }

    private fun removeMode(type: AttractionsDetailAdapter.AttractionsType) {
        // Only the first match is removed, and the break is needed because the loop range was
        // fixed at the old size, so continuing after removeAt would step past the end.
        for (i in 0 until adapter.list!!.size) {
            if (adapter.list!![i].type == type) {
                adapter.list!!.removeAt(i)
                break
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun ArrayList<AttractionsDetailTypeMode>.addSort(mode: AttractionsDetailTypeMode) {
        // Sorts by the ordinal of each entry's type; sortWith is stable, so entries of equal type
        // keep their insertion order. Example: appending COMMENT to [BANNER, NEARATTRACTIONS] puts
        // it at the position its ordinal gives, not simply at the end.
        val comparator = Comparator<AttractionsDetailTypeMode> { lhs, rhs -> lhs!!.type!!.ordinal.compareTo(rhs.type!!.ordinal) }
        this.add(mode)
        this.sortWith(comparator)
    }

    override fun onPause() {
        // Posts STOP with 1 to other listeners before pausing the shared video manager; onStop
        // repeats both steps.
        WjEventBus.getInit().post(EventCodes.STOP, 1)
        GSYVideoManager.onPause()
        super.onPause()
    }

    override fun onStop() {
        GSYVideoManager.onPause()
        WjEventBus.getInit().post(EventCodes.STOP, 1)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        // Refetches comments on each return to the screen once data is bound, which picks up
        // comments added elsewhere.
        if (!isFrist) reshComment(objectId)
    }

    override fun onDestroy() {
        // Posts a final STOP with 0 and then removes that event code from the bus.
        WjEventBus.getInit().post(EventCodes.STOP, 0)
        WjEventBus.getInit().remove(EventCodes.STOP)
        super.onDestroy()
        // Releases this screen's helper player, then every video held by the shared manager.
        smallVideoHelper!!.releaseVideoPlayer()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Collects the attraction under objectId and name; the button is shown as selected
            // only after the server call succeeds.
            R.id.store -> HttpManager.addsc(objectId, name) {
                ToastUtil.showTip(this, getString(R.string.storesuccess))
                store.isSelected = true
            }
        }
    }
}
