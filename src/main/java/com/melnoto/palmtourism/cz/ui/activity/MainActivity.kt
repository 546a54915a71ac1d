package com.melnoto.palmtourism.cz.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Payload
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.comm.TouristComplaintsActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.fragment.HomePageFragment
import com.melnoto.palmtourism.cz.ui.fragment.MessageFragment
import com.melnoto.palmtourism.cz.ui.fragment.MyFragment
import com.melnoto.palmtourism.cz.ui.fragment.UnionFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.mob.pushsdk.MobPush
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity

/**
 * 主页：首页、资讯、投诉/咨询、消息、我的
 */
@Route(path = "/main/main_activity")
class MainActivity : PtBaseActivity() {
    companion object {
        /** 推送通知点击广播 */
        const val CLICK = "com.melnoto.palmtourism.cz.push.CLICK"
        private var live = false
        fun isLive() = live
    }

    private val tabs = intArrayOf(R.id.tab_home, R.id.tab_news, R.id.tab_complaint, R.id.tab_message, R.id.tab_my)

    // 点击推送通知：打开 payload 指向的页面
    private val clickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val payload = Gson().fromJson(intent.getStringExtra("data"), Payload::class.java) ?: return
            if (payload.gotoTarget.isNullOrEmpty()) return
            if (payload.isGotoUrl) startActivity<WebActivity>("url" to payload.gotoTarget, "title" to "")
            else ViewControl.jumpTo(this@MainActivity, payload.gotoTarget, payload.fromObjectId ?: "")
        }
    }

    override fun bindLayout() = R.layout.activity_main

    override fun initData() {
        live = true
        title.visibility = View.GONE
        for ((i, id) in tabs.withIndex()) findViewById<View>(id).setOnClickListener { select(i) }
        select(0)
        registerReceiver(clickReceiver, IntentFilter(CLICK))
        // 未读消息数，收到推送或已读后刷新
        WjEventBus.getInit().subscribe(EventCodes.SXXXLB, Int::class.java, object : EventLister<Any?> {
            override fun postResult(result: Any?) {
                unread()
            }
        })
        unread()
        MobPush.getRegistrationId { if (!it.isNullOrEmpty()) HttpManager.bindid(it) {} }
        // 版本检查
        HttpManager.update(AppUtils.getAppVersionCode()) {
            if (it.version > AppUtils.getAppVersionCode() && !isFinishing)
                AlertDialog.Builder(this).setTitle(it.name).setMessage(it.imprint).setCancelable(!it.isForcedUpdate)
                    .setPositiveButton("更新") { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url))) }.show()
        }
    }

    private fun unread() {
        HttpManager.wdxx {
            findViewById<TextView>(R.id.message_badge)?.apply {
                visibility = if (it > 0) View.VISIBLE else View.GONE
                text = "$it"
            }
        }
    }

    private fun page(i: Int): Fragment = supportFragmentManager.findFragmentByTag("tab$i") ?: when (i) {
        0 -> HomePageFragment()
        1 -> UnionFragment()
        2 -> TouristComplaintsActivity()
        3 -> MessageFragment()
        else -> MyFragment()
    }

    private fun select(i: Int) {
        val t = supportFragmentManager.beginTransaction()
        for (f in supportFragmentManager.fragments) if (f.tag?.startsWith("tab") == true) { t.hide(f); f.userVisibleHint = false }
        val f = page(i)
        if (f.isAdded) t.show(f) else t.add(R.id.main_content, f, "tab$i")
        t.commitNowAllowingStateLoss()
        // 告诉所选页签它可见（消息页可见时刷新通知），其余页签已在上面设为不可见
        f.userVisibleHint = true
        // 通知首页当前选中的页签
        WjEventBus.getInit().post(EventCodes.CHANGHOME, i)
        for ((j, id) in tabs.withIndex())
            findViewById<TextView>(id).setTextColor(resources.getColor(if (j == i) R.color.app_main_color else R.color.text_gray))
    }

    override fun onDestroy() {
        live = false
        unregisterReceiver(clickReceiver)
        WjEventBus.getInit().remove(EventCodes.SXXXLB)
        super.onDestroy()
    }
}
