/*
 * A video player view built on StandardGSYVideoPlayer that swaps in its own layout, icons and
 * cover image, and shows or hides its control bar depending on a title mode flag. init wires the
 * back, mute and fullscreen buttons; startPlayLogic checks connectivity, shows the bottom bar and
 * schedules it hidden after three seconds on the shared MyApplication.mHandler, and
 * onClickUiToggle, clickStartIcon and onVideoPause repeat that show-then-hide pattern. Entering
 * fullscreen creates a second instance, copies the cover, mute state and mode into it and keeps it
 * in sampleCoverVideo, which clearFullscreenLayout reads back on exit. startPlayLogic and
 * onClickUiToggle clear every pending callback on that shared handler before posting, so other
 * work queued there is dropped too.
 */
package com.melnoto.palmtourism.cz.ui.widget.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.obbevio.util.AbWifiUtil
import com.obbevio.util.ToastUtil
import com.obbevio.util.Tools
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.wj.eventbus.WjEventBus

class SampleCoverVideo : StandardGSYVideoPlayer {

  /**
   * Setting it also writes the base class's mTitle and the title text view, so the new value shows
   * at once.
   */
  var title = ""
    set(value) {
      field = value
      mTitle = value
      mTitleTextView.text = value
    }

  /**
   * The fullscreen copy made by startWindowFullscreen; null until fullscreen has been entered.
   */
  var sampleCoverVideo: SampleCoverVideo? = null
  /**
   * When true, the bottom bar and start icons stay hidden, and the fullscreen copy shows a fixed
   * live label instead of the title.
   */
  private var isShowTitle = false
  fun setShowTitle(isShowTitle: Boolean) {
    this.isShowTitle = isShowTitle
  }

  fun isShowTitle(): Boolean {
    return isShowTitle
  }

  /**
   * Invoked at the end of startPlayLogic, only after the connectivity check passes.
   */
  var onStartPlay: (() -> Unit)? = null

  internal var mCoverImage: ImageView? = null
  /**
   * When false, onTouch consumes move events so the surface gets no drag input.
   */
  var isProcess = true
  /**
   * Kept with mDefaultRes so startWindowFullscreen can load the same cover into the fullscreen
   * copy.
   */
  internal var mCoverOriginUrl: String? = null
  internal var mDefaultRes: Int = 0
  var orientationUtils: OrientationUtils? = null
  /**
   * Last progress value the base class reported through setProgressAndTime.
   */
  var progressTime = 0

  override fun getEnlargeImageRes(): Int {
    return R.drawable.fangda
  }

  override fun getShrinkImageRes(): Int {
    return R.drawable.suoxiao
  }

