/*
 * Sets up process-wide state when the app starts: HTTP timeouts, shared preferences, the image
 * picker, StrictMode logging, a crash handler, activity tracking, Koin, ARouter and the push
 * receiver. The lifecycle listener keeps openActivity current. The crash handler installed by
 * install reads openActivity to close the screen when a black screen may follow a caught
 * exception. The companion exposes a main-thread Handler and a soft reference to the application
 * context, which is assigned at the start of onCreate. MultiDex is installed in attachBaseContext,
 * which runs before onCreate.
 */
package com.melnoto.palmtourism.cz.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import androidx.multidex.MultiDex
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.util.AbFileUtil
import com.obbevio.util.cockroach.Cockroach
import com.obbevio.util.cockroach.ExceptionHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.melnoto.palmtourism.cz.dl.mainAppmodule
import com.melnoto.palmtourism.cz.util.GlideImageSelect
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.view.CropImageView
import com.mob.pushsdk.MobPush
import melnoto.cd.network.BaseNetProvider
import melnoto.cd.network.NetMgr
import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.sharedpref.SharePrefManager
import melnoto.ui.userprivate.di.privateAppModule
import org.koin.android.ext.android.startKoin
import org.koin.android.logger.AndroidLogger
import org.koin.standalone.StandAloneContext
import java.lang.ref.SoftReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class MyApplication : Application() {
    @SuppressLint("NewApi")
    override fun onCreate() {
        super.onCreate()
        // This is assigned first, so code run by the later init steps can already reach the
        // context through the companion.
        context = SoftReference(applicationContext)
        Utils.init(this)
        // These are set as static fields on OhHttpClient before the network provider is registered
        // in initKoin.
        OhHttpClient.CONNECTTIMEOUT = 10
        OhHttpClient.READTIMEOUT = 10
        OhHttpClient.WRITETIMEOUT = 10
        SharePrefManager.getIns().init(this)
        selectPhotos()
        // Both policies enable every check but only log violations, so a violation never stops the
        // app.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
        // The handler's black-screen callback relies on openActivity, which stays null until the
        // listener registered next sees an activity being created.
        install()
        registerActivityLifecycleCallbacks(listener)
        initKoin()
        initAroute()
        // This is registered last; from here on, push callbacks are delivered to
        // CZMobPushReceiver.
        MobPush.addPushReceiver(CZMobPushReceiver())
    }

    private fun initAroute() {
        ARouter.init(this)
    }


    /**
     * Holds the most recently created activity; it is cleared when that activity is destroyed.
     */
    var openActivity: Activity? = null
    /**
     * Only the created and destroyed callbacks do anything. If an older activity is destroyed,
     * openActivity keeps pointing at the newer one.
     */
    val listener: ActivityLifecycleCallbacks =
        object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                openActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity?) {
                if (openActivity === activity) {
                    openActivity = null
                }
            }

            override fun onActivityPaused(activity: Activity?) {
            }

            override fun onActivityResumed(activity: Activity?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity?) {
            }

            override fun onActivityStopped(activity: Activity?) {
            }
        }

    private fun initKoin() {
        SpUtil.init(this)
        NetMgr.registerProvider(BaseNetProvider(this))
        // startKoin must run before loadKoinModules, which adds privateAppModule to the context
        // that startKoin created. SpUtil and the network provider are registered before either
        // call.
        startKoin(this, mainAppmodule, logger = AndroidLogger(false))
        StandAloneContext.loadKoinModules(privateAppModule)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate, so classes kept in secondary dex files can be loaded by the
        // time onCreate runs.
        MultiDex.install(base)
    }

    companion object {
        var mHandler: Handler

        init {
            // The handler is bound to the main looper, so anything posted to it runs on the UI
            // thread, whichever thread posts it.
            mHandler = Handler(Looper.getMainLooper())
        }

        var context: SoftReference<Context>? = null

            get() {
                // The getter returns null until onCreate assigns the reference. After that, if the
                // referent has been cleared, it swaps in a new SoftReference before returning.
                if (field != null) {
                    if (field!!.get() == null) {
                        field = SoftReference(
                            MyApplication().applicationContext!!
                        )
                    }

                }
                return field
            }
    }

    /**
     * 设置磁盘缓存
     *
     * @param context
     */
    @Throws(
        IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class
    )
    fun setGLideDiskCache(context: Context) {
        // Calls Glide's non-public initializeGlide through reflection. It passes a builder whose
        // disk cache sits in the image download directory and holds up to 100 * 1024 * 1024 =
        // 104,857,600 bytes.
        val method: Method = Glide::class.java.getDeclaredMethod(
            "initializeGlide",
            Context::class.java, GlideBuilder::class.java
        )
        // The method is not public, so without this call invoke would throw
        // IllegalAccessException.
        method.isAccessible = true
        method.invoke(
            Glide.get(context), context, GlideBuilder()
                .setDiskCache(
                    DiskLruCacheFactory(
                        AbFileUtil.getImageDownloadDir(context),
                        (100 * 1024 * 1024).toLong()
                    )
                )
        )
    }

    private fun selectPhotos() {
        // Configures the ImagePicker singleton once at startup, so later pickers share these
        // settings: camera button shown, up to 9 images, no cropping.
        val imagePicker: ImagePicker = ImagePicker.getInstance()
        imagePicker.setImageLoader(GlideImageSelect())
        //显示拍照按钮
        imagePicker.setShowCamera(true)
        //允许裁剪（单选才有效）
        imagePicker.setCrop(false)
        //是否按矩形区域保存
        imagePicker.setSaveRectangle(false)
        //选中数量限制
        imagePicker.setSelectLimit(9)
        //裁剪框的形状
        imagePicker.setStyle(CropImageView.Style.RECTANGLE)
        //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusWidth(800)
        //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800)
        //保存文件的宽度。单位像素
        imagePicker.setOutPutX(1000)
        //保存文件的高度。单位像素
        imagePicker.setOutPutY(1000)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Removes the same listener instance that onCreate registered.
        unregisterActivityLifecycleCallbacks(listener)
    }

    private fun install() {
        Cockroach.install(object : ExceptionHandler() {
            // Uncaught and bandaged exceptions are only printed; recovery happens only in
            // onMayBeBlackScreen.
            override fun onUncaughtExceptionHappened(thread: Thread?, throwable: Throwable?) {
                throwable?.printStackTrace()
            }

            override fun onBandageExceptionHappened(throwableArg: Throwable?) {
                throwableArg?.printStackTrace()
            }

            override fun onEnterSafeMode() {

            }

            // If openActivity is null, no activity has been tracked and nothing is finished.
            override fun onMayBeBlackScreen(e: Throwable?) {
                // 可能黑屏时关闭当前界面
                openActivity?.finish()
            }
        })
    }
}
