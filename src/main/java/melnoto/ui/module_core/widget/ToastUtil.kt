/*
 * Each newInstance wraps the context in a new object whose toastError shows msg as a short toast;
 * the calling thread needs a Looper.
 */
package melnoto.ui.module_core.widget

import android.content.Context
import android.widget.Toast

/**
 * 提示
 */
class ToastUtil private constructor(private val context: Context) {

    companion object {
        fun newInstance(context: Context): ToastUtil = ToastUtil(context)
    }

    fun toastError(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
