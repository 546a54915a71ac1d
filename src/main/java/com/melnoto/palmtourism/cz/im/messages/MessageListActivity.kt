/*
 * Runs a voice-complaint chat screen: it loads the user's past voice complaints and their replies
 * from the server, lets the user hold a button to record a new one, asks for confirmation, and
 * then uploads it. New items are added at index 0, which is why scrolling goes to position 0. The
 * touch listener, action_Up and lyTask share the recording state: time is 0 when idle and
 * otherwise holds the start time in epoch seconds, and isCancle marks a slide-off. Voice messages
 * play through a streaming player that timerTask polls. The proximity sensor and the headset
 * broadcast switch the output between speaker and earpiece. initData must build the ChatView
 * before the adapter, and onDestroy undoes each registration that initData makes.
 */
package com.melnoto.palmtourism.cz.im.messages

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Environment
import android.os.Handler
import android.os.PowerManager
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener
import cn.jiguang.imui.chatinput.model.FileItem
import cn.jiguang.imui.chatinput.model.VideoItem
import cn.jiguang.imui.commons.ImageLoader
import cn.jiguang.imui.commons.models.IMessage
import cn.jiguang.imui.messages.MsgListAdapter
import cn.jiguang.imui.messages.ViewHolderController
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.obbevio.util.Tools
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.im.models.DefaultUser
import com.melnoto.palmtourism.cz.im.models.MyMessage
import com.melnoto.palmtourism.cz.im.views.ChatView
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.RecordTools
import com.piterwilson.audio.MP3RadioStreamPlayer
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Chat activity that also acts as its own permission callback and proximity-sensor listener, so
 * the activity itself is what registerProximitySensorListener registers and what onDestroy
 * unregisters.
 */
class MessageListActivity : PtBaseActivity(), EasyPermissions.PermissionCallbacks, SensorEventListener {
    /**
     * Set false on each press of the record button and true once the finger moves more than 100 px
     * vertically. The confirmation handler reads it again before uploading.
     */
    internal var isCancle: Boolean = false


    /**
     * Layout resource that the base activity inflates. The views looked up in initData (chat_view,
     * ly, lykais, gif) must exist in it.
     */
    override fun bindLayout(): Int
    {
        return R.layout.activity_chat
    }

