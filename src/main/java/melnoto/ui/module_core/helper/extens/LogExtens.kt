package melnoto.ui.module_core.helper.extens

import android.util.Log

/**
 * 以调用者类名为 tag 打印 debug 日志
 */
fun Any.logD(msg: String?) {
    Log.d(javaClass.simpleName, msg)
}
