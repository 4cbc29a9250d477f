// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK, not on Maven Central):
// the settings LocationUtil gives the client. Only the scan span changes what the stand-in does.
package com.baidu.location;

public class LocationClientOption {
    public int priority;
    public boolean openGps;
    int scanSpan;

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Ignored here: coordinates stay as Android gives them, whereas the Baidu SDK converts them to
     * the named type, such as bd09ll.
     */
    public void setCoorType(String coorType) {
    }

    // Milliseconds between reports; below 1000 the client reports once
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
