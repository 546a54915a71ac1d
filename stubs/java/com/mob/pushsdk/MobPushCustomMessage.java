// Stand-in for MobPush's MobPushCustomMessage (a pass-through message; its content is the app's JSON).
package com.mob.pushsdk;

public class MobPushCustomMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
