/*
 * Like GetResultTask, but calls HttpManager.soskey with an empty callback only when
 * OhHttpClient.getInit().isHaveUrl(Api.SOSKEY) returns false; when it returns true, a run does
 * nothing. The aliases below are further names for this one object.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpClient
import com.melnoto.palmtourism.cz.app.MyApplication

object GetResultsTask:Runnable {
    override fun run() {
        if(!OhHttpClient.getInit().isHaveUrl(Api.SOSKEY))
            HttpManager.soskey(MyApplication.context!!.get()!!) {}
    }
}

// 列表请求 1102 时按这些名字投递同一个刷新任务
typealias GetResultsRunnable = GetResultsTask
typealias HttpManagerGetResults = GetResultsTask
typealias GetResultsRefreshRunnable = GetResultsTask
typealias TokenRefreshRunnable = GetResultsTask
typealias getResultsTask = GetResultsTask
typealias getResults1 = GetResultsTask
typealias getResultsRunnable = GetResultsTask
