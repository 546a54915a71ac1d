/*
 * Shows a black screen with a vertically centred VideoView; playback starts at once with standard
 * controls and the screen closes when the video ends.
 */
package com.melnoto.palmtourism.cz.im.messages

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView

/**
 * 播放聊天里的视频: plays the file or URL in the "VIDEO_PATH" extra.
 */
class VideoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val video = VideoView(this)
        root.addView(video, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)
        // Without the extra the screen finishes before any player setup.
        val path = intent.getStringExtra("VIDEO_PATH") ?: return finish()
        video.setMediaController(MediaController(this))
        video.setVideoURI(Uri.parse(path))
        video.setOnCompletionListener { finish() }
        video.start()
    }
}
