/*
 * Receives AMap location fixes and stores each one, even null, in ViewControl.mAddress. On a zero
 * error code it updates ViewControl's shared latitude and longitude before passing them to the
 * result callback. A null fix triggers no callback.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener

internal class LocationResultListener(private val result: (latitude: Double, longitude: Double) -> Unit) :
    AMapLocationListener {


    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        ViewControl.mAddress = aMapLocation
        if (null != aMapLocation) {
            if (aMapLocation.errorCode == 0) {
                ViewControl.latitude = aMapLocation.latitude
                ViewControl.longitude = aMapLocation.longitude
                result(ViewControl.latitude, ViewControl.longitude)
            } else {
                // On an error the callback still runs, but with whatever coordinates ViewControl
                // already held, such as an earlier fix. The error code and info are then logged.
                result(ViewControl.latitude, ViewControl.longitude)
                Log.e(
                    "AmapError",
                    "location Error, ErrCode:" + aMapLocation.errorCode + ", errInfo:" + aMapLocation.errorInfo
                )
            }
            when {
                ViewControl.latitude < 0 -> {
                }
                ViewControl.latitude == 0.00 -> {
                }
                else -> {
                }
            }
        }
    }


}
