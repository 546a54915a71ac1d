// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: player states, setUp/start/pause and fullscreen; decodes nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final int FULLSCREEN_ID = View.generateViewId();

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mLockLand;
    protected long mSeekOnStart;
    protected long mPosition;
    protected View mStartButton;
    protected View mThumbImageViewLayout;
    protected ViewGroup mTextureViewContainer;
    protected GSYRenderView mTextureView;
    protected SeekBar mProgressBar;
    protected View mFullscreenButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected OrientationUtils mOrientationUtils;
    protected GSYSampleCallBack mVideoAllCallBack;
    /** For a fullscreen copy: the player it was made from. */
    protected GSYBaseVideoPlayer mOriginPlayer;
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Gives 0 here, so a subclass that does not override it inflates nothing and every part that
     * init looks up stays null; in GSYVideoPlayer this method is abstract, so each player must
     * supply its layout.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * Gives 0 here, as does the shrink icon below, so init leaves the fullscreen button's image as
     * the layout set it, unlike GSYVideoPlayer, which falls back to its own enlarge and shrink
     * drawables when none is set.
     */
    public int getEnlargeImageRes() {
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    /** Inflates getLayoutId() and picks up the standard parts by their id names. */
    protected void init(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mThumbImageViewLayout = find("thumb");
        mTextureViewContainer = find("surface_container");
        mProgressBar = find("progress");
        mFullscreenButton = find("fullscreen");
        mBackButton = find("back");
        mTitleTextView = find("title");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        int fullRes = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
        if (mFullscreenButton instanceof ImageView && fullRes != 0) ((ImageView) mFullscreenButton).setImageResource(fullRes);
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(v -> {
            if (mOriginPlayer != null) mOriginPlayer.clearFullscreenLayout();
            else startWindowFullscreen(getContext(), true, true);
        });
        if (mBackButton != null && mIfCurrentIsFullscreen) mBackButton.setOnClickListener(v -> {
            if (mOriginPlayer != null) mOriginPlayer.clearFullscreenLayout();
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /** Takes the url to play; false (and no reset) when this player already plays that url. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (GSYVideoManager.instance().listener() == this && TextUtils.equals(url, mUrl)
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) return false;
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Preparing now, then Playing (or Error without a url) on the main thread, as a player reports. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setListener(this);
        addTextureView();
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mMainHandler.post(() -> {
            if (mCurrentState != CURRENT_STATE_PREPAREING) return;
            if (TextUtils.isEmpty(mUrl)) {
                setStateAndUi(CURRENT_STATE_ERROR);
                return;
            }
            if (mSeekOnStart > 0) {
                mPosition = mSeekOnStart;
                mSeekOnStart = 0;
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        });
    }

    private void addTextureView() {
        if (mTextureViewContainer == null) return;
        TextureView view = new TextureView(getContext());
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                onSurfaceAvailable(new Surface(st));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        mTextureViewContainer.removeAllViews();
        mTextureViewContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureView = new GSYRenderView(view);
    }

    /** A surface to draw on; there is no decoder to hand it to here. */
    public void onSurfaceAvailable(Surface surface) {
    }

    /** Would show the paused frame on the new surface; no frame is decoded here. */
    protected void pauseLogic(Surface surface, boolean pauseLogic) {
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null)
            mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PLAYING) setProgressAndTime(0, 0, (int) mPosition, getDuration());
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton != null) mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(time(currentTime));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(time(totalTime));
    }

    /**
     * Minutes keep counting past 59 here, so 3,725,000 ms gives 3725 s and shows as 62:05, unlike
     * GSYVideoPlayer's time text, which adds an hours field once the time reaches an hour.
     */
    private static String time(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) return;
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else if (mCurrentState != CURRENT_STATE_PREPAREING) startPlayLogic();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** The end of the video; never reached here, since nothing is decoded. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    /** Back to the state before start (the manager calls this when another player starts). */
    public void release() {
        mMainHandler.removeCallbacksAndMessages(null);
        if (mTextureViewContainer != null) mTextureViewContainer.removeAllViews();
        mTextureView = null;
        mPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Length in ms: unknown (0), since no stream is read. */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPositionWhenPlaying() {
        return (int) mPosition;
    }

    public void seekTo(long position) {
        mPosition = position;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /** Position of this player in a list; -1 when it plays outside one. */
    public int getPlayPosition() {
        return -1;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public View getStartButton() {
        return mStartButton;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** Shows a copy of this player (same class, fullFlag true) over the activity's content and returns it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are ignored in this stub, so no bar is hidden,
        // unlike GSYVideoPlayer, which hides the action bar and the status bar when these ask it
        // to.
        Activity activity = activityOf(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setId(FULLSCREEN_ID);
        full.mOriginPlayer = this;
        full.mUrl = mUrl;
        full.mTitle = mTitle;
        full.mCache = mCache;
        full.mPosition = mPosition;
        full.mVideoAllCallBack = mVideoAllCallBack;
        if (full.mTitleTextView != null) full.mTitleTextView.setText(mTitle);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        full.setStateAndUi(mCurrentState < 0 ? CURRENT_STATE_NORMAL : mCurrentState);
        GSYVideoManager.instance().switchListener(this, full);
        mOrientationUtils = new OrientationUtils(activity, full);
        return full;
    }

    /** Removes the fullscreen copy and takes its state back. */
    protected void clearFullscreenLayout() {
        ViewGroup content = activityOf(getContext()).findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        GSYVideoPlayer full = old instanceof GSYVideoPlayer ? (GSYVideoPlayer) old : null;
        if (full != null) {
            mCurrentState = full.mCurrentState;
            mPosition = full.mPosition;
            GSYVideoManager.instance().switchListener(full, this);
        }
        resolveNormalVideoShow(old, content, full);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() == vp) vp.removeView(oldF);
        setStateAndUi(mCurrentState);
    }

    /** Turning to landscape opens fullscreen; turning back closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        boolean shown = activity.findViewById(android.R.id.content).findViewById(FULLSCREEN_ID) != null;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && !shown) startWindowFullscreen(activity, true, true);
        } else if (shown && mOriginPlayer == null) {
            clearFullscreenLayout();
        }
    }

    public static boolean backFromFull(Context context) {
        Activity activity = activityOf(context);
        View full = activity == null ? null : activity.findViewById(android.R.id.content).findViewById(FULLSCREEN_ID);
        if (!(full instanceof GSYBaseVideoPlayer) || ((GSYBaseVideoPlayer) full).mOriginPlayer == null) return false;
        ((GSYBaseVideoPlayer) full).mOriginPlayer.clearFullscreenLayout();
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }
}
