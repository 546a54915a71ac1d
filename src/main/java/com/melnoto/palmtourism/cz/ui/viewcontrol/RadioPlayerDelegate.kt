package com.melnoto.palmtourism.cz.ui.viewcontrol

import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.app.MyApplication
import com.piterwilson.audio.MP3RadioStreamDelegate
import com.piterwilson.audio.MP3RadioStreamPlayer

/**
 * Bridges MP3RadioStreamPlayer callbacks to the UI. On playback start it posts the duration in
 * whole seconds to onDuration on the main handler; for example, 185000 ms gives 185. A stop sets
 * isPause, which ends tickers that watch that flag. An error shows a toast containing url.
 */
class RadioPlayerDelegate(
    private val onDuration: (duration: Int) -> Unit,
    private val player: MP3RadioStreamPlayer,
    private val url: String
) : MP3RadioStreamDelegate {
    override fun onRadioPlayerBuffering(p0: MP3RadioStreamPlayer?) {

    }

    override fun onRadioPlayerPlaybackStarted(radioPlayer: MP3RadioStreamPlayer?) {
        MyApplication.mHandler.post {
            onDuration(player.duration.toInt() / 1000)
        }
    }

    override fun onRadioPlayerStopped(radioPlayer: MP3RadioStreamPlayer?) {
        player.isPause = true
    }

    override fun onRadioPlayerError(p0: MP3RadioStreamPlayer?) {
        ToastUtil.showTip(MyApplication.context!!.get(), "播放错误，=" + url)
    }

}
