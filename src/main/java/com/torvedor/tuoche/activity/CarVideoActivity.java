package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.KanCaAdapter;
import com.torvedor.tuoche.entity.KanCaBean;
import com.torvedor.tuoche.manager.Const;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

/**
 * 车辆视频: DriverLocationActivity opens it with the "orderNo" extra. It lists the order's videos from
 * /api/app/order/live/list, as MyKanCaFragment does, and plays the tapped one in WatchVideoActivity;
 * with none it says that this order has no video. WatchLiveActivity is the same screen for 实时视频.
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
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/live/list");
        params.addBodyParameter("orderNo", orderNo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                KanCaBean kanCaBean = new Gson().fromJson(result, KanCaBean.class);
                if (!kanCaBean.isSuccess()) {
                    ToastUtil.show("获取数据失败:" + kanCaBean.getMessage());
                    return;
                }
                final List<KanCaBean.DataBean.LiveBean> videos = new ArrayList<>();
                if (kanCaBean.getData() != null && kanCaBean.getData().getCrop() != null) {
                    videos.addAll(kanCaBean.getData().getCrop());
                }
                ((TextView) findViewById(R.id.tv_video_tip)).setText(videos.isEmpty() ? "该订单暂无" + videoName() : "");
                GridView grid = findViewById(R.id.gv_video_list);
                grid.setAdapter(new KanCaAdapter(CarVideoActivity.this, videos));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(CarVideoActivity.this, WatchVideoActivity.class);
                        intent.putExtra("data", videos.get(position).getReplayUrl());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show("访问失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
