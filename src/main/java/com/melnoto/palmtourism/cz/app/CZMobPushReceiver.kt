/*
 * Turns push SDK callbacks into local notifications and web page launches. onCustomMessageReceive
 * parses the message content as PushMode JSON and, when the XmlKeys.MESSAGE preference allows it,
 * shows a notification. Tapping that notification broadcasts MainActivity.CLICK carrying the
 * payload, re-serialised as JSON. onNotifyMessageOpenedReceive picks a target from the extras
 * "url" entry or, when that key is absent, from the payload's gotoTarget, and passes it to
 * startToWebView. Each message callback ends by posting EventCodes.SXXXLB on WjEventBus: 1 for
 * custom and opened messages, 0 for a received notification. Tag and alias callbacks are ignored.
 */
package com.melnoto.palmtourism.cz.app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.PushMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.google.gson.Gson
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.comm.NotificationUtils

class CZMobPushReceiver : MobPushReceiver {
    override fun onTagsCallback(context: Context, tags: Array<out String>, operation: Int, errorCode: Int) {

    }

    override fun onAliasCallback(context: Context, alias: String, operation: Int, errorCode: Int) {

    }

    override fun onCustomMessageReceive(context: Context, message: MobPushCustomMessage) {
        // Notifications are shown unless the stored XmlKeys.MESSAGE value is false, and a missing
        // value counts as true. The event at the end of this method is posted either way.
        val boolean = WjSharedPreferences.init(context)
            .getValues(XmlKeys.MESSAGE, true) as Boolean
        var mode = Gson().fromJson<PushMode>(message.content, PushMode::class.java)
        if (boolean) {
            var intent = Intent(MainActivity.CLICK)
            intent.putExtra("data", Gson().toJson(mode.payload))
            val notificationUtils = NotificationUtils(context)
            // Both the request code and the notification id are the current time in whole seconds.
            // Two messages arriving in the same second therefore share a request code, and
            // FLAG_CANCEL_CURRENT cancels the earlier matching PendingIntent and replaces it.
            notificationUtils.setContentIntent(
                PendingIntent.getBroadcast(
                    context,
                    (System.currentTimeMillis() / 1000).toInt(),
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            )
                .sendNotification(
                    (System.currentTimeMillis() / 1000).toInt(),
                    mode.title,
                    mode.content,
                    R.mipmap.ic_launcher,
                    R.drawable.push_small
                )
        }
        WjEventBus.getInit().post(EventCodes.SXXXLB, 1)
    }

    override fun onNotifyMessageReceive(context: Context, message: MobPushNotifyMessage) {
        WjEventBus.getInit().post(EventCodes.SXXXLB, 0)
    }

    override fun onNotifyMessageOpenedReceive(context: Context, message: MobPushNotifyMessage) {
        try {
            val extrasMap = message.getExtrasMap()
            val url: String
            // A present "url" key takes priority over the content. If its value is null or empty,
            // nothing opens and the payload is never read; for example, extras {url: ""} goes
            // straight to the event post.
            if (extrasMap.containsKey("url")) {
                if (!extrasMap["url"].isNullOrEmpty()) {
                    url = extrasMap["url"]!!
                    startToWebView(context, url)
                }
            } else {
                val mobPushNotifyMessage = Gson().fromJson<PushMode>(
                    message.getContent(),
                    PushMode::class.java
                )
                val payload = mobPushNotifyMessage.payload
                // Both conditions must hold: a non-empty gotoTarget with isGotoUrl false opens
                // nothing.
                if (!payload.gotoTarget.isNullOrEmpty() && payload.isGotoUrl) {
                    startToWebView(context, payload.gotoTarget)
                }
            }
        } catch (e: Exception) {
        }
        WjEventBus.getInit().post(EventCodes.SXXXLB, 1)
    }

    private fun startToWebView(context: Context, url: String) {
        val intent = Intent(context, WebActivity::class.java)
        // The context passed to this receiver is not an Activity, and starting an activity from
        // such a context requires FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("url", url)
        context.startActivity(intent)
    }
}
