/* Stand-in for the AMap 3D map SDK's marker Animation base class: keeps its duration; nothing plays. */
package com.amap.api.maps.model.animation;

public abstract class Animation {
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
