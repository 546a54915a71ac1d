package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpClient
import com.melnoto.palmtourism.cz.app.MyApplication

object GetResultsTask:Runnable {
    override fun run() {
        // Skips the soskey call when isHaveUrl already reports Api.SOSKEY, so refreshes don't
        // stack up.
        if(!OhHttpClient.getInit().isHaveUrl(Api.SOSKEY))
            HttpManager.soskey(MyApplication.context!!.get()!!) {}
    }
}
