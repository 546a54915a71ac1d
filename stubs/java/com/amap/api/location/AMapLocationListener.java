// Stand-in for the AMap location SDK's AMapLocationListener (location is a device here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