  /**
   * fullFlag is unwrapped before the base constructor, so a null value throws.
   */
  constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag!!)

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  override fun getLayoutId(): Int {
    return R.layout.videoplay_layout
  }

  /**
   * super.init inflates getLayoutId's layout first, so the lookups below depend on it; the context
   * must be an Activity, as the back buttons and OrientationUtils cast it.
   */
  override fun init(context: Context) {
    super.init(context)
    mCoverImage = findViewById(R.id.thumbImage)
    mBackButton = findViewById(R.id.video_back)
    mTitleTextView = findViewById(R.id.video_title)
    mCurrentTimeTextView = findViewById(R.id.current)
    mTotalTimeTextView = findViewById(R.id.total)
    Glide.with(context).asGif().load(R.drawable.playing_gif).into(findViewById(R.id.gif))
    bottomProgressBarDrawable = null
    mBackButton.setOnClickListener { (context as Activity).finish() }
    findViewById<ImageView>(R.id.video_back_).setOnClickListener { (context as Activity).finish() }
    // The cover layout is forced visible only before playback starts (state -1 or normal) or after
    // an error.
    mThumbImageViewLayout?.apply {
      if (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
        visibility = View.VISIBLE
      }
    }
    setIsTouchWiget(false)
    isRotateViewAuto = false
    isShowFullAnimation = true
    isLockLand = false
    // GSYVideoType.setShowType is a static setter, so this show type applies to the library as a
    // whole, not just this view.
    GSYVideoType.setShowType(4)

    // Used later with !! by the fullscreen button and resolveNormalVideoShow.
    orientationUtils =
      OrientationUtils(context as Activity, this)

    // The button's selected state is the mute flag: selected means muted, and it goes to the
    // GSYVideoManager singleton.
    findViewById<ImageView>(R.id.voice_play).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        findViewById<ImageView>(R.id.voice_play).isSelected = !findViewById<ImageView>(R.id.voice_play).isSelected
        GSYVideoManager.instance().setNeedMute(findViewById<ImageView>(R.id.voice_play).isSelected)
      }
    })
    // Flips the icon, rotates the screen through orientationUtils, then opens fullscreen with
    // neither action bar nor status bar.
    findViewById<ImageView>(R.id.fullscreen).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        findViewById<ImageView>(R.id.fullscreen).isSelected = !findViewById<ImageView>(R.id.fullscreen).isSelected
        orientationUtils!!.resolveByClick()
        startWindowFullscreen(context, false, false)
      }
    })

  }

  override fun setProgressAndTime(
    progress: Int,
    secProgress: Int,
    currentTime: Int,
    totalTime: Int
  ) {
    super.setProgressAndTime(progress, secProgress, currentTime, totalTime)
    progressTime = progress
  }

  override fun onAutoCompletion() {
    super.onAutoCompletion()
    // A seek start of 0 makes the next play begin at the start instead of a saved position.
    setSeekOnStart(0L)

    mStartButton.visibility = View.VISIBLE
  }

  /**
   * If playback is running, the position is captured now, and 1000 ms later the view seeks back to
   * it and hides the cover.
   */
  override fun clearFullscreenLayout() {

    //恢复状态
    if (gsyVideoManager.isPlaying) {
      val playTime = gsyVideoManager.playPosition
      postDelayed(
        object : Runnable {
          override fun run() {
            this@SampleCoverVideo.seekTo(playTime)
            mCoverImage?.visibility = View.GONE
          }
        },
        1000
      )
    }

    // The mute state is copied back from the fullscreen copy before super.clearFullscreenLayout
    // removes that view.
    findViewById<ImageView>(R.id.voice_play).apply {
      isSelected = sampleCoverVideo?.findViewById<View>(R.id.voice_play)!!.isSelected
    }

    super.clearFullscreenLayout()
  }

  override fun touchSurfaceMove(deltaX: Float, deltaY: Float, y: Float) {
    super.touchSurfaceMove(deltaX, deltaY, y)
  }

  override fun touchDoubleUp() {
    // 不需要双击
  }

  override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
    // 不需要滑动
  }


  @SuppressLint("ClickableViewAccessibility")
  override fun onTouch(
    v: View?,
    event: MotionEvent?
  ): Boolean {
    // 禁止拖动进度时吞掉移动事件
    if (!isProcess) {
      when (event!!.action) {
        // Action 2 is MotionEvent.ACTION_MOVE; returning true stops the base class from seeing it,
        // while other actions still reach super.
        2 -> {
          return true
        }
      }

    }

    return super.onTouch(v, event)

  }

  /**
   * The bar and start icons are shown or hidden by mode, then hidden after 3000 ms; the start
   * icons hide then only while playing or in title mode, so a paused player keeps them.
   */
  override fun onClickUiToggle() {
    super.onClickUiToggle()
    MyApplication.mHandler.removeCallbacksAndMessages(null)
    if (!isShowTitle) {
      findViewById<LinearLayout>(R.id.layout_bottom1).visibility = View.VISIBLE
      getStartButton().visibility = View.VISIBLE
      findViewById<SeekBar>(R.id.progress).visibility = View.VISIBLE
      findViewById<ImageView>(R.id.start).visibility = View.VISIBLE
    } else {
      findViewById<LinearLayout>(R.id.layout_bottom1).visibility = View.GONE
      getStartButton().visibility = View.GONE
      findViewById<ImageView>(R.id.start).visibility = View.GONE
    }


    MyApplication.mHandler.postDelayed(object : Runnable {
      override fun run() {
        findViewById<LinearLayout>(R.id.layout_bottom1).visibility = View.GONE
        if (gsyVideoManager.isPlaying || isShowTitle()) {
          getStartButton().visibility = View.GONE
          findViewById<ImageView>(R.id.start).visibility = View.GONE
        }
      }
    }, 3000)
  }

  /**
   * After the base toggles playback, a now paused player outside title mode shows its start icons
   * again.
   */
  override fun clickStartIcon() {
    super.clickStartIcon()
    if (!gsyVideoManager.isPlaying && !isShowTitle) {
      getStartButton().visibility = View.VISIBLE
      findViewById<ImageView>(R.id.start).visibility = View.VISIBLE
    }
  }

  override fun onVideoPause() {
    super.onVideoPause()
    // The 200 ms delay lets the start icon appear after the base class's own pause handling.
    if (!isShowTitle) {
      MyApplication.mHandler.postDelayed(object : Runnable {
        override fun run() {
          findViewById<ImageView>(R.id.start).visibility = View.VISIBLE
        }
      }, 200)
    }


  }

  fun setHideShow() {
    findViewById<View>(R.id.video_top).visibility = View.GONE
  }

  /**
   * 加载封面图
   *
   * @param url 封面url
   * @param res 占位及出错时的图片
   */
  fun loadCoverImage(
    url: String,
    res: Int
  ) {
    mCoverOriginUrl = url
    mDefaultRes = res
    // Glide's frame option takes microseconds, so a video URL yields the frame at 0.01 s; res
    // serves as both placeholder and error image, and mCoverImage must be set by init first.
    Glide.with(context.applicationContext)
      .load(url)
      .apply(RequestOptions().frame(10000).centerCrop().error(res).placeholder(res))
      .into(mCoverImage!!)
  }


  override fun startPlayLogic() {
    // With no connection a toast is shown and nothing else runs, so onStartPlay is not called.
    if (!AbWifiUtil.isConnectivity(context)) {
      ToastUtil.showTip(context, "当前没有网络")
      return
    }
    MyApplication.mHandler.removeCallbacksAndMessages(null)
    super.startPlayLogic()
    // The start button listener is reset on each start: it toggles playback and posts
    // EventCodes.STOP with -1 on WjEventBus.
    mStartButton.setOnClickListener {
      clickStartIcon()
      WjEventBus.getInit().post(EventCodes.STOP, -1)
    }
    if (isShowTitle) {
      findViewById<LinearLayout>(R.id.layout_bottom1).visibility = View.GONE
    } else {
      findViewById<LinearLayout>(R.id.layout_bottom1).visibility = View.VISIBLE
    }
    getStartButton().visibility = View.GONE
    findViewById<ImageView>(R.id.start).visibility = View.GONE
    MyApplication.mHandler.postDelayed(object : Runnable {
      override fun run() {
        findViewById<LinearLayout>(R.id.layout_bottom1).visibility = View.GONE
      }
    }, 3000)
    onStartPlay?.let {
      it()
    }
  }

  /**
   * The start image is selected only while playing; error and every other state leave it
   * unselected, and the base start button is always hidden.
   */
  override fun updateStartImage() {
    if (mCurrentState == CURRENT_STATE_PLAYING) {
      findViewById<ImageView>(R.id.start).isSelected = true
    } else if (mCurrentState == CURRENT_STATE_ERROR) {
      findViewById<ImageView>(R.id.start).isSelected = false
    } else {
      findViewById<ImageView>(R.id.start).isSelected = false
    }
    getStartButton().visibility = View.GONE
  }

  override fun resolveNormalVideoShow(
    oldF: View?,
    vp: ViewGroup,
    gsyVideoPlayer: GSYVideoPlayer?
  ) {
    super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    // After returning from fullscreen, orientationUtils restores portrait orientation.
    orientationUtils!!.backToProtVideo()


  }

  override fun onConfigurationChanged(
    activity: Activity?,
    newConfig: Configuration?,
    orientationUtils: OrientationUtils?
  ) {
    super.onConfigurationChanged(activity, newConfig, orientationUtils)
  }

  /**
   * Whether the render view is a TextureView decides how pauseLogic handles the new surface; with
   * no mTextureView it counts as false.
   */
  override fun onSurfaceAvailable(surface: Surface) {
    var isTextureView = false
    mTextureView?.let {
      isTextureView = it.showView is TextureView
    }
    pauseLogic(surface, isTextureView)
  }


  /**
   * 点击进入全屏
   */
  override fun startWindowFullscreen(
    context: Context,
    actionBar: Boolean,
    statusBar: Boolean
  ): GSYBaseVideoPlayer {

    // The cast assumes the base class builds the fullscreen copy as this same class;
    // loadCoverImage must have run beforehand, since mCoverOriginUrl is unwrapped.
    val player = super.startWindowFullscreen(context, actionBar, statusBar) as SampleCoverVideo
    sampleCoverVideo = player
    player.loadCoverImage(mCoverOriginUrl!!, mDefaultRes)
    if (!isShowTitle) {
      player.findViewById<View>(R.id.gif).visibility = View.GONE
      // Outside title mode the copy is sized to the screen width and to screen height plus status
      // bar height.
      player.layoutParams = FrameLayout.LayoutParams(
        Tools.getScreenWH(context)[0],
        Tools.getScreenWH(context)[1] + Tools.getStatusBarHeight(context)
      )
      player.setIsTouchWiget(false)
      player.findViewById<View>(R.id.layout_bottom1).visibility = View.VISIBLE
    } else {
      (player.findViewById<View>(R.id.video_title) as TextView).text = "正在直播"
      player.findViewById<View>(R.id.layout_bottom1).visibility = View.GONE
    }
    player.findViewById<View>(R.id.voice_play).isSelected =
      findViewById<ImageView>(R.id.voice_play).isSelected
    player.setShowTitle(isShowTitle)

    // A paused copy outside title mode gets a start icon that shows the copy, hides its thumbnail
    // and starts playback in it.
    if (!gsyVideoManager.isPlaying && !isShowTitle) {
      player.findViewById<View>(com.wjabase.R.id.start).visibility = View.VISIBLE

      player.findViewById<View>(com.wjabase.R.id.start)
        .setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            sampleCoverVideo!!.visibility = View.VISIBLE
            sampleCoverVideo!!.findViewById<View>(R.id.thumbImage).visibility = View.GONE
            sampleCoverVideo!!.startPlayLogic()
          }
        })
    }


    // Back in fullscreen rotates back through the base class's mOrientationUtils, releases its
    // listener, returns to portrait and then finishes the whole Activity.
    player.findViewById<View>(R.id.video_back).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        mOrientationUtils.resolveByClick()
        mOrientationUtils.releaseListener()
        mOrientationUtils.backToProtVideo();
        (context as Activity).finish()

      }
    })

    // The copy's fullscreen icon is forced visible whatever its layout sets.
    player.findViewById<View>(R.id.fullscreen).visibility = View.VISIBLE
    return player

  }
}
