/*
 * Shows an attraction's detail screen as one RecyclerView of typed sections. initData takes the id
 * from the intent extra or a deep-link query parameter and stores it on the share view. resh then
 * fetches the detail, and bindData turns it into a list of AttractionsDetailTypeMode entries
 * ordered by the ordinal of their AttractionsType. Evaluation results and comments come from
 * separate requests and are merged into that same list later, each followed by
 * notifyDataSetChanged. One GSYVideoHelper, built in initVideo and handed to the adapter, plays
 * video inside the list; the scroll listener tracks visible rows to decide when a small floating
 * player returns to its row or is released.
 */
package com.melnoto.palmtourism.cz.ui.activity.attractions

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.data.mode.type.AttractionsDetailTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.attartions.AttractionsDetailAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper
import com.wj.eventbus.WjEventBus
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_attractionsdetail.*

class AttractionsDetailActivity : PtBaseActivity(), View.OnClickListener {


    private var adapter = AttractionsDetailAdapter()
    // Stays true until bindData has run once, so onResume does not reload comments before any
    // detail or adapter list exists.
    private var isFrist = true
    // Filled from the loaded detail in bindData and used for comment loading and favouriting; it
    // is still empty before the first response.
    private var objectId = ""
    private var name = ""
    private var smallVideoHelper: GSYVideoHelper? = null
    private var gsySmallVideoHelperBuilder: GSYVideoHelper.GSYVideoHelperBuilder? = null
    private var commentPage = 0
    // Updated on every scroll event and read by onQuitSmallWidget to tell whether the playing row
    // is still on screen.
    private var firstVisibleItem = 0
    private var lastVisibleItem = 0

