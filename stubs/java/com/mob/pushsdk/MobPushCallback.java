// Stand-in for MobPush's MobPushCallback (an asynchronous answer of the push service).
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
