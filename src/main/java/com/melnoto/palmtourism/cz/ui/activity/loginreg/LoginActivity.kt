/*
 * Phone-and-code login screen, reachable by the ARouter path "/login/login". initData clears the
 * cached user and hands the phone field, code field, send button, login button and agreement
 * checkbox to ViewControl. ViewControl sends and verifies the code, and its success callback
 * finishes the screen, shows a toast and posts RESHUSERINFO. onClick starts WeChat login, switches
 * to password login, clears the phone field or opens the privacy page. WeChat login sends an auth
 * request, then waits for a String on WXLOGIN. onDestroy sets the push alias and drops that
 * subscription.
 */
package com.melnoto.palmtourism.cz.ui.activity.loginreg

import android.view.View
import com.obbevio.util.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.mob.pushsdk.MobPush
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import melnoto.ui.userprivate.FirstPermissionUtil
import kotlinx.android.synthetic.main.activity_login.*

@Route(path = "/login/login")
class LoginActivity : PtBaseActivity(), View.OnClickListener {
    override fun bindLayout(): Int = R.layout.activity_login

    override fun initData() {
        title_content.text = getString(R.string.phonelogin)
        // Entering this screen clears the cached user, so an earlier session does not carry over.
        Statices.userInfoMode = null

        ViewControl.sendPhoneCode(this@LoginActivity, phonenum, sendCode)
        ViewControl.verifyCode(this@LoginActivity, code, phonenum, login ,ck_agree_primary ){
            finish()
            ToastUtil.showTip(this,getString(R.string.loginsuccess))

            WjEventBus.getInit().post(EventCodes.RESHUSERINFO, 0)
        }

        wx.setOnClickListener(this)
        clear.setOnClickListener(this)
        zhmmlogin.setOnClickListener(this)
        btn_private_rule.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.wx -> {
                // A new API object is created on every click and kept in Statices. The auth
                // request is sent only if registerApp with the same wx_id returns true.
                Statices.wx_api = WXAPIFactory.createWXAPI(this, Statices.wx_id, true);
                val wx_api = Statices.wx_api
                if (wx_api!!.registerApp(Statices.wx_id)) {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_login"
                    Statices.wx_api!!.sendReq(req)
                    // A subscription is added on each successful click, after the request has been
                    // sent. The String posted on WXLOGIN is treated as the auth result and passed
                    // to wxLogin. The returned user is cached, a refresh event is posted and the
                    // screen finishes.
                    WjEventBus.getInit().subscribe(
                        EventCodes.WXLOGIN,
                        String::class.java,
                        object : EventLister<String> {
                            override fun postResult(result: String?) {
                                HttpManager.wxLogin(result as String) {
                                    Statices.userInfoMode = it
                                    WjEventBus.getInit().post(EventCodes.RESHUSERINFO, 0)
                                    finish()
                                }
                            }
                        }
                    )
                }
            }
            R.id.registered -> {
                AnkoInternals.internalStartActivity(this, RegisteredActivity::class.java, arrayOf())
            }
            R.id.zhmmlogin->{
                AnkoInternals.internalStartActivity(this, PassWordLoginActivity::class.java, arrayOf())
                finish()
            }
            R.id.clear->{
                phonenum.editableText.clear()
            }
            R.id.btn_private_rule->{
                // Opens the shared detail page, passing a title string and the privacy-rule URL as
                // extras.
                ARouter.getInstance()
                    .build("/private_rule/about_detail")
                    .withString(
                        "title"
                        , "用户服务协议和隐私保护政策"
                    )
                    .withString("url", FirstPermissionUtil.PRIVATE_RULE_URL)
                    .navigation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The alias comes from whatever user is cached when the screen closes. If no login has
        // completed, the id passed is null.
        MobPush.setAlias(Statices.userInfoMode?.userObjectId)
        // Removes the WXLOGIN subscribers added in onClick, so their listener cannot run after
        // this activity is gone.
        WjEventBus.getInit().remove(EventCodes.WXLOGIN)
    }

}
