// Stand-in for the AMap location SDK's AMapLocationClientOption (the settings the app sets).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn }

    /**
     * Only interval and onceLocation affect AMapLocationClient here; the rest are stored and
     * ignored, while the AMap SDK uses them to choose how it locates.
     */
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private long interval = 2000;
    private boolean onceLocation, onceLocationLatest, wifiScan = true, gpsFirst, locationCacheEnable = true, needAddress = true;

    public AMapLocationMode getLocationMode() { return locationMode; }
    public void setLocationMode(AMapLocationMode mode) { locationMode = mode; }
    public AMapLocationPurpose getLocationPurpose() { return locationPurpose; }
    public void setLocationPurpose(AMapLocationPurpose purpose) { locationPurpose = purpose; }
    public long getInterval() { return interval; }
    public void setInterval(long ms) { interval = ms; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setOnceLocation(boolean b) { onceLocation = b; }
    public boolean isOnceLocationLatest() { return onceLocationLatest; }
    public void setOnceLocationLatest(boolean b) { onceLocationLatest = b; }
    public boolean isWifiScan() { return wifiScan; }
    public void setWifiScan(boolean b) { wifiScan = b; }
    public boolean isGpsFirst() { return gpsFirst; }
    public void setGpsFirst(boolean b) { gpsFirst = b; }
    public boolean isLocationCacheEnable() { return locationCacheEnable; }
    public void setLocationCacheEnable(boolean b) { locationCacheEnable = b; }
    public boolean isNeedAddress() { return needAddress; }
    public void setNeedAddress(boolean b) { needAddress = b; }
}