    override fun initData() {
        title.visibility = View.GONE
        var id = intent.getStringExtra("id")
        // A deep-link query parameter named id overrides the extra when both are present.
        if (intent.data?.getQueryParameter("id")!=null){
            id = intent.data?.getQueryParameter("id")
        }
        // resh reads the id back from share.objectId, so later refreshes reuse the same
        // attraction.
        share.objectId = id
        resh()
        back.setOnClickListener {
            finish()
        }
        initVideo()
        // The boolean passed to this callback switches between two header looks: bar title shown
        // with the share_ icon, or hidden with the share icon; 50dp is handed to the helper as the
        // distance.
        ViewControl.recyerViewScroll(recy_list,view_top,back,AbViewUtil.dp2px(activity,50f)){
            if (it){
                bar_title.visibility = View.VISIBLE
                share.findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.share_)
            }else{
                bar_title.visibility = View.GONE
                share.findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.share)
            }
        }

        store.setOnClickListener(this)
        // Lets a section ask the list to jump to another row by adapter position.
        adapter.scrollTo = object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {
                recy_list.scrollToPosition(position)
            }
        }
    }

    override fun resh() {
        // Cancels any dialog still open from an earlier call before opening a new one, so repeated
        // refreshes do not stack dialogs.
        ViewControl.loadingDialog?.cancel()
        ViewControl.loadingDialog(this)
        HttpManager.attractiondetail(share.objectId) {
            name = it.name
            bindData(it)
            bar_title.text = it.name
            ViewControl.loadingDialog?.cancel()
        }
    }


    fun initVideo() {
        smallVideoHelper = GSYVideoHelper(this)
        //配置
        gsySmallVideoHelperBuilder = GSYVideoHelper.GSYVideoHelperBuilder()
        // The builder is kept in a field as well as set on the helper, because bindData passes
        // this same builder to the adapter.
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
                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        Debuger.printfLog("Duration " + smallVideoHelper!!.gsyVideoPlayer.getDuration() + " CurrentPosition " + smallVideoHelper!!.gsyVideoPlayer.getCurrentPositionWhenPlaying())
                    }

                    // When the floating player closes, the helper releases the player only if the
                    // playing row belongs to this adapter's TAG and lies outside the visible
                    // range, e.g. playPosition 7 with rows 2..5 visible; rebinding all rows then
                    // redraws the released item.
                    override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
                        super.onQuitSmallWidget(url, *objects)
                        //大于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper!!.playPosition >= 0 && smallVideoHelper!!.playTAG == AttractionsDetailAdapter.TAG &&
                                (smallVideoHelper!!.playPosition < firstVisibleItem ||
                                        smallVideoHelper!!.playPosition > lastVisibleItem)) {
                            //播放项已滑出可视区域时释放播放器
                            smallVideoHelper!!.releaseVideoPlayer()
                            adapter.notifyDataSetChanged()
                        }
                    }
                })
        smallVideoHelper!!.gsyVideoOptionBuilder = gsySmallVideoHelperBuilder

        //滑动监听
        recy_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recy_list.layoutManager as LinearLayoutManager
                firstVisibleItem = manager.findFirstVisibleItemPosition()
                lastVisibleItem = manager.findLastVisibleItemPosition()
                // If the playing row of this adapter is visible again, e.g. position 3 with rows
                // 1..4 on screen, a small player is moved back into its row.
                if (smallVideoHelper!!.playPosition >= 0 && smallVideoHelper!!.playTAG == AttractionsDetailAdapter.TAG) {
                    //当前播放的位置
                    val position = smallVideoHelper!!.playPosition
                    //可视的时候
                    if (position >= firstVisibleItem && position <= lastVisibleItem) {
                        if (smallVideoHelper!!.isSmall) {
                            smallVideoHelper!!.smallVideoToNormal()
                        }
                    }
                }
            }
        })



    }

    fun bindData(attractionsdetailmode: AttractionsDetailMode) {
        // BANNER is always first. add appends without sorting, while each addSort re-sorts the
        // whole list by type ordinal, so the list reaches ordinal order after any later addSort,
        // including the one run when comments arrive.
        val list = ArrayList<AttractionsDetailTypeMode>()
        var mode = AttractionsDetailTypeMode()
        mode.type = AttractionsDetailAdapter.AttractionsType.BANNER
        mode.mode = attractionsdetailmode
        list.add(mode)
        if (attractionsdetailmode.photos!=null){
            // Attractions whose level key is scenic.small get no photo section and no ticket price
            // section.
            if (attractionsdetailmode.level.key != "scenic.small"){
                mode = AttractionsDetailTypeMode()
                mode.type = AttractionsDetailAdapter.AttractionsType.PHOTOS
                mode.mode = attractionsdetailmode.photos
                list.add(mode)

            }
        }
        // Only the first video of the list is shown.
        if (attractionsdetailmode.videos!=null&&attractionsdetailmode.videos.size>0){
            mode = AttractionsDetailTypeMode()
            mode.type = AttractionsDetailAdapter.AttractionsType.LIVEVIDEO
            mode.mode = attractionsdetailmode.videos[0]
            list.add(mode)
        }

        // The string template hands the check the text "null" when guideLink is null, never null
        // itself.
        if (!AbStrUtil.isEmpty("${attractionsdetailmode.guideLink}")){
            mode = AttractionsDetailTypeMode()
            mode.type = AttractionsDetailAdapter.AttractionsType.GUIDE
            // The guide section carries link, thumbnail and name in this order inside one list.
            mode.mode = arrayListOf(attractionsdetailmode.guideLink,attractionsdetailmode.guideThumbnail,attractionsdetailmode.name)
            list.addSort(mode)
        }

        if (attractionsdetailmode.audioTourist.audio!=null&&attractionsdetailmode.audioTourist.audio.size>0){
            mode = AttractionsDetailTypeMode()
            mode.type = AttractionsDetailAdapter.AttractionsType.VOICE
            mode.mode = attractionsdetailmode.audioTourist.audio
            list.add(mode)
        }


        if (attractionsdetailmode.ticketPrice!=null&&!attractionsdetailmode.ticketPrice.isEmpty()){
            if (attractionsdetailmode.level.key != "scenic.small"){
                mode = AttractionsDetailTypeMode()
                mode.type = AttractionsDetailAdapter.AttractionsType.TICKETPRICE
                mode.mode = attractionsdetailmode.ticketPrice
                list.add(mode)
            }

        }

        // Recorded here so the comment reload and the favourite request use the id returned by the
        // server.
        objectId = attractionsdetailmode.objectId


        if (attractionsdetailmode.nearScenicList!=null){
            mode = AttractionsDetailTypeMode()
            mode.type = AttractionsDetailAdapter.AttractionsType.NEARATTRACTIONS
            mode.mode = attractionsdetailmode.nearScenicList
            list.addSort(mode)
        }

        if (attractionsdetailmode.nearGourmetList!=null&&attractionsdetailmode.nearGourmetList.size>0){
            mode = AttractionsDetailTypeMode()
            mode.type = AttractionsDetailAdapter.AttractionsType.NEARFOOD
            mode.mode = attractionsdetailmode.nearGourmetList
            list.addSort(mode)
        }

        if (attractionsdetailmode.nearHotelList!=null&&attractionsdetailmode.nearHotelList.size>0){
            mode = AttractionsDetailTypeMode()
            mode.type = AttractionsDetailAdapter.AttractionsType.NEARHOTEL
            mode.mode = attractionsdetailmode.nearHotelList
            list.addSort(mode)
        }

        // This callback runs after the request completes, by which time list is already
        // adapter.list, so the SERVICER entry is sorted into the live list and the adapter is
        // refreshed.
        HttpManager.pjResult(attractionsdetailmode.objectId,attractionsdetailmode.className){
            mode = AttractionsDetailTypeMode()
            mode.type = AttractionsDetailAdapter.AttractionsType.SERVICER
            mode.mode = it
            list.addSort(mode)
            adapter.notifyDataSetChanged()
        }

        if (attractionsdetailmode.peoples!=null&&attractionsdetailmode.peoples.betterPersonNum>0){
            mode = AttractionsDetailTypeMode()
            mode.type = AttractionsDetailAdapter.AttractionsType.RENLIU
            mode.mode = attractionsdetailmode.peoples
            list.addSort(mode)
        }

        // From now on every onResume reloads the comments.
        isFrist = false
        adapter.list = list
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(this)

        // The adapter receives the same helper and builder that the scroll listener and callbacks
        // use, so play position and TAG checks refer to one player.
        adapter.smallVideoHelper = smallVideoHelper
        adapter.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder
        adapter.className = attractionsdetailmode.className
        adapter.id = attractionsdetailmode.objectId
        reshComment(objectId)
    }

    // Removes the previous COMMENT entry before adding the new one, so reloads on each resume keep
    // a single comment section.
    private fun reshComment(objectId: String) {
        HttpManager.commentlist(objectId, commentPage, {
            removeMode(AttractionsDetailAdapter.AttractionsType.COMMENT)
            val mode = AttractionsDetailTypeMode()
            mode.type = AttractionsDetailAdapter.AttractionsType.COMMENT
            mode.mode = it
            adapter.list?.let { it1 ->
                it1.addSort(mode)
            }
            adapter.notifyDataSetChanged()
        }) {}
    }


    // Only the first entry of the given type is removed; breaking right away also stops the loop
    // from indexing past the shortened list. Requires adapter.list to be set, which bindData does
    // before any comment load.
    private fun removeMode(type: AttractionsDetailAdapter.AttractionsType) {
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


    // sortWith on an ArrayList is stable, so entries of the same type keep their insertion order.
    // The comparator assumes every entry has a non-null type.
    fun ArrayList<AttractionsDetailTypeMode>.addSort(mode: AttractionsDetailTypeMode) {
        val comparator = Comparator<AttractionsDetailTypeMode> { o1, o2 ->
            return@Comparator o1!!.type!!.ordinal.compareTo(
                    o2.type!!.ordinal)
        }
        add(mode)
        sortWith(comparator)
    }

    override fun onPause() {
        // Posts STOP with value 1 on the event bus and pauses the shared video manager.
        WjEventBus.getInit().post(EventCodes.STOP, 1)
        GSYVideoManager.onPause()
        super.onPause()
    }

    override fun onStop() {
        // Repeats the pause and STOP post in case onStop is reached without a pause having stopped
        // playback.
        GSYVideoManager.onPause()
        WjEventBus.getInit().post(EventCodes.STOP,1)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        // Reloads comments on each return to the screen after the first bind, e.g. after the user
        // writes a comment elsewhere.
        if (!isFrist) reshComment(objectId)
    }

    override fun onDestroy() {
        // STOP is posted with 0 here, then its registration is removed from the bus.
        WjEventBus.getInit().post(EventCodes.STOP,0)
        WjEventBus.getInit().remove(EventCodes.STOP)
        super.onDestroy()
        // Releases this screen's player and then every video held by the global manager.
        smallVideoHelper!!.releaseVideoPlayer()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.store -> {
                // The favourite request uses the id and name from the loaded detail; only on
                // success is the store button marked selected and a toast shown.
                HttpManager.addsc(objectId,name){
                    ToastUtil.showTip(this,getString(R.string.storesuccess))
                    store!!.isSelected = true

                }
            }
        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_attractionsdetail
    }

}
