/*
 * Plays one video whose URL, cover image and title come from the intent extras, using a
 * SampleCoverVideo view. The start button toggles play and pause through GSYVideoManager, and a
 * 1-second delayed click starts playback on its own. Pause, resume and destroy in the activity
 * lifecycle pause, resume and release the player, and back first leaves full screen. It also
 * declares an extension for inserting typed detail rows in type order.
 */
package com.melnoto.palmtourism.cz.ui.activity.video

import android.content.res.Configuration
import android.view.View
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Video
import com.melnoto.palmtourism.cz.data.mode.type.VideoDetailTypeMode
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.video.SampleCoverVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.activity_videoplay.*

/**
 * 直播播放界面
 */
class VideoPlayActivity : PtBaseActivity(), View.OnClickListener {
    private var mode: Video? = null
    private var datatype = 0
    private var isFrist = true
    override fun initData() {
        title.visibility = View.GONE
        bindData()
    }


    private fun bindData() {
        videoView.loadCoverImage(intent.getStringExtra("img"), android.R.color.black)
        videoView.setUp(intent.getStringExtra("url"), false, "")
        videoView.setShowTitle(false)
        videoView.title = intent.getStringExtra("name")
        start.setOnClickListener(this)
        // Starts playback by itself after 1000 ms, unless the activity has been destroyed by then.
        contentView.postDelayed({
            if (!isDestroyed()) {
                onClick(start)
            }
        }, 1000)
        isFrist = false
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            com.wjabase.R.id.start -> {
                start.setSelected(!start.isSelected)
                if (start.isSelected) {
                    // A progress time of 0 means nothing has played yet, so playback starts from
                    // the beginning; otherwise the paused video resumes.
                    if (videoView.progressTime == 0) {
                        videoView.startPlayLogic()
                    } else {
                        GSYVideoManager.onResume()
                    }
                } else {
                    GSYVideoManager.onPause()
                }
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        videoView.onConfigurationChanged(
            this,
            newConfig,
            videoView.orientationUtils
        )
    }




    // Checks only the first row that has the same type. If that row's mode is null, nothing is
    // added. If its mode equals the new one, that row is replaced. Otherwise both rows are kept.
    // The list is then sorted by type ordinal, so adding a type with ordinal 1 to types [0, 2]
    // gives [0, 1, 2].
    fun ArrayList<VideoDetailTypeMode>.addSort(mode: VideoDetailTypeMode) {
        for (index in 0 until size) {
            val videoDetailTypeMode = this[index]
            if (videoDetailTypeMode.type != mode.type) {
                continue
            }
            if (videoDetailTypeMode.mode == null) {
                return
            }
            if (videoDetailTypeMode.mode == mode.mode) {
                this.removeAt(index)
            }
            break
        }
        val compa = Comparator<VideoDetailTypeMode> { o1, o2 -> o1!!.type!!.ordinal.compareTo(o2.type!!.ordinal) }
        add(mode)
        this.sortWith(compa)
    }

    override fun onBackPressed() {
        if (videoView.orientationUtils != null) {
            videoView.orientationUtils!!.backToProtVideo()
        }
        // When this leaves full-screen mode, the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }


    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and clears the cache when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
        GSYVideoManager.instance().clearAllDefaultCache(activity)
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume();
    }


    override fun bindLayout(): Int = R.layout.activity_videoplay
}
