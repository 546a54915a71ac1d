/*
 * Builds the settings screen from several UserSetting rows and wires the password, cache-clearing,
 * logout and account-cancellation actions. initData fills each row, restores two switches from
 * WjSharedPreferences and registers this activity as the click listener, then calls initExit. The
 * logout button and the EXITLOGIN event both clear Statices.userInfoMode, reset the push alias and
 * post RESHUSERINFO. onResume re-applies the password row label, so it follows the current
 * isRandomPwd value each time the screen returns.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.obbevio.util.AbFileUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.ToastUtil
import com.obbevio.util.WjSharedPreferences
import com.alibaba.android.arouter.launcher.ARouter
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.SetPassWordActivity
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.UserSetting
import com.mob.pushsdk.MobPush
import com.suke.widget.SwitchButton
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ktutils.doAsync
import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.userprivate.cancel.CancelCheckActivity
import java.io.File

class SettingActivity : PtBaseActivity(), View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun initData() {
        title_content.text=getString(R.string.setting)
        findViewById<UserSetting>(R.id.network).run {
            desc!!.text=getString(R.string.sllms)
            desc_!!.text=getString(R.string.sllms_)
            desc_!!.visibility=View.VISIBLE
            switchs!!.visibility=View.VISIBLE
            view1!!.visibility= View.GONE
            // Sets the row's first child to full width and 80dp tall, so this row is taller to fit
            // its second description line.
            val params= FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AbViewUtil.dp2px(activity,80f))
            getChildAt(0).layoutParams= params

            // The stored value is read with false as its default argument, and each toggle writes
            // straight back under the same key.
            val net= WjSharedPreferences.init(activity).getValues(XmlKeys.SL,false)as Boolean
            switchs!!.isChecked=net

            switchs!!.setOnCheckedChangeListener { view: SwitchButton?, isChecked: Boolean ->
                WjSharedPreferences.init(activity).setValues(XmlKeys.SL,isChecked) }
        }

        findViewById<UserSetting>(R.id.message).run {
            desc!!.text=getString(R.string.newmessage)
            switchs!!.visibility=View.VISIBLE
            view1!!.visibility= View.GONE
            // Unlike the SL row, this one is read with true as its default argument.
            val net= WjSharedPreferences.init(activity).getValues(XmlKeys.MESSAGE,true)as Boolean
            switchs!!.isChecked=net

            switchs!!.setOnCheckedChangeListener{ view: SwitchButton?, isChecked: Boolean ->
                WjSharedPreferences.init(activity).setValues(XmlKeys.MESSAGE,isChecked) }
        }
        // Users flagged with a random password get the setpassword label, and the rest get
        // changpassword. Both cases open the same SetPassWordActivity.
        if(!Statices.userInfoMode?.isRandomPwd!!)
        findViewById<UserSetting>(R.id.changpassword).run {
            desc!!.text=getString(R.string.changpassword)

        }
        else
            findViewById<UserSetting>(R.id.changpassword).run {
                desc!!.text=getString(R.string.setpassword)
            }
        findViewById<UserSetting>(R.id.clear).run {
            desc!!.text=getString(R.string.clearsdcard)
            // Sums the byte length of every file under the image download directory, recursively,
            // and divides by 1024 twice using integer division. For example, 3,500,000 bytes gives
            // 3, so it shows "3 M"; anything under 1,048,576 bytes shows "0 M".
            desc_more!!.text="${File(AbFileUtil.getImageDownloadDir(this@SettingActivity)).walk().filter { it.isFile }.sumOf { it.length() } / 1024 / 1024} M"
            view1!!.visibility=View.GONE
        }

        findViewById<UserSetting>(R.id.btn_cancel_user).run {
            desc!!.text = "注销账户"
            desc_more!!.text = "注销后无法恢复，请谨慎操作"
        }

        findViewById<Button>(R.id.exit).setOnClickListener(this)
        findViewById<UserSetting>(R.id.changpassword).setOnClickListener(this)
        findViewById<UserSetting>(R.id.clear).setOnClickListener(this)
        findViewById<UserSetting>(R.id.btn_cancel_user).setOnClickListener(this)
        initExit()
    }

    private fun initExit(){
        // Registers for the cancel-account flow's EXITLOGIN event and runs the same local logout
        // steps as the exit button, without the toast or finish.
        WjEventBus.getInit().subscribe(CancelCheckActivity.EXITLOGIN,Int::class.java,object:EventLister<Any>{
            override fun postResult(result: Any?) {
                Statices.userInfoMode =  null
                MobPush.setAlias("")
                WjEventBus.getInit().post(EventCodes.RESHUSERINFO, 0)
            }
        })
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.exit->{
                // The local session is only cleared inside HttpManager.exit's callback, after
                // which the screen closes.
                HttpManager.exit {
                    Statices.userInfoMode=null
                    MobPush.setAlias("")
                    WjEventBus.getInit().post(EventCodes.RESHUSERINFO,0)
                    ToastUtil.showTip(this@SettingActivity,getString(R.string.exit))
                    finish()
                }
            }
            R.id.changpassword->{
                AnkoInternals.internalStartActivity(this, SetPassWordActivity::class.java, arrayOf())
            }
            R.id.clear->{
                // The directory walk and delete run off the main thread, and only the label update
                // is posted back with runOnUiThread.
                doAsync {
                    deleteDir(File(AbFileUtil.getImageDownloadDir(this@SettingActivity)))
                    runOnUiThread{
                        findViewById<UserSetting>(R.id.clear).desc_more!!.text = "0 M"
                    }
                }
            }
            R.id.btn_cancel_user -> {
                // The token is saved to SpUtil's preferences before navigating, and the mobile
                // number is passed to the cancel-notice route as "phone".
                SpUtil.getPrefs().edit().putString("token", Statices.userInfoMode!!.token)
                    .apply()
                ARouter.getInstance().build("/private_rule/cancel_notice")
                    .withString("phone", Statices.userInfoMode!!.mobile)
                    .navigation()
            }
        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_seting
    }

    /**
     * Deletes depth-first, so each directory is empty before its own delete call. It stops and
     * returns false at the first child that cannot be deleted, and the root directory itself is
     * removed too.
     */
    fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            for (i in children!!.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        return dir.delete()
    }

    override fun onResume() {
        super.onResume()
        // Skips the relabel when isRandomPwd is null.
        if(Statices!=null && Statices.userInfoMode?.isRandomPwd!=null && findViewById<UserSetting>(R.id.changpassword)!=null) {
            if (!Statices.userInfoMode?.isRandomPwd!!)
                findViewById<UserSetting>(R.id.changpassword).run {
                    desc!!.text = getString(R.string.changpassword)
                }
            else
                findViewById<UserSetting>(R.id.changpassword).run {
                    desc!!.text = getString(R.string.setpassword)
                }
        }
    }
}
