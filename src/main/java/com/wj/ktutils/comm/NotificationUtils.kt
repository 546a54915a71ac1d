/*
 * Builds and posts Android notifications from options held in the instance: each setter stores one
 * value and returns the same object, so calls can be chained, and getNotification,
 * sendNotification and sendNotificationCompat read every stored value when they build. On API 26
 * and up, construction first registers the notification channel, and the framework
 * Notification.Builder tied to that channel is used; below 26 the NotificationCompat builder is
 * used. After building, any flags given to setFlags are ORed into the result before it is returned
 * or posted through the cached NotificationManager. Stored options are never reset, so later
 * notifications from the same instance reuse them.
 */
package com.wj.ktutils.comm

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

class NotificationUtils(base: Context) : ContextWrapper(base) {
    /**
     * Filled on first use by getManager and reused afterwards.
     */
    private var mManager: NotificationManager? = null
    private var ticker = ""
    /**
     * Zero means unset; both builders call setWhen only for a non-zero value.
     */
    private var `when`: Long = 0
    private var sound: Uri? = null
    /**
     * Passed straight to setPriority; the default 0 equals NotificationCompat.PRIORITY_DEFAULT.
     */
    private var priority = 0
    private var onlyAlertOnce = false
    private var ongoing = false
    private var remoteViews: RemoteViews? = null
    private var intent: PendingIntent? = null
    private var defaults = 0
    /**
     * Read only by getChannelNotification, so it has no effect when the NotificationCompat path
     * builds the notification.
     */
    private var pattern: LongArray? = null
    /**
     * Each entry is ORed into the built notification's flags by all three public build methods.
     */
    private var flags: IntArray? = null

    fun getManager(): NotificationManager {
        if (mManager == null) {
            mManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mManager!!
    }

    /**
     * 创建channel
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // All settings are applied before createNotificationChannel, because once a channel is
        // registered the system keeps its own copy and most of its behaviour can no longer be
        // changed from this object.
        val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.canBypassDnd()//可否绕过，请勿打扰模式
        notificationChannel.enableLights(true)//闪光
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET//锁屏可见性
        notificationChannel.lightColor = Color.RED//指定闪光是的灯光颜色
        notificationChannel.canShowBadge() //桌面launcher消息角标
        notificationChannel.enableVibration(true)//是否允许震动
        notificationChannel.audioAttributes //获取系统通知响铃声音配置
        notificationChannel.group//获取通知渠道组
        notificationChannel.setBypassDnd(true)
        notificationChannel.vibrationPattern = longArrayOf(100, 100, 200)//设置震动频率
        notificationChannel.shouldShowLights()

        // Registering an id that already exists does not create a second channel, so every new
        // instance can safely reach this call.
        getManager().createNotificationChannel(notificationChannel)
    }

    /***
     * 清除消息
     */
    fun clearNotification() {
        getManager().cancelAll();
    }

    fun getNotification(notifyId: Int, title: String, content: String, icon: Int, smallIcon: Int): Notification {
        val notification: Notification
        if (Build.VERSION.SDK_INT >= 26) {
            val builder = getChannelNotification(title, content, icon, smallIcon)
            // On API 26 and up the notification uses the CHANNEL_ID created in init.
            builder.setChannelId(CHANNEL_ID)
            notification = builder.build()
        } else {
            val builder = getNotificationCompat(notifyId, title, content, icon, smallIcon)
            notification = builder.build()
        }
        // Example: setAutoCancel(true) has already set FLAG_AUTO_CANCEL (16); after
        // setFlags(Notification.FLAG_ONGOING_EVENT), which is 2, the flags become 16 or 2 = 18.
        if (flags != null && flags!!.isNotEmpty()) {
            for (i in flags!!) notification.flags = notification.flags or i
        }
        return notification
    }

    fun sendNotification(notifyId: Int, title: String, content: String, icon: Int, smallIcon: Int) {
        val notification: Notification
        if (Build.VERSION.SDK_INT >= 26) {
            val builder = getChannelNotification(title, content, icon, smallIcon)
            notification = builder.build()
        } else {
            val builder = getNotificationCompat(notifyId, title, content, icon, smallIcon)
            notification = builder.build()
        }
        if (flags != null && flags!!.isNotEmpty()) {
            for (i in flags!!) notification.flags = notification.flags or i
        }
        // Posting with an id that is already shown replaces that notification instead of adding
        // another.
        getManager().notify(notifyId, notification)
    }

    /**
     * Uses the NotificationCompat builder at every API level; on 26 and up that builder is bound
     * to CHANNEL_ID, and the stored vibration pattern is not applied.
     */
    fun sendNotificationCompat(notifyId: Int, title: String, content: String, icon: Int, smallIcon: Int) {
        val builder = getNotificationCompat(notifyId, title, content, icon, smallIcon)
        val notification = builder.build()
        if (flags != null && flags!!.isNotEmpty()) {
            for (i in flags!!) notification.flags = notification.flags or i
        }
        getManager().notify(notifyId, notification)
    }

    private fun getNotificationCompat(notifyId: Int, title: String, content: String, icon: Int, smallIcon: Int): NotificationCompat.Builder {
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        } else {
            // Below API 26 the platform ignores the channel id, so the notifyId text only fills
            // the parameter; the PRIORITY_DEFAULT set here is then replaced by the stored priority
            // below.
            NotificationCompat.Builder(applicationContext, notifyId.toString())
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }
        builder.setContentTitle(title).setContentText(content)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(resources, icon))
                .setPriority(priority).setOnlyAlertOnce(onlyAlertOnce)
                .setOngoing(ongoing)
        if (remoteViews != null) {
            builder.setContent(remoteViews)
        }
        if (intent != null) {
            builder.setContentIntent(intent)
        }
        // An empty ticker counts as unset, so an empty string is never passed to the builder.
        if (ticker.isNotEmpty()) {
            builder.setTicker(ticker)
        }
        if (`when` != 0.toLong()) {
            builder.setWhen(`when`)
        }
        if (sound != null) {
            builder.setSound(sound)
        }
        if (defaults != 0) {
            builder.setDefaults(defaults)
        }
        // Auto-cancel is always turned on, which sets FLAG_AUTO_CANCEL so a tap dismisses the
        // notification.
        return builder.setAutoCancel(true)

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun getChannelNotification(title: String, content: String, icon: Int, smallIcon: Int): Notification.Builder {
        // The large icon bitmap is decoded from the resource again on every build.
        val builder = Notification.Builder(applicationContext, CHANNEL_ID)
                .setContentTitle(title).setContentText(content)
                .setLargeIcon(BitmapFactory.decodeResource(resources, icon))
                .setSmallIcon(smallIcon).setOngoing(ongoing).setPriority(priority)
                .setOnlyAlertOnce(onlyAlertOnce).setAutoCancel(true)
        if (remoteViews != null) {
            builder.setContent(remoteViews)
        }
        if (intent != null) {
            builder.setContentIntent(intent)
        }
        if (ticker.isNotEmpty()) {
            builder.setTicker(ticker)
        }
        if (`when` != 0.toLong()) {
            builder.setWhen(`when`)
        }
        if (sound != null) {
            builder.setSound(sound)
        }
        if (defaults != 0) {
            builder.setDefaults(defaults)
        }
        if (pattern != null) {
            builder.setVibrate(pattern)
        }
        return builder
    }

