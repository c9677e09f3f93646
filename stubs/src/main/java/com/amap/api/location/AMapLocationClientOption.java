/* Stand-in for the AMap location SDK's AMapLocationClientOption: how the client locates (mode,
   once or every 2 s, with or without address). */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private boolean onceLocation;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public long getInterval() {
        return interval;
    }
}