    /**
     * Order matters here. The sensor is registered first. The ChatView is found and initModule is
     * called before initMsgAdapter, because the adapter reads mChatView.mMsgList for its style.
     * The adapter must exist before any listener or getList callback calls mAdapter!!.
     */
    override fun initData() {
        mImm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mWindow = window
        registerProximitySensorListener()
        mChatView = findViewById(R.id.chat_view) as ChatView
        mChatView!!.initModule()
        title_content.setText(getString(R.string.yyts))
        initMsgAdapter()
        // The headset receiver stays registered for the whole life of the activity and is
        // unregistered in onDestroy.
        mReceiver = HeadsetDetectReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        registerReceiver(mReceiver, filter)

        mChatView!!.setMenuClickListener(object : OnMenuClickListener {
            // Returns false and adds nothing when the input is empty. Otherwise it builds a sent
            // text message stamped with the current hour and minute and marks it as still sending.
            override fun onSendTextMessage(input: CharSequence): Boolean {
                if (input.isEmpty())
                    return false
                val message = MyMessage(input.toString(),
                        IMessage.MessageType.SEND_TEXT.ordinal)
                message.userInfo = DefaultUser("1",
                        "Ironman", "R.drawable.ironman")
                message.timeString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                message.messageStatus = IMessage.MessageStatus.SEND_GOING
                // The true flag belongs to the adapter. addToStart places the message at index 0,
                // the newest position, which scrollToBottom targets.
                mAdapter!!.addToStart(message, true)
                return true
            }

            // Turns each picked file into one sent message. Images are also recorded for the image
            // browser, videos carry their duration, and any other type throws, which stops the
            // loop partway. A null or empty list does nothing.
            override fun onSendFiles(list: List<FileItem>?) {
                if (list == null || list.isEmpty())
                    return
                var message: MyMessage
                for (file: FileItem in list) {
                    if (file.type == FileItem.Type.Image) {
                        message = MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal)
                        // mPathList and mMsgIdList are kept index-aligned: each image appends
                        // exactly one entry to each, and the image browser receives both lists
                        // together.
                        mPathList.add(file.filePath)
                        mMsgIdList.add(message.msgId)
                    } else if (file.type == FileItem.Type.Video) {
                        message = MyMessage(null, IMessage.MessageType.SEND_VIDEO.ordinal)
                        message.duration = (file as VideoItem).duration.toLong()
                    } else {
                        throw RuntimeException("Invalid FileItem type. Must be Type.Image or Type.Video")
                    }
                    message.timeString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                    message.mediaFilePath = file.filePath
                    message.userInfo = DefaultUser("1",
                            "Ironman", "R.drawable.ironman")
                    // runOnUiThread runs the block at once when already on the main thread and
                    // posts it otherwise, so the adapter is only touched on the main thread.
                    runOnUiThread {
                        mAdapter!!.addToStart(message, true)
                    }
                }
            }

            // Asks for microphone and storage permissions when they are missing but still returns
            // true, so the mode switch goes ahead whatever the user answers.
            override fun switchToMicrophoneMode(): Boolean {
                scrollToBottom()
                if (!EasyPermissions.hasPermissions(this@MessageListActivity,
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(this@MessageListActivity,
                            resources.getString(R.string.rationale_record_voice), RC_RECORD_VOICE,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                return true
            }

            override fun switchToGalleryMode(): Boolean {
                scrollToBottom()
                if (!EasyPermissions.hasPermissions(this@MessageListActivity,
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    EasyPermissions.requestPermissions(this@MessageListActivity,
                            resources.getString(R.string.rationale_photo), RC_PHOTO,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                return true
            }

            // Unlike the other mode switches, this one returns false while the permissions are
            // missing. Only when all three are granted does it point the camera at a capture file.
            override fun switchToCameraMode(): Boolean {
                scrollToBottom()
                if (!EasyPermissions.hasPermissions(this@MessageListActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO)) {
                    EasyPermissions.requestPermissions(this@MessageListActivity,
                            resources.getString(R.string.rationale_camera), RC_CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)
                    return false
                }

                val rootDir = filesDir
                val fileDir = rootDir.absolutePath + "/photo"
                // The file name uses hh, the 12-hour clock: a photo taken at 15:04:05 is named
                // with 030405, the same as one taken at 03:04:05 on that date.
                mChatView!!.setCameraCaptureFile(fileDir,
                        SimpleDateFormat("yyyy-MM-dd-hhmmss", Locale.getDefault()).format(Date()))
                return true
            }

            override fun switchToEmojiMode(): Boolean {
                scrollToBottom()
                return true
            }
        })

        mChatView!!.setRecordVoiceListener(object : RecordVoiceListener {
            // Creates the voice folder under external storage if needed and names the recording
            // after the current time. The mkdirs result is not checked.
            override fun onStartRecord() {
                val sdCard = Environment.getExternalStorageDirectory()
                val path = sdCard.path + "/voice"
                val file = File(path)
                if (!file.exists()) {
                    file.mkdirs()
                }
                mChatView!!.setRecordVoiceFile(file.path, "" + DateFormat.format("yyyy-MM-dd-hhmmss",
                        Calendar.getInstance(Locale.CHINA)))
            }

            // Adds a sent voice message for the finished file, using the recorded duration as the
            // message duration.
            override fun onFinishRecord(voiceFile: File, duration: Int) {
                val message = MyMessage(null, IMessage.MessageType.SEND_VOICE.ordinal)
                message.userInfo = DefaultUser("1",
                        "Ironman", "R.drawable.ironman")
                message.mediaFilePath = voiceFile.path
                message.duration = duration.toLong()
                message.timeString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                mAdapter!!.addToStart(message, true)
            }

            override fun onCancelRecord() {

            }

            override fun onPreviewCancel() {}

            override fun onPreviewSend() {}
        })

        // Of the camera callbacks, only a completed picture does anything; the video and cancel
        // callbacks are empty.
        mChatView!!.setOnCameraCallbackListener(object : OnCameraCallbackListener {
            override fun onStartVideoRecord() {

            }

            override fun onFinishVideoRecord(videoPath: String) {}

            override fun onCancelVideoRecord() {

            }

            // Treats a captured photo like a gallery image, so it is also added to the parallel
            // path and id lists used by the image browser.
            override fun onTakePictureCompleted(photoPath: String) {
                val message = MyMessage(null, IMessage.MessageType.SEND_IMAGE.ordinal)
                message.timeString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                message.mediaFilePath = photoPath
                mPathList.add(photoPath)
                mMsgIdList.add(message.msgId)
                message.userInfo = DefaultUser("1",
                        "Ironman", "R.drawable.ironman")
                runOnUiThread {
                    mAdapter!!.addToStart(message, true)
                }
            }
        })
        // Debounces the record button. After a press is handled, further presses return at once
        // until the posted reset runs one second later. For example, a press at 0 s is handled, a
        // press at 0.5 s is ignored, and a press at 1.2 s is handled.
        var isClick = false
        findViewById<ImageView>(R.id.ly).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (isClick) {
                            return true
                        }
                        MyApplication.mHandler.postDelayed({
                            isClick = false
                        }, 1000)
                        isClick = true
                        // Without microphone permission, this asks for it with request code 1024
                        // and consumes the press without recording.
                        if (ContextCompat.checkSelfPermission(this@MessageListActivity, android.Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this@MessageListActivity,
                                    arrayOf(Manifest.permission.RECORD_AUDIO), 1024)
                            return true
                        }
                        // Starts recording, clears any earlier slide-cancel, and stores the press
                        // position that ACTION_MOVE measures the slide against.
                        RecordTools.init().resolveRecord(this@MessageListActivity)
                        isCancle = false
                        startY = event.y

                        // The start time is set only while time is 0. Every path that ends a
                        // recording sets time back to 0 except lyTask.
                        if (time == 0L)
                            time = System.currentTimeMillis() / 1000
                        // The lykais indicator being visible is the signal lyTask uses to tell
                        // that a recording is running.
                        findViewById<RelativeLayout>(R.id.lykais).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ly).isPressed = true

                        // Stops any voice playback before recording starts.
                        if (player.getState() == MP3RadioStreamPlayer.State.Playing) {
                            player.stop()
                            player.release()
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // A vertical drag of more than 100 px cancels the recording. Setting time
                        // to 0 makes the later finger-up return early in action_Up. For example, a
                        // press at y=800 is cancelled once the finger reaches y=690.
                        if (Math.abs(event.y - startY) > 100 && !isCancle) {
                            isCancle = true
                            time=0
                            RecordTools.init().resolveStopRecord()
                            findViewById<RelativeLayout>(R.id.lykais).visibility = View.GONE
                            findViewById<ImageView>(R.id.ly).isPressed = false
                            RecordTools.init().resolveStopRecord()
                        }
                    }
                    // Finishing is left to action_Up, which decides whether the recording is long
                    // enough.
                    MotionEvent.ACTION_UP -> {
                        runOnUiThread {
                            action_Up()
                        }
                    }
                    // A cancelled gesture stops and hides the recording only if one is still
                    // running, which is when time is non-zero.
                    MotionEvent.ACTION_CANCEL -> {
                        if (time != 0L) {
                            time = 0
                            RecordTools.init().resolveStopRecord()
                            findViewById<RelativeLayout>(R.id.lykais).visibility = View.GONE
                            findViewById<ImageView>(R.id.ly).isPressed = false
                        }
                    }
                }
                // Returns true for every event, so the button keeps receiving the whole gesture.
                return true
            }
        })
        // Loads the voiceplay drawable as an animated GIF into the gif view.
        requestManager.asGif().load(R.drawable.voiceplay).into(findViewById<ImageView>(R.id.gif))
        // Loads the history first, then starts both polling tasks on the single Timer: timerTask
        // every 100 ms and lyTask every 1000 ms, each after an initial delay of one period.
        getList()
        timer.schedule(timerTask, 100, 100)
        timer.schedule(lyTask, 1000, 1000)
    }

