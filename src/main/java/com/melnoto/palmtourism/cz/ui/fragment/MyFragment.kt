/*
 * Builds the user profile tab: one click handler serves a fixed set of menu entries, two URLs are
 * fetched through HttpManager during setup, and the header plus a dynamic button list are rebuilt
 * on every resume and whenever a RESHUSERINFO event is posted. Login state is read from
 * Statices.userInfoMode, and while it is null the entries that need an account open LoginActivity
 * instead. setData fills in the name and avatar. For a logged-in user it then asks
 * HttpManager.checkMarket for entries, and initOtherButton inflates one row per entry into
 * ln_other_button.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.obbevio.util.AbStrUtil
import com.obbevio.view.weight.RoundImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.user.CheckMarketModel
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.MyComplaintsActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.activity.qa.QAListActivity
import com.melnoto.palmtourism.cz.ui.activity.user.AboutActivity
import com.melnoto.palmtourism.cz.ui.activity.user.MyCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.user.PrivateServiceActivity
import com.melnoto.palmtourism.cz.ui.activity.user.SettingActivity
import com.melnoto.palmtourism.cz.ui.activity.user.StoreActivity
import com.melnoto.palmtourism.cz.ui.activity.user.UserInfoSetActivity
import com.melnoto.palmtourism.cz.ui.activity.user.VersionActivity
import com.melnoto.palmtourism.cz.ui.activity.user.WatchHistoryActivity
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity

import java.util.ArrayList

class MyFragment : PtBaseFragment(),
    View.OnClickListener {
    /**
     * Stays null until the HttpManager.kffk callback sets it, and the account_kf tap does nothing
     * until then.
     */
    private var url: String? = null
    /**
     * Set by the HttpManager.gyzycd callback and forwarded to VersionActivity as its "url" extra,
     * so it is still null if the version entry is tapped before the response arrives.
     */
    private var gyzycdUrl: String? = null
    override fun bindLayout(): Int {
        return R.layout.fragment_my
    }

    override fun initData() {
        view!!.findViewById<View>(R.id.user_icon).setOnClickListener(this)
        view!!.findViewById<View>(R.id.about).setOnClickListener(this)
        view!!.findViewById<View>(R.id.account_settings).setOnClickListener(this)
        view!!.findViewById<View>(R.id.store).setOnClickListener(this)
        view!!.findViewById<View>(R.id.comment).setOnClickListener(this)
        view!!.findViewById<View>(R.id.history).setOnClickListener(this)
        view!!.findViewById<View>(R.id.complaint_advice).setOnClickListener(this)
        view!!.findViewById<View>(R.id.my_answer).setOnClickListener(this)
        view!!.findViewById<View>(R.id.name).setOnClickListener(this)
        view!!.findViewById<View>(R.id.complaint_order).setOnClickListener(this)
        view!!.findViewById<View>(R.id.version).setOnClickListener(this)

        view!!.findViewById<View>(R.id.btn_user_private).setOnClickListener(this)


        // This entry gets its own lambda instead of going through onClick so that it can check url
        // before opening the page.
        view!!.findViewById<View>(R.id.account_kf).setOnClickListener {
            if (url != null)
                startActivity<WebActivity>("url" to url, "title" to "")
        }
        HttpManager.kffk { url = it }
        HttpManager.gyzycd { gyzycdUrl = it }
        // The view check skips events posted while the fragment has no view, because setData
        // dereferences view with !!.
        WjEventBus.getInit().subscribe(EventCodes.RESHUSERINFO, Int::class.java, object : EventLister<Any> {
            override fun postResult(t: Any?) {
                if (view != null) setData()
            }
        })
    }

    private fun initOtherButton(marketModel:ArrayList<CheckMarketModel>?){
        // Clearing first stops repeated calls from stacking duplicate rows, and a null list leaves
        // the container empty.
        view!!.findViewById<LinearLayout>(R.id.ln_other_button).removeAllViews()
        marketModel?.let {
            for (i in marketModel.indices) {
                val btn = LayoutInflater.from(context).inflate(R.layout.include_my_menu, null)
                btn.findViewById<TextView>(R.id.btn_title).text = marketModel[i].name
                val data = marketModel[i]
                // data is captured per iteration, so each row opens its own entry.
                btn.setOnClickListener {
                    // Login is checked at tap time, not when the row is built.
                    if (Statices.userInfoMode==null){
                        startActivity<LoginActivity>()
                    }else
                    HttpManager.rsaPassword(data.password){
                        // The URL is built from the entry and the callback value: link L, account
                        // A and callback value X give "L?account=A&password=X". The log line below
                        // records the same URL without the password part.
                        startActivity<WebActivity>("url" to "${data.link}?account=${data.account}&password=${it}","title" to  data.name)
                        Log.d("MARKET","${data.link}?account=${data.account}")
                    }


                }
                view!!.findViewById<LinearLayout>(R.id.ln_other_button).addView(btn)
            }
        }
    }

    /**
     * Shows the placeholder text first and replaces it with userName when a user is present, so a
     * logout resets the label on the next refresh.
     */
    private fun setData(){
        if (view!!.findViewById<TextView>(R.id.name)!=null){
            view!!.findViewById<TextView>(R.id.name).text = "点击登录/注册"
            if (Statices.userInfoMode!=null) view!!.findViewById<TextView>(R.id.name).text = Statices.userInfoMode!!.userName
        }
        if (Statices.userInfoMode!=null){view!!.findViewById<TextView>(R.id.name).text = Statices.userInfoMode!!.userName
            // Old rows are removed before the asynchronous checkMarket call, so a previous user's
            // buttons disappear at once, and initOtherButton clears the container again when the
            // response arrives.
            view!!.findViewById<LinearLayout>(R.id.ln_other_button).removeAllViews()
            HttpManager.checkMarket {
                initOtherButton(it)
            }
        }
        else{
            view!!.findViewById<LinearLayout>(R.id.ln_other_button).removeAllViews()
        }
        if (view!!.findViewById<RoundImageView>(R.id.user_icon)!=null){
            // The avatar is loaded with Glide when headIcon's string form is non-empty; otherwise
            // the default drawable mrtx is shown.
            if (!AbStrUtil.isEmpty(Statices.userInfoMode?.headIcon.toString()))
                Glide.with(activity!!).load(Statices.userInfoMode!!.headIcon)
                    .into(view!!.findViewById<RoundImageView>(R.id.user_icon))
            else{
                if (view!!.findViewById<RoundImageView>(R.id.user_icon)!=null){
                    view!!.findViewById<RoundImageView>(R.id.user_icon).setImageResource(R.drawable.mrtx)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up login or profile changes made in other screens while this tab
        // was hidden.
        setData()
    }

    override fun onClick(v: View?) {
        // The account, profile, order and complaint entries open LoginActivity when no user is
        // stored; the remaining entries open their screens regardless of login.
        when (v!!.id) {
            R.id.account_settings -> {
                if (Statices.userInfoMode == null) {
                    startActivity<LoginActivity>()
                } else startActivity<SettingActivity>()
            }
            R.id.btn_user_private -> startActivity<PrivateServiceActivity>()
            R.id.store -> startActivity<StoreActivity>()
            melnoto.ui.module_shopping.R.id.name, R.id.user_icon -> {
                if (Statices.userInfoMode == null) {
                    startActivity<LoginActivity>()
                } else startActivity<UserInfoSetActivity>()
            }
            R.id.complaint_order -> {
                if (Statices.userInfoMode == null) {
                    startActivity<LoginActivity>()
                } else ARouter.getInstance().build("/shopping/my_order_list").navigation()
            }
            R.id.complaint_advice -> {
                if (Statices.userInfoMode == null) {
                    startActivity<LoginActivity>()
                } else startActivity<MyComplaintsActivity>()
            }
            R.id.comment -> {
                startActivity<MyCommentActivity>()
            }
            R.id.history -> {
                startActivity<WatchHistoryActivity>()
            }
            R.id.my_answer -> {
                startActivity<QAListActivity>("type" to 1)
            }
            R.id.about -> {
                startActivity<AboutActivity>()
            }
            R.id.version -> {
                startActivity<VersionActivity>("url" to gyzycdUrl, "title" to "版本")
            }
        }
    }
}
