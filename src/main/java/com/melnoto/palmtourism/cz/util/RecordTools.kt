/*
 * Records microphone audio to an MP3 file named after the current user's id and starts and stops
 * an optional waveform view with it. A shared instance comes from init(). Callers set the wave
 * view, start with resolveRecord and end with resolveStopRecord, while a failure goes through
 * resolveError, which deletes the file and clears filePath. The fluent methods return the same
 * instance for chaining.
 */
package com.melnoto.palmtourism.cz.util

import android.content.Context
import com.obbevio.util.AbFileUtil
import com.obbevio.util.ToastUtil
import com.czt.mp3recorder.MP3Recorder
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.shuyu.waveview.AudioWaveView
import java.io.File
import java.io.IOException

class RecordTools {
    private var mRecorder: MP3Recorder? = null
    private var audioWave: AudioWaveView? = null
    private var mIsRecord: Boolean = false
    var filePath = ""

    fun setAudioWave(value: AudioWaveView):RecordTools {
        this.audioWave = value
        return this
    }


    fun resolveRecord( context: Context): RecordTools {
        // Needs Statices.userInfoMode to be set, or !! throws; the same path is reused for every
        // recording by that user.
        filePath = "${AbFileUtil.getFileDownloadDir(context)}${File.separator}${Statices.userInfoMode!!.userObjectId}.mp3"
        val file = File(filePath)
        if (file.exists()) {
            file.deleteOnExit()
        }
        mRecorder = MP3Recorder(file)
        try {
            mRecorder!!.start()
            audioWave?.startView()
            mIsRecord = true
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.showTip(context, "没有麦克风权限")
            resolveError()
        }
        return this
    }

    fun resolveStopRecord(): RecordTools {
        mRecorder?.let {
            if (it.isRecording) {
                it.setPause(false)
                it.stop()
                audioWave?.stopView()
            }
        }

        mIsRecord = false
        return this
    }

    fun resolveError() {
        AbFileUtil.deleteFile(File(filePath))
        filePath = ""
        mRecorder?.let {
            if (it.isRecording) {
                it.stop()
                audioWave?.stopView()
            }
        }
    }


    companion object {
        private var recordTools: RecordTools? = null

        /**
         * Creates the instance on first call and returns it afterwards, so filePath and recorder
         * state carry over between callers.
         */
        fun init(): RecordTools {
            if (recordTools == null) {
                recordTools = RecordTools()
            }
            return recordTools!!
        }
    }
}
