// Stand-in for MobPush's MobPushNotifyMessage (a notification: content and extras).
package com.mob.pushsdk;

import java.util.HashMap;

/**
 * Holds a notification's text and extras; setting null extras stores an empty map, so getExtrasMap
 * never returns null.
 */
public class MobPushNotifyMessage {
    private String content;
    private HashMap<String, String> extrasMap = new HashMap<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public void setExtrasMap(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap != null ? extrasMap : new HashMap<String, String>();
    }
}