    fun setOngoing(ongoing: Boolean): NotificationUtils {
        this.ongoing = ongoing
        return this
    }

    fun setContent(remoteViews: RemoteViews): NotificationUtils {
        this.remoteViews = remoteViews
        return this
    }

    fun setContentIntent(intent: PendingIntent): NotificationUtils {
        this.intent = intent
        return this
    }

    fun setTicker(ticker: String): NotificationUtils {
        this.ticker = ticker
        return this
    }

    fun setPriority(priority: Int): NotificationUtils {
        this.priority = priority
        return this
    }

    fun setOnlyAlertOnce(onlyAlertOnce: Boolean): NotificationUtils {
        this.onlyAlertOnce = onlyAlertOnce
        return this
    }

    fun setWhen(`when`: Long): NotificationUtils {
        this.`when` = `when`
        return this
    }

    fun setSound(sound: Uri): NotificationUtils {
        this.sound = sound
        return this
    }

    fun setDefaults(defaults: Int): NotificationUtils {
        this.defaults = defaults
        return this
    }

    fun setVibrate(pattern: LongArray): NotificationUtils {
        this.pattern = pattern
        return this
    }

    /**
     * Replaces any earlier flags; a call with no arguments stores an empty array, which the build
     * methods skip.
     */
    fun setFlags(vararg flags: Int): NotificationUtils {
        this.flags = flags
        return this
    }

    /**
     * Runs at construction, so on API 26 and up the channel exists before any notification is
     * posted to it.
     */
    init {
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel()
        }
    }

    companion object {
        /**
         * Callers can read it, but it is set only here; init and both builders use it.
         */
        var CHANNEL_ID = "default"
            private set
        private var CHANNEL_NAME = "Default_Channel"
    }
}