    /**
     * Closes any open loading dialog, then reloads the history through getList, which opens a new
     * one.
     */
    override fun resh()
    {
        ViewControl.getLoadingDialog()?.cancel()
        getList()
    }

    /**
     * Y position of the finger at the last handled press, used for the 100 px slide-to-cancel
     * check.
     */
    var startY = 0f
    /**
     * Shows a loading dialog and fetches the history. For each record it adds the user's voice
     * message and then the reply tip, then adds the fixed prompt last, and finally closes the
     * dialog. Because each add goes to index 0, two records A and B end up ordered from index 0
     * as: prompt, reply B, voice B, reply A, voice A.
     */
    fun getList() {
        ViewControl.loadingDialog(activity)
        HttpManager.yytslb {
            it.historyRecord.forEach {
                val message = MyMessage("", IMessage.MessageType.SEND_VOICE.ordinal)
                message.userInfo = DefaultUser("1",
                        Statices.userInfoMode?.userName, Statices.userInfoMode?.headIcon)
                message.mediaFilePath = it.audioUrl
                // The duration comes from the record's audio length, while the shown time is the
                // server's preformatted creation text.
                message.duration = it.audio.timeLength.toLong()
                message.timeString = it.createDateText
                mAdapter!!.addToStart(message, true)

                val m1 = MyMessage(it.replyTip, IMessage.MessageType.RECEIVE_TEXT.ordinal)
                m1.userInfo = DefaultUser("0", "", "R.drawable.kftb")
                mAdapter!!.addToStart(m1, true)
            }
            val m1 = MyMessage("尊敬的游客，请简单清晰的录入您要投诉的对象和原因（语音不要超过60秒），我们将尽快与您联系。", IMessage.MessageType.RECEIVE_TEXT.ordinal)
            m1.userInfo = DefaultUser("0", "", "R.drawable.kftb")
            m1.timeString = AbStrUtil.dateTimeFormat(Date())
            mAdapter!!.addToStart(m1, true)
            ViewControl.getLoadingDialog()?.cancel()
        }
    }

