// Stand-in for ShareSDK: one Platform per known name (Wechat, WechatMoments, QQ, QZone).
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();
    private static final HashMap<String, HashMap<String, Object>> devInfo = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            if (Wechat.NAME.equals(name)) p = new Wechat();
            else if (WechatMoments.NAME.equals(name)) p = new WechatMoments();
            else if (QQ.NAME.equals(name)) p = new QQ();
            else if (QZone.NAME.equals(name)) p = new QZone();
            else return null;
            platforms.put(name, p);
        }
        return p;
    }

    /**
     * Stored but never read here; ShareSDK applies these keys to the named platform.
     */
    public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        devInfo.put(name, new HashMap<>(info));
    }
}
