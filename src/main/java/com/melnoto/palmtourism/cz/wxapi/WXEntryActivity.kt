/*
 * Receives the WeChat SDK's callbacks. The activity passes its intent to the shared API object and
 * closes at once. Only a successful authorization response does anything, posting its code under
 * WXLOGIN; requests and other responses are ignored.
 */
package com.melnoto.palmtourism.cz.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.wj.eventbus.WjEventBus

/**
 * 微信回调：授权登录成功后把 code 经 WXLOGIN 交给 LoginActivity
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If wx_api was never set, nothing is handled and the activity just finishes.
        Statices.wx_api?.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent sent to an existing instance is handled the same way.
        Statices.wx_api?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK)
            WjEventBus.getInit().post(EventCodes.WXLOGIN, resp.code)
    }
}
