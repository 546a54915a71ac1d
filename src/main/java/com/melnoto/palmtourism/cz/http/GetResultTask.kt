package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.app.MyApplication

/**
 * Runnable so the 1102 handlers can post a soskey refresh through MyApplication.mHandler.
 */
object GetResultTask:Runnable {
    override fun run() {
        HttpManager.soskey(MyApplication.context!!.get()!!) {}
    }
}
