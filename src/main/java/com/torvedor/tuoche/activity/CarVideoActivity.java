package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvedor.tuoche.R;

/**
 * 车辆视频: DriverLocationActivity opens it with the "orderNo" extra. There is no video source for
 * orders, so it only says that this order has no video. WatchLiveActivity is the same screen for 实时视频.
 */
public class CarVideoActivity extends BaseActivity {

    /** The kind of video, in the title and the tip. */
    protected String videoName() {
        return "车辆视频";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_video);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText(videoName());
        findViewById(R.id.iv_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String orderNo = getIntent().getStringExtra("orderNo");
        ((TextView) findViewById(R.id.tv_video_order_no)).setText("订单号: " + (TextUtils.isEmpty(orderNo) ? "无" : orderNo));
        ((TextView) findViewById(R.id.tv_video_tip)).setText("该订单暂无" + videoName());
    }
}
