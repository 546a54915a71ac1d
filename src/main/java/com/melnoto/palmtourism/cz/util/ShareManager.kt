/*
 * Sends share and login requests to WeChat friends, WeChat Moments, QQ and QZone through ShareSDK.
 * The public entry points look up the Platform by name and hand everything to a private builder
 * (doWx, doWxImgs) or to doQQ. The builder fills a ShareParams, attaches the caller's listener
 * when one is given, and calls share. Each builder first shows a "sharing" toast, so the
 * application context must be set before any call. A single instance is reached through the
 * companion's lazily created shareManager.
 */
package com.melnoto.palmtourism.cz.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication

import java.util.HashMap

class ShareManager {

    /**
     * Callback pair declared here for share results; the methods below report through ShareSDK's
     * PlatformActionListener instead.
     */
    interface ShareListener {
        fun fail()
        fun success()
    }

    //登录授权
    fun loginOther(name: String, lister: PlatformActionListener) {
        // If the platform is already authorized, its account is removed first, so authorize always
        // starts a fresh login whose outcome arrives on lister.
        val plat = ShareSDK.getPlatform(name)
        if (plat.isAuthValid) {// 判断指定平台是否已经完成授权
            //已授权则先移除账号，再重新授权
            plat.removeAccount(true)
        }
        plat.platformActionListener = lister
        plat.authorize()
    }

    //微信好友
    fun shareWx(
        title: String,
        content: String,
        url: String,
        icon: String,
        img: String,
        imgData: Bitmap?,
        lister: PlatformActionListener?
    ) {
        // This variant takes a listener; the overloads without one pass null, which leaves the
        // platform's earlier listener in place.
        val mWechat = ShareSDK.getPlatform(Wechat.NAME)
        doWx(mWechat, title, content, url, icon, img, imgData, lister)
    }

    //微信朋友圈
    fun sharePyq(
        title: String,
        content: String,
        url: String,
        icon: String,
        img: String,
        imgData: Bitmap?,
        lister: PlatformActionListener?
    ) {
        val mWechat = ShareSDK.getPlatform(WechatMoments.NAME)
        doWx(mWechat, title, content, url, icon, img, imgData, lister)
    }

    //微信好友
    fun shareWx(
        title: String,
        content: String,
        url: String,
        icon: String,
        img: String,
        imgData: Bitmap?
    ) {
        val mWechat = ShareSDK.getPlatform(Wechat.NAME)
        doWx(mWechat, title, content, url, icon, img, imgData, null)
    }

    //微信朋友圈
    fun sharePyq(
        title: String,
        content: String,
        url: String,
        icon: String,
        img: String,
        imgData: Bitmap?
    ) {
        val mWechat = ShareSDK.getPlatform(WechatMoments.NAME)
        doWx(mWechat, title, content, url, icon, img, imgData, null)
    }

    //微信好友
    fun shareWxImga(img: Array<String>) {
        val mWechat = ShareSDK.getPlatform(Wechat.NAME)
        doWxImgs(mWechat, img, null)
    }

    //微信朋友圈
    fun sharePyqImga(img: Array<String>) {
        val mWechat = ShareSDK.getPlatform(WechatMoments.NAME)
        doWxImgs(mWechat, img, null)
    }

    //微信分享
    private fun doWx(
        plat: Platform,
        title: String,
        content: String,
        url: String,
        icon: String,
        img: String,
        imgData: Bitmap?,
        lister: PlatformActionListener?
    ) {
        ToastUtil.showTip(MyApplication.context!!.get()!!, "正在分享...")
        val sp = Platform.ShareParams()
        if (AbStrUtil.isEmpty(img.toString()) && imgData == null) {
            sp.setTitle(title)
            sp.setText(content)
            sp.setUrl(url)
            if (!AbStrUtil.isEmpty(icon.toString())) {
                sp.setImageUrl(icon)
            }
            sp.setShareType(Platform.SHARE_WEBPAGE)
        } else {
            if (imgData == null) {
                if (img.contains("http://") || img.contains("https://")) {
                    sp.setImageUrl(img)
                } else {
                    sp.setImagePath(img)
                }
            } else {
                sp.setImageData(imgData)
            }
            sp.setShareType(Platform.SHARE_IMAGE)
        }
        // A null lister keeps whatever listener the platform already holds rather than clearing
        // it.
        if (lister != null) {
            plat.platformActionListener = lister
        }
        plat.share(sp)
    }

