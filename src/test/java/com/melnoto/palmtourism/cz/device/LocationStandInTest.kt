package com.melnoto.palmtourism.cz.device

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.melnoto.palmtourism.cz.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list screens wait on the location client (ViewControl.getLocation): it must answer with the fix or an error code. */
@RunWith(RobolectricTestRunner::class)
class LocationStandInTest {
    @Test
    fun reportsTheLocationManagersFixOrAnErrorCode() {
        val app = RuntimeEnvironment.getApplication() as Application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val got = mutableListOf<AMapLocation>()
        val client = AMapLocationClient(app)
        client.setLocationListener { got.add(it) }
        client.setLocationOption(AMapLocationClientOption().apply { isOnceLocation = true })

        client.startLocation()
        assertTrue(idleUntil(2000) { got.size == 1 })
        assertNotEquals(0, got[0].errorCode)
        assertTrue(got[0].errorInfo.isNotEmpty())

        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.77; longitude = 113.01; time = 1000 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        client.startLocation()
        assertTrue(idleUntil(2000) { got.size == 2 })
        assertEquals(0, got[1].errorCode)
        assertEquals(25.77, got[1].latitude, 1e-9)
        assertEquals(113.01, got[1].longitude, 1e-9)
    }
}