    /**
     * Start of the current recording in epoch seconds, or 0 when no recording is running.
     */
    var time = 0L
    @SuppressLint("InvalidWakeLockTag")
    private fun registerProximitySensorListener() {
        try {
            mPowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            mWakeLock = mPowerManager!!.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG)
            mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            mSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            mSensorManager!!.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while Bluetooth A2DP or a wired headset is active. While the adapter's media
     * player is playing, a reading at or above the sensor's maximum range counts as far: audio
     * goes to mode 0 and the screen stays on. Any lower reading counts as near: audio goes to mode
     * 2, the voice is replayed, and the screen is turned off. For example, with a 5 cm maximum, a
     * reading of 5 is far and 0 is near.
     */
    override fun onSensorChanged(event: SensorEvent) {
        val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        try {
            if (mAudioManager.isBluetoothA2dpOn || mAudioManager.isWiredHeadsetOn) {
                return
            }
            val mediaPlayer = mAdapter!!.getMediaPlayer()
            if (mediaPlayer.isPlaying) {
                if (event.values[0] >= mSensor!!.maximumRange) {
                    mAdapter!!.setAudioPlayByEarPhone(0)
                    setScreenOn()
                } else {
                    mAdapter!!.setAudioPlayByEarPhone(2)
                    ViewHolderController.getInstance().replayVoice()
                    setScreenOff()
                }
            } else {
                // When nothing is playing, a held wake lock is released and dropped, and
                // setScreenOff creates a new one when it is next needed.
                if (mWakeLock != null) {
                    if (mWakeLock!!.isHeld) {
                        mWakeLock!!.release()
                        mWakeLock = null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Turning reference counting off makes a single release undo every acquire. For example, three
     * near readings mean three acquire calls, and this one release frees them all.
     */
    private fun setScreenOn() {
        if (mWakeLock != null) {
            mWakeLock!!.setReferenceCounted(false)
            mWakeLock!!.release()
            mWakeLock = null
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private fun setScreenOff() {
        if (mWakeLock == null) {
            mWakeLock = mPowerManager!!.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG)
        }
        mWakeLock!!.acquire()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    /**
     * Passes the platform's permission results to EasyPermissions.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    /**
     * Once the user has permanently refused a permission, the request cannot be shown again, so
     * this opens the dialog that leads to the app's system settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }


    /**
     * Reacts to the wired headset plug broadcast. The state extra is 0 when unplugged and 1 when
     * plugged, and it is passed straight to the adapter as the audio mode. The sensor path uses
     * the modes 0 and 2.
     */
    private inner class HeadsetDetectReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == Intent.ACTION_HEADSET_PLUG) {
                if (intent.hasExtra("state")) {
                    val state = intent.getIntExtra("state", 0)
                    mAdapter!!.setAudioPlayByEarPhone(state)
                }
            }
        }
    }

    /**
     * Sets up the message adapter with its image loaders and click handlers, then attaches it to
     * the ChatView.
     */
    private fun initMsgAdapter() {
        val messageListDistance = 60
        val messageListMaxWidth = 200

        // Converts the 60 and 200 dp bounds to pixels. At a density of 2.0 they become 120 px and
        // 400 px, and these pixel values bound the image sizes below.
        val defaultWidth = resources.displayMetrics.density * messageListDistance
        val maxWidth = resources.displayMetrics.density * messageListMaxWidth

        val imageLoader = object : ImageLoader {
            // Avatar strings that contain R.drawable are resolved by name to a drawable in this
            // package, and getIdentifier returns 0 when no such name exists. Any other string is
            // loaded as a URL, with the default avatar shown while it loads.
            override fun loadAvatarImage(avatarImageView: ImageView, string: String) {
                // You can use other image load libraries.
                if (string.contains("R.drawable")) {
                    val resId = resources.getIdentifier(string.replace("R.drawable.", ""),
                            "drawable", packageName)
                    avatarImageView.setImageResource(resId)
                } else {
                    Glide.with(this@MessageListActivity).load(string)
                            .apply(
                                    RequestOptions()
                                            .placeholder(R.drawable.aurora_headicon_default))
                            .into(avatarImageView)
                }
            }

            // Decodes the image as a bitmap, picks a display size within the pixel bounds, resizes
            // the ImageView to match, and sets a bitmap scaled to that size.
            override fun loadImage(imageView: ImageView, string: String) {
                Glide.with(applicationContext)
                        .asBitmap()
                        .load(string)
                        .apply(RequestOptions().fitCenter().placeholder(R.drawable.aurora_picture_not_found))
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                                val imageWidth = resource.width
                                val imageHeight = resource.height

                                Log.d(TAG, "Image width " + imageWidth + " height: " + imageHeight)

                                var width = 0f
                                var height = 0f
                                // For a wider image, the width is handled first. At a density of
                                // 2.0, a 1000x500 image becomes width 400 and height 400/1000*500
                                // = 200, which is not below 120, giving 400x200. A 100x40 image
                                // becomes width 120 and height 120/100*40 = 48.
                                if (imageWidth > imageHeight) {
                                    width = imageWidth.toFloat()
                                    if (width > maxWidth) {
                                        width = maxWidth
                                        height = maxWidth / imageWidth * imageHeight
                                        if (height < defaultWidth) {
                                            height = defaultWidth
                                        }
                                    } else if (width < defaultWidth) {
                                        width = defaultWidth
                                        height = defaultWidth / imageWidth * imageHeight
                                        if (height > maxWidth) {
                                            height = maxWidth
                                        }
                                    } else {
                                        // This uses whole-number division. A 300x200 image keeps
                                        // width 300, i is 300/200 = 1, and height becomes 200*1 =
                                        // 200. A ratio above 3 is capped at 3.
                                        var i: Int = imageWidth / imageHeight
                                        if (i > 3) {
                                            i = 3
                                        }
                                        height = imageHeight * i.toFloat()
                                    }
                                } else {
                                    // A tall or square image is handled the same way with the
                                    // roles swapped. For example, a 50x80 image is raised to
                                    // height 120 and width 120/80*50 = 75.
                                    height = imageHeight.toFloat()
                                    if (height > maxWidth) {
                                        height = maxWidth
                                        width = maxWidth / imageHeight * imageWidth
                                        if (width < defaultWidth) {
                                            width = defaultWidth
                                        }
                                    } else if (height < defaultWidth) {
                                        height = defaultWidth
                                        width = defaultWidth / imageHeight * imageWidth
                                        if (width > maxWidth) {
                                            width = maxWidth
                                        }
                                    } else {
                                        var i: Int = imageHeight / imageWidth
                                        if (i > 3) {
                                            i = 3
                                        }
                                        width = imageWidth * i.toFloat()
                                    }
                                }
                                val iv_params = imageView.layoutParams
                                iv_params.width = width.toInt()
                                iv_params.height = height.toInt()
                                imageView.layoutParams = iv_params
                                // The scale factors map the source bitmap onto the chosen size.
                                // With the filter flag set to true, createBitmap smooths the
                                // resized image.
                                val sx = width / imageWidth
                                val sy = height / imageHeight
                                val matrix = Matrix()
                                matrix.postScale(sx, sy)
                                val result = Bitmap.createBitmap(resource, 0, 0, imageWidth, imageHeight, matrix, true)
                                imageView.setImageBitmap(result)
                            }
                        })
            }

            // Shows the video cover as the frame at 5,000,000 microseconds (5 s), sized to
            // 200x400.
            override fun loadVideo(imageCover: ImageView, uri: String) {
                Glide.with(this@MessageListActivity).asBitmap().load(uri).apply(
                        RequestOptions().frame(5000000).override(200, 400)).into(
                        imageCover)

            }
        }

        val holdersConfig = MsgListAdapter.HoldersConfig()
        mAdapter = MsgListAdapter<MyMessage>("0", holdersConfig, imageLoader)
        mAdapter!!.setStyle(this, mChatView!!.mMsgList.mMsgListStyle)
        // Video messages open VideoActivity when they have a path. Images open the browser with
        // the clicked id and the two parallel lists. Sent voice messages toggle playback.
        mAdapter!!.setOnMsgClickListener { message ->
            if (message.type == IMessage.MessageType.RECEIVE_VIDEO.ordinal||message.type == IMessage.MessageType.SEND_VIDEO.ordinal)
            {
                if (!TextUtils.isEmpty(message.mediaFilePath))
                {
                    startActivity(Intent(this@MessageListActivity, VideoActivity::class.java).apply {
                        putExtra("VIDEO_PATH", message.mediaFilePath)
                    })
                }
            }
            else if (message.type == IMessage.MessageType.RECEIVE_IMAGE.ordinal ||
                    message.type == IMessage.MessageType.SEND_IMAGE.ordinal) {
                // Use Intent to navigate to BrowserImageActivity
                val intent = Intent(this@MessageListActivity, BrowserImageActivity::class.java)
                intent.putExtra("msgId", message.msgId)
                intent.putStringArrayListExtra("pathList", mPathList)
                intent.putStringArrayListExtra("idList",mMsgIdList)
                startActivity(intent)
            } else if (message.type == IMessage.MessageType.SEND_VOICE.ordinal) {
                // Clicking the message that is already playing stops it. Any other voice message
                // stops whatever is playing or loading and streams the new one.
                if (playMessage == message) {
                    player.stop()
                    player.release()
                    playMessage = null
                } else {
                    if (player.getState() == MP3RadioStreamPlayer.State.Playing ||
                            player.getState() == MP3RadioStreamPlayer.State.Retrieving) {
                        player.stop()
                        player.release()
                    }
                    // A new player is created each time because the previous one may already have
                    // been released.
                    player = MP3RadioStreamPlayer()

                    val playIndex = mAdapter!!.playIndex
                    // The stream URL is the message path with ?action=stream appended. The
                    // adapter's playIndex is read before playback starts and written back after
                    // play.
                    player.setUrlString(MyApplication.context!!.get(), false, "${message.mediaFilePath}?action=stream")
                    // Setting isPlay lets timerTask notice when this playback stops.
                    isPlay = true
                    player.play()
                    mAdapter!!.playIndex = playIndex
                    playMessage = message
                }
                // Redraws every row so the voice items reflect the new playing state.
                mAdapter!!.notifyDataSetChanged()

            }
        }

        mAdapter!!.setMsgLongClickListener { view, message -> }

        mAdapter!!.setOnAvatarClickListener { message ->
            val userInfo = message.fromUser as DefaultUser
        }

        mAdapter!!.setMsgStatusViewClickListener { message -> }

        mAdapter!!.setOnLoadMoreListener { page, totalCount -> }

        mChatView!!.setAdapter(mAdapter)
        // Starts the list at position 0, where the newest message sits.
        mAdapter!!.getLayoutManager().scrollToPosition(0)
    }

    /**
     * Load next page here.
     */
    private fun loadNextPage() {
        val handler = Handler()
        handler.postDelayed({
            val list = ArrayList<MyMessage>()
            val strArr = resources.getStringArray(R.array.conversation)
            for (i in strArr.indices) {
                val message: MyMessage
                if (i % 2 == 0) {
                    message = MyMessage(strArr[i], IMessage.MessageType.RECEIVE_TEXT.ordinal)
                    message.userInfo = DefaultUser("0",
                            "DeadPool", "R.drawable.deadpool")
                } else {
                    message = MyMessage(strArr[i], IMessage.MessageType.SEND_TEXT.ordinal)
                    message.userInfo = DefaultUser("1",
                            "IronMan", "R.drawable.ironman")
                }
                message.timeString = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
                list.add(message)
            }
            mAdapter!!.addToEndChronologically(list)
            mChatView!!.ptrLayout.refreshComplete()
        }, 1500)
    }

    /**
     * Scrolls to the newest message, position 0, 200 ms after being called.
     */
    fun scrollToBottom() {
        val handler = Handler()
        handler.postDelayed({ mChatView!!.messageListView.smoothScrollToPosition(0) }, 200)
    }

    private var mImm: InputMethodManager? = null
    private var mWindow: Window? = null
    /**
     * Created in initMsgAdapter. The listeners, sensor and timer callbacks all dereference it with
     * !!.
     */
    var mAdapter: MsgListAdapter<MyMessage>? = null
    var mChatView: ChatView? = null
    private var mReceiver: HeadsetDetectReceiver? = null
    private var mSensorManager: SensorManager? = null
    private var mSensor: Sensor? = null

    private var mPowerManager: PowerManager? = null
    /**
     * Can be null between a release in onSensorChanged or setScreenOn and the next setScreenOff.
     */
    private var mWakeLock: PowerManager.WakeLock? = null
    /**
     * These request codes tag the EasyPermissions requests made from the input mode switches.
     */
    private val RC_RECORD_VOICE = 1
    private val RC_CAMERA = 2
    private val RC_PHOTO = 3
    /**
     * Paths of sent images, index-aligned with mMsgIdList.
     */
    val mPathList = ArrayList<String>()
    val mMsgIdList = ArrayList<String>()

    companion object {
        // Used both as the wake-lock tag and as the log tag.
        var TAG = "MessageListActivity"

    }

    /**
     * The current voice player, replaced on each new playback and released in onDestroy.
     */
    internal var player = MP3RadioStreamPlayer()
    /**
     * 是否播放
     */
    var isPlay = true
    /**
     * One background thread runs both polling tasks, which is why each hands its UI work to
     * runOnUiThread. It is cancelled in onDestroy.
     */
    private val timer = Timer()


    /**
     * 播放结束修改状态
     */
    private val timerTask = object : TimerTask() {
        // Runs every 100 ms. When a playback is marked active and the player reports Stopped, it
        // clears playIndex to -1, redraws, and clears isPlay and playMessage, so the reset happens
        // once per playback. Stops from onPause and onStop are picked up the same way.
        override fun run() {
            if (isPlay) {
                if (player.getState() != null && player.getState() == MP3RadioStreamPlayer.State.Stopped) {
                    runOnUiThread(Runnable {

                        mAdapter!!.playIndex = -1
                        mAdapter!!.notifyDataSetChanged()
                        isPlay = false
                        playMessage = null
                    })

                }
            }
        }
    }
    /**
     * 录音时长检查
     */
    private val lyTask = object : TimerTask() {
        // Runs every second while the recording indicator is shown, comparing the elapsed seconds
        // with maxTime (60). For a start at 1000 s, it shows the running count at 1056 s, 1057 s
        // and so on. At 1061 s the elapsed 61 is over the limit, so it stops and hides the
        // recording. time is left non-zero here, so a later finger-up still measures the full
        // length.
        override fun run() {
            runOnUiThread(Runnable {

               if( findViewById<RelativeLayout>(R.id.lykais).visibility==View.VISIBLE)
               {
                  if(( System.currentTimeMillis()/1000-time)>maxTime)
                  {
                      Tools.showTip(activity,"录音不能超过60秒", Gravity.CENTER)
                      RecordTools.init().resolveStopRecord()
                      findViewById<RelativeLayout>(R.id.lykais).visibility = View.GONE
                      findViewById<ImageView>(R.id.ly).isPressed = false
                  }
                   else
                      if( findViewById<RelativeLayout>(R.id.lykais).visibility == View.VISIBLE &&( System.currentTimeMillis()/1000-time)>(maxTime-5) &&   System.currentTimeMillis()/1000-time  < maxTime)
                      {
                          ToastUtil.showTip(this@MessageListActivity,"录音"+(System.currentTimeMillis()/1000-time)+"秒了")
                      }
               }
                   

            })

        }
    }
    /**
     * The voice message currently streaming, or null. It is compared with the clicked message to
     * toggle playback.
     */
    private var playMessage: MyMessage? = null
    /**
     * Finishes a held recording. It returns at once when time is 0. Otherwise it stops the
     * recording, resets time, and rejects lengths under 5 or over 60 seconds with a tip. A 12 s
     * recording goes on to the confirmation prompt, while a 3 s one stops here. The adapter's
     * click listener is then set to handle the answer.
     */
    private fun action_Up() {

        if (time == 0L)
            return
        RecordTools.init().resolveStopRecord()
        findViewById<RelativeLayout>(R.id.lykais).visibility = View.GONE
        findViewById<ImageView>(R.id.ly).isPressed=false
        var timeCount = System.currentTimeMillis() / 1000 - time
        time = 0L
        if (5 > timeCount || 60 < timeCount) {
            ToastUtil.showTip(this, "语音不能少于5秒")
            return
        }
        // Statices.userInfoMode must be non-null here, or this throws. The confirmation
        // prompt is inserted at index 0.
        var m1 = MyMessage("是否联系" + Statices
                .userInfoMode!!.mobile + "电话号码？", IMessage.MessageType.RECEIVE_PD.ordinal)
        m1.userInfo = DefaultUser("0", "", "R.drawable.kftb")
        mAdapter!!.addToStart(m1, true)
        mAdapter!!.onClickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Removes index 0 on any click, relying on the confirmation prompt still being the
                // newest item.
                mAdapter!!.mItems.removeAt(0)
                mAdapter!!.notifyItemRemoved(0)
                when (view!!.id) {
                    R.id.b2 -> {
                        // Caps the duration sent to the server at maxTime.
                        if (timeCount >= this@MessageListActivity.maxTime) {
                            timeCount = this@MessageListActivity.maxTime.toLong()
                        }
                        if (!isCancle && timeCount >= 5) {
                            // The upload starts 500 ms after the answer. It sends the recorded
                            // file and its duration, and the string that comes back becomes the
                            // new message's media path. The voice item and the acknowledgement
                            // text are then added, in that order.
                            contentView.postDelayed(Runnable {
                                HttpManager.yyts(activity, RecordTools.init().filePath, timeCount) {
                                    var message = MyMessage("", IMessage.MessageType.SEND_VOICE.ordinal)
                                    message.userInfo = DefaultUser("1",
                                            Statices
                                                    .userInfoMode?.userName, Statices
                                            .userInfoMode?.headIcon)
                                    message.mediaFilePath = it
                                    message.duration = timeCount
                                    mAdapter!!.addToStart(message, true)
                                    var message1 = MyMessage("尊敬的用户，您的语音投诉已受理，请保持电话畅通，我们将尽快与您联系，谢谢！", IMessage.MessageType.RECEIVE_TEXT.ordinal)
                                    message1.userInfo = DefaultUser("0", "", "R.drawable.kftb")
                                    mAdapter!!.addToStart(message1, true)
                                }
                            }, 500)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Stops playback when the screen is no longer visible. timerTask then sees Stopped and resets
     * the play state, while the player itself is released only in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        player.stop()
        playMessage = null
    }

    /**
     * Pausing stops playback the same way as onStop.
     */
    override fun onPause() {
        super.onPause()
        player.stop()
        playMessage = null
    }

    /**
     * Undoes what initData set up: the headset receiver, the player, both timer tasks through
     * timer.cancel, and the sensor listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        this@MessageListActivity.unregisterReceiver(this.mReceiver)
        player.stop()
        player.release()
        timer.cancel()
        mSensorManager!!.unregisterListener(this)
    }

    /**
     * Longest recording in seconds. lyTask and the duration cap use this value, while action_Up
     * checks its own literal 60.
     */
    private val maxTime = 60

}