    private fun doWxImgs(plat: Platform, img: Array<String>, lister: PlatformActionListener?) {
        ToastUtil.showTip(MyApplication.context!!.get()!!, "正在分享...")
        val devInfo = HashMap<String, Any>()
        // The IBypassApproval flag is switched on in the platform's dev info only for this
        // multi-image share and switched back off in each callback below.
        devInfo["IBypassApproval"] = true
        ShareSDK.setPlatformDevInfo(plat.getName(), devInfo)

        val sp = Platform.ShareParams()
        sp.setImageArray(img)
        sp.setShareType(Platform.SHARE_IMAGE)
        if (lister != null) {
            plat.platformActionListener = lister
        }
        // 分享结束后恢复审核设置，再转发给调用方
        plat.platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform?, i: Int, hashMap: java.util.HashMap<String,Any>?) {
                devInfo["IBypassApproval"] = false
                ShareSDK.setPlatformDevInfo(plat.getName(), devInfo)
                if (lister != null) {
                    lister.onComplete(platform, i, hashMap)
                }
            }

            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                devInfo["IBypassApproval"] = false
                ShareSDK.setPlatformDevInfo(plat.getName(), devInfo)
                if (lister != null) {
                    lister.onError(platform, i, throwable)
                }
            }

            override fun onCancel(platform: Platform?, i: Int) {
                devInfo["IBypassApproval"] = false
                ShareSDK.setPlatformDevInfo(plat.getName(), devInfo)
                if (lister != null) {
                    lister.onCancel(platform, i)
                }
            }
        }
        plat.share(sp)
    }

    //QQ分享 QQ空间
    fun doQQ(
        plat: Platform,
        title: String,
        content: String,
        url: String,
        icon: String,
        img: String?,
        imgData: Bitmap?,
        lister: PlatformActionListener?
    ) {
        ToastUtil.showTip(MyApplication.context!!.get()!!, "正在分享...")
        val sp = Platform.ShareParams()
        // A null img counts as empty. With neither image source, the share is a webpage whose
        // title and site both link to url and whose site name is the app_name string. Otherwise
        // the same URL, path or bitmap choice as doWx applies, and img is non-null there whenever
        // imgData is null.
        if (AbStrUtil.isEmpty(img ?: "") && imgData == null) {
            sp.setTitle(title)
            sp.setText(content)
            sp.setSiteUrl(url)
            sp.setTitleUrl(url)  // 标题的超链接
            sp.setSite(MyApplication.context!!.get()!!.getString(R.string.app_name))
            if (!AbStrUtil.isEmpty(icon.toString())) {
                sp.setImageUrl(icon)
            }
            sp.setShareType(Platform.SHARE_WEBPAGE)
        } else {
            if (imgData == null) {
                if (img!!.contains("http://") || img.contains("https://")) {
                    sp.setImageUrl(img)
                } else {
                    sp.setImagePath(img)
                }
            } else {
                sp.setImageData(imgData)
            }
            sp.setShareType(Platform.SHARE_IMAGE)
        }
        // Without lister the platform keeps its previous listener; with one, each callback passes
        // through a wrapper that forwards it unchanged.
        if (lister != null) {
            plat.platformActionListener = object : PlatformActionListener {
                override fun onComplete(platform: Platform?, i: Int, hashMap: java.util.HashMap<String,Any>?) {
                    lister.onComplete(platform, i, hashMap)
                }

                override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                    lister.onError(platform, i, throwable)
                }

                override fun onCancel(platform: Platform?, i: Int) {
                    lister.onCancel(platform, i)
                }
            }
        }
        plat.share(sp)
    }

    //微信分享，正文后附链接
    private fun doWxXt(
        plat: Platform,
        title: String,
        content: String,
        url: String,
        icon: String,
        lister: PlatformActionListener?
    ) {

        ToastUtil.showTip(MyApplication.context!!.get()!!, "正在分享...")
        val sp = Platform.ShareParams()
        sp.setTitle(title)
        // The link is appended straight after the text with no separator and is also set as url;
        // only WeChat Moments gets the icon as image URL.
        sp.setText(content + url)

        sp.setUrl(url)
        if (plat.name == WechatMoments.NAME) {
            sp.setImageUrl(icon)
        }
        if (lister != null) {
            plat.platformActionListener = lister
        }
        plat.share(sp)
    }

    //QQ分享
    fun shareQQ(
        title: String,
        content: String,
        url: String,
        icon: String,
        img: String?,
        imgData: Bitmap?,
        lister: PlatformActionListener?
    ) {
        val mQQ = ShareSDK.getPlatform(QQ.NAME)
        doQQ(mQQ, title, content, url, icon, img, imgData, lister)
    }

    //QQ空间
    fun shareQQKj(
        title: String,
        content: String,
        url: String,
        icon: String,
        img: String?,
        imgData: Bitmap?,
        lister: PlatformActionListener?
    ) {
        val mQZone = ShareSDK.getPlatform(QZone.NAME)
        doQQ(mQZone, title, content, url, icon, img, imgData, lister)
    }

    /**
     * Holds a pending task for destory to cancel; the no-argument Handler binds to the looper of
     * the thread that creates this instance.
     */
    private val handler: Handler = Handler()
    private var runnable: Runnable? = null

    /**
     * Removes the pending runnable, if any, from the handler and clears it; context is not used.
     */
    fun destory(context: Context) {
        if (runnable != null) {
            handler.removeCallbacks(runnable)
            runnable = null
        }
    }

    companion object {
        /**
         * The getter creates an instance on first read and returns it afterwards; assigning null
         * makes the next read create a fresh one.
         */
        var shareManager: ShareManager? = null
            get() {
                if (field == null) {
                    field = ShareManager()
                }
                return field
            }
    }

}
