package com.torvedor.tuoche.activity;

/** 实时视频: DriverLocationActivity opens it with the "orderNo" extra; the video list screen of CarVideoActivity. */
public class WatchLiveActivity extends CarVideoActivity {

    @Override
    protected String videoName() {
        return "实时视频";
    }
}
