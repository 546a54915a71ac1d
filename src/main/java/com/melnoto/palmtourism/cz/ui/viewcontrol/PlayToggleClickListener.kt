/*
 * Toggles an MP3RadioStreamPlayer between play and pause from a view whose selected state doubles
 * as the play flag. A shared BooleanRef ignores repeat taps for 300 ms. While playing, a ticker
 * reports the position through postion once a second. Starting play also calls click with true and
 * posts EventCodes.STOP on WjEventBus.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.view.View
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.piterwilson.audio.MP3RadioStreamPlayer
import com.wj.eventbus.WjEventBus
import kotlin.jvm.internal.Ref

internal class PlayToggleClickListener(
    private val isClick: Ref.BooleanRef,
    private val img: View,
    private val postion: ((Int) -> Unit)?,
    private val player: MP3RadioStreamPlayer,
    private val click: ((isPlay: Boolean) -> Unit)?
) :
    View.OnClickListener {
    private var postedRunnable: Runnable? = null

    override fun onClick(view: View) {
        // isClick is a shared Ref, so every listener given the same Ref is debounced together.
        if (isClick.element) {
            return
        }
        // The view is flipped first, so the branch below reads the new state: selected means the
        // user asked to play.
        img.isSelected = !img.isSelected
        isClick.element = true
        MyApplication.mHandler.postDelayed({
            isClick.element = false
        }, 300)
        var runnable: Runnable? = null
        if (postion != null) {
            // Self-reposting ticker. For example, curPosition 4500 ms reports 4. It reschedules
            // itself while isPause is false. Once paused, it reports -1, deselects the view and
            // seeks back to zero.
            runnable = object : Runnable {
                override fun run() {
                    postion?.invoke(player.curPosition.toInt() / 1000)
                    if (!player.isPause) {
                        MyApplication.mHandler.postDelayed(this, 1000)
                    } else {
                        postion?.invoke(-1)
                        img.isSelected = false
                        player.seekTo(0)
                        MyApplication.mHandler.removeCallbacks(this)
                    }
                }

            }
        }
        try {
            if (img.isSelected) {
                runnable?.let { it ->
                    postedRunnable = it
                    MyApplication.mHandler.postDelayed(it, 1000)
                }
                click?.invoke(true)
                WjEventBus.getInit().post(EventCodes.STOP, 0)
                // A null, Stopped or Retrieving state needs play() to start streaming. Any other
                // state resumes by clearing isPause alone.
                if (null == player.state || player.state == MP3RadioStreamPlayer.State.Stopped
                    || player.state == MP3RadioStreamPlayer.State.Retrieving
                ) {
                    //直接播放
                    player.play()
                    player.isPause = false
                } else {
                    //从暂停恢复播放
                    player.isPause = false
                }
            } else {
                click?.invoke(false)
                // Cancels the last ticker this listener posted, so no position updates arrive
                // after a pause.
                postedRunnable?.let { it -> MyApplication.mHandler.removeCallbacks(it) }
                postedRunnable = null
                // Pausing works only through the isPause flag, and only when the state is null or
                // Playing.
                if (null == player.state || player.state == MP3RadioStreamPlayer.State.Playing) {
                    player.isPause = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
