// Stand-in for Koin 1.x (org.koin:koin-android, not served): logs the container to logcat.
package org.koin.android.logger

import android.util.Log
import org.koin.log.Logger

class AndroidLogger(private val showDebug: Boolean = true) : Logger {
    override fun info(msg: String) {
        Log.i("KOIN", msg)
    }

    override fun debug(msg: String) {
        if (showDebug) Log.d("KOIN", msg)
    }

    override fun err(msg: String) {
        Log.e("KOIN", msg)
    }
}
