/*
 * Posting this object, under any of the aliases below, makes the handler call HttpManager.soskey
 * with an empty callback, so a run matters only for what soskey itself changes.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.app.MyApplication

object GetResultTask:Runnable {
    override fun run() {
        HttpManager.soskey(MyApplication.context!!.get()!!) {}
    }
}

// 1102 的各处按这些名字投递同一个刷新 access_key 的任务
typealias GetResultRunnable = GetResultTask
typealias HttpGetResultRunnable = GetResultTask
typealias GetResult = GetResultTask
typealias GetResult1 = GetResultTask
typealias HttpManagerGetResult = GetResultTask
typealias HttpManagerGetResult1 = GetResultTask
typealias GetResultRefreshRunnable = GetResultTask
typealias getResultTask = GetResultTask
typealias getResult1 = GetResultTask
typealias getResultRunnable = GetResultTask
