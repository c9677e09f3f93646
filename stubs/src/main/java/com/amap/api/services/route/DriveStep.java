/* Stand-in for the AMap search SDK's DriveStep: one step of a driving path (instruction, road,
   length in metres, time in seconds, and its line). */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private final String instruction;
    private final String road;
    private final float distance;
    private final float duration;
    private final List<LatLonPoint> polyline;

    DriveStep(String instruction, String road, float distance, float duration, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.road = road;
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRoad() {
        return road;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
