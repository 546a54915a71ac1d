/*
 * Runs the launch screen, which leads on to MainActivity. initData shows the first-run consent
 * check; its callback runs checkPermissions, which initializes the SDKs only when "isAgree" is
 * stored and then always calls loadNetData. loadNetData fetches the server URL and, if no
 * ACCESS_KEY is stored, an access key, before firstLoadPage. On the first launch firstLoadPage
 * goes straight to MainActivity; on later launches openMainActivity shows an ad with a skip button
 * and a countdown. Every exit path clears MyApplication.mHandler, starts MainActivity and finishes
 * this activity.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obbevio.util.WjSharedPreferences
import com.obbevio.view.weight.QqWebHelper
import com.amap.api.location.AMapLocationClient
import com.bumptech.glide.Glide
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.mob.MobSDK
import com.tencent.smtt.sdk.QbSdk
import com.wj.ktutils.startActivity
import com.zzhoujay.richtext.RichText
import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.userprivate.FirstPermissionUtil
import melnoto.ui.userprivate.widget.dialog.PermissionTipsDialog

class PermissionCheckActivity : PtBaseActivity() {

    private val WRITE_EXTERNAL_STORAGE_CODE = 102
    private val READSTATUS_CODE = 103
    private  val READ_EXTERNAL_STORAGE = 104
    private val ACCESS_FINE_LOCATION=105
    private val READ_PHONE_STATE = 106   // READ_PHONE_STATE字段类型为int类型
    /**
     * Stays null until firstLoadPage reads XmlKeys.ISFRIST; null means the key was never written
     * (first launch), while "" means an earlier launch already wrote it.
     */
    var isFrist :String ?= null


    /**
     * @param permission 动态权限
     * @param explain    提示
     * @param requestCode  // 主要用于回调时候判断是哪个权限
     */
    class PermissionModel(var permission: String?, var explain: String, var requestCode: Int)


    /**
     * Only fills the skip label before the first tick; the countdown in timeDown has its own fixed
     * 5000 ms length.
     */
    private var time = 5  // 启动页显示时间/s

    private var downTimer : CountDownTimer ?= null
    /*是否读取了所有的权限*/
    private var isOpenAllPermissin = false
    override fun bindLayout(): Int =R.layout.loading_layout

    override fun before() {
    }

    /**
     * The timer is started only when an image is shown; an empty banner list skips the ad and
     * leaves at once.
     */
    private fun openMainActivity(){
        findViewById<ImageView>(R.id.imgView).visibility = View.VISIBLE
        if(isFrist == null){
            Glide.with(this).load(R.drawable.img_default_adpage).into(findViewById<ImageView>(R.id.imgView))
            timeDown()
        }else{
            HttpManager.banner("app.advertisement.loaded",{
                if(it.isEmpty()){
                    // Pending messages on the shared handler are dropped before leaving so that
                    // none of them run after MainActivity has started.
                    MyApplication.mHandler.removeCallbacksAndMessages(null)
                    startActivity<MainActivity>()
                    finish()
                }else{
                    timeDown()
                    val imgAdMode = it[0]
                    Glide.with(this).load(imgAdMode.thumbnail).into(findViewById<ImageView>(R.id.imgView))
                    findViewById<ImageView>(R.id.imgView).setOnClickListener {  }

                }
            },{
                timeDown()
                Glide.with(this).load(R.drawable.img_default_adpage).into(findViewById<ImageView>(R.id.imgView))
            })
        }
        findViewById<TextView>(R.id.skip).text= String.format(resources.getString(R.string.tgtime), time)
        findViewById<TextView>(R.id.skip).visibility= View.VISIBLE
        findViewById<TextView>(R.id.skip).setOnClickListener {
            MyApplication.mHandler.removeCallbacksAndMessages(null)
           startActivity<MainActivity>()
            finish()
        }
//        初始化图片缓存目录
        RichText.initCacheDir(this);
    }

    private fun timeDown(){
        Log.e("倒计时：","调用了")
        // The timer lasts 5000 ms and ticks every 1000 ms; onTick shows p0/1000 with integer
        // division, so 4999 ms left shows 4. onFinish goes to MainActivity just as the skip button
        // does.
        downTimer = object : CountDownTimer(5000,1000){
            override fun onFinish() {
                findViewById<TextView>(R.id.skip).visibility= View.GONE
                MyApplication.mHandler.removeCallbacksAndMessages(null)
                startActivity<MainActivity>()
                finish()
            }
            override fun onTick(p0: Long) {
                findViewById<TextView>(R.id.skip).text= String.format(resources.getString(R.string.tgtime), p0/1000)
            }
        }.start()
    }
    override fun initData() {
        title.visibility = View.GONE
        // checkPermissions runs only from this listener, so loading does not start until the
        // dialog utility reports agreement.
        FirstPermissionUtil.checkFirst(this,object : PermissionTipsDialog.OnPermissionAgreeListener{
            override fun onPremission() {
                checkPermissions()
            }
        })
    }
    var serviceTimes = 0
    internal fun firstLoadPage() {
        //从推送消息进入
        if (intent.hasExtra("fromObjectId")) {
            val id = getIntent().getStringExtra("fromObjectId")
            HttpManager.bjxxyd(id,null,{})
        }
        // A default of null tells a missing key apart from the stored "".
        isFrist = WjSharedPreferences.init(this).getValues(XmlKeys.ISFRIST,null)
        if(isFrist == null){
            // Writes "" so that the next launch reads a non-null value and takes the ad path
            // instead.
            WjSharedPreferences.init(this).setValues(XmlKeys.ISFRIST,"")
            MyApplication.mHandler.removeCallbacksAndMessages(null)
            startActivity<MainActivity>()
            finish()
        }else{
            openMainActivity()
        }
    }
    private fun loadNetData() {
        // On failure loadNetData calls itself again, with no delay or limit, until the server URL
        // call succeeds.
        HttpManager.getServerUrl({
            // With no stored ACCESS_KEY, soskey must finish before any page flow. Its callback
            // goes to the ad only when isFrist is already known.
            if (WjSharedPreferences.init(MyApplication.context!!.get()).getValues(XmlKeys.ACCESS_KEY,null) == null) {
                HttpManager.soskey(this,{
                    if(isFrist != null){
                        openMainActivity()
                    }else{
                        firstLoadPage()
                    }
                })
            }else{
                firstLoadPage()
            }
        },{
            loadNetData()
        })
    }

    /**
     * Cancels any shown loading dialog, then restarts the whole chain from getServerUrl.
     */
    override fun resh() {
        ViewControl.loadingDialog?.cancel()
        loadNetData()
    }

    private var isPause = false

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        isPause = false
    }

    private fun checkPermissions() {
            try {
                // The SDKs and the map privacy flags are set up only when consent was saved under
                // "isAgree"; without it the app still loads, just without them.
                if (SpUtil.getPrefs().getBoolean("isAgree", false)) {
                    MobSDK.init(MyApplication.context!!.get())
                    MobSDK.submitPolicyGrantResult(true)
                    QbSdk.initX5Environment(this,null)
                    QqWebHelper.X5Init(this)
                    AMapLocationClient.updatePrivacyShow(MyApplication.context!!.get(), true, true)
                    AMapLocationClient.updatePrivacyAgree(MyApplication.context!!.get(), true)
                    loadNetData()
                }else{
                    loadNetData()
                }
            }catch (e : Throwable){
                // A Throwable from any SDK init still lets the launch flow continue.
                loadNetData()
            }
    }
    override fun onDestroy() {
        // Cancelling stops a pending onFinish from starting MainActivity after this activity is
        // destroyed.
        downTimer?.cancel()
        try{
            Glide.with(this).onDestroy()
            MyApplication.mHandler.removeCallbacksAndMessages(null)
        }catch (e : Exception){

        }
        window.decorView.background = null
        super.onDestroy()
    }

}
