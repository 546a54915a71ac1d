/*
 * Contract for a named service that is initialized with the Application.
 */
package melnoto.ui.module_core

import android.app.Application

/**
 * 全局事件委托基类
 */
interface CoreService {
    val serviceName: String
    fun init(app: Application)
}
