/*
 * Error-level logging; a null message is logged as "null".
 */
package com.obbevio.util;

import android.util.Log;

public class AbLogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
