// Stand-in for MobPush: no push server here, so nothing arrives unless a test delivers a message.
package com.mob.pushsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new ArrayList<>();

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    public static void setAlias(String alias) {
    }

    private static String registrationId;

    /** The id the push service gives this install: made once per process here, as no push server issues one. */
    public static void getRegistrationId(MobPushCallback<String> callback) {
        synchronized (MobPush.class) {
            if (registrationId == null) registrationId = java.util.UUID.randomUUID().toString().replace("-", "");
        }
        callback.onCallback(registrationId);
    }

    /** For tests only: delivers a pass-through message to the registered receivers. */
    public static void deliverCustomMessage(Context context, MobPushCustomMessage message) {
        for (MobPushReceiver r : snapshot()) r.onCustomMessageReceive(context, message);
    }

    /** For tests only: delivers a notification to the registered receivers; opened = the user tapped it. */
    public static void deliverNotifyMessage(Context context, MobPushNotifyMessage message, boolean opened) {
        for (MobPushReceiver r : snapshot()) {
            if (opened) r.onNotifyMessageOpenedReceive(context, message);
            else r.onNotifyMessageReceive(context, message);
        }
    }

    private static synchronized List<MobPushReceiver> snapshot() {
        return new ArrayList<>(receivers);
    }
}
