/*
 * Shows the car series of one brand, grouped under sticky factory headers, and returns the chosen
 * name to the caller. onCreate reads the brand from the "carInfo" extra and calls getData. getData
 * fetches the brand's factories on a worker thread, sorts them by first letter and flattens their
 * series into carInfos, tagging each series with its factory name. It then messages the handler so
 * initView builds the list on the main thread. An item tap returns brand plus series name; back
 * returns only the brand name and serves the back arrow, empty results and server errors.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.RvCarModelSelectAdapter;
import com.torvedor.tuoche.entity.CarModelInfo;
import com.torvedor.tuoche.entity.CarTypeInfo;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import qdx.stickyheaderdecoration.NormalDecoration;

public class SelectCarModelActivity extends BaseActivity {

    /**
     * Brand picked on the previous screen: its id is the request value and its name prefixes the
     * returned "car" text. If it is null, back returns an Intent without "car".
     */
    private CarTypeInfo.ResultEntity.BranditemsEntity carInfo;
    /**
     * Series of every factory, stored in sorted factory order; written only by the worker thread
     * before it messages the handler, then read on the main thread by initView and the header
     * decoration.
     */
    private List<CarModelInfo.ResultEntity.FactoryitemsEntity.SeriesitemsEntity> carInfos;
    private RvCarModelSelectAdapter adpter;
    /**
     * Created while the activity is constructed on the main thread, so it runs handleMessage
     * there; the worker thread uses it to hand over view work.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroy's unbind sets recView to null, so a message arriving after the screen is
            // gone stops here instead of building views.
            if (recView == null) {
                return;
            }
            initView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_model);
        ButterKnife.bind(this);
        Intent i = getIntent();
        if (i != null) {
            // If the Intent or this Serializable extra is missing, the code falls through to back
            // and the screen closes at once.
            carInfo = (CarTypeInfo.ResultEntity.BranditemsEntity) i.getSerializableExtra("carInfo");
            if (carInfo != null) {
                getData();
                // Returning skips the back call below, keeping the screen open while data loads.
                return;
            }
        }
        back();
    }

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.recView)
    RecyclerView recView;

    private void initView() {
        adpter = new RvCarModelSelectAdapter(this);
        adpter.addDatas(carInfos);
        adpter.setOnItemClickListener(new RvCarModelSelectAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(CarModelInfo.ResultEntity.FactoryitemsEntity.SeriesitemsEntity carModelInfo) {
                Intent i = new Intent();
                // Brand and series names are joined with no separator, e.g. brand "AB" and series
                // "C1" give "ABC1".
                i.putExtra("car", carInfo.getName() + carModelInfo.getName());
                setResult(RESULT_OK, i);
                finish();
            }
        });
        NormalDecoration decoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int pos) {
                // Series of one factory sit next to each other in carInfos, so neighbouring rows
                // of that factory return the same header name.
                return carInfos.get(pos).getFactoryName();
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recView.addItemDecoration(decoration);
        recView.setLayoutManager(manager);
        recView.setAdapter(adpter);
    }

    private void getData() {
        // Runs on the main thread before the worker starts, so touching the view here is allowed.
        tvTitleBarTitle.setText(carInfo.getName());
        carInfos = new ArrayList<>();

        final StringBuffer sb = new StringBuffer();
        new Thread() {
            @Override
            public void run() {
                super.run();
                HttpURLConnection con = null;
                try {
                    // The brand id is sent as the value parameter; only the connect phase below is
                    // limited to 5000 ms.
                    URL url = new URL(com.torvedor.tuoche.manager.Const.getURL() + "/ashx/AjaxIndexCarFind.ashx?type=3&value=" + carInfo.getId());

                    con = (HttpURLConnection) url.openConnection();

                    con.setRequestMethod("GET");
                    con.setConnectTimeout(5000);
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    if (con.getResponseCode() == 200) {
                        InputStream is = con.getInputStream();
                        // The body is decoded as gb2312, so the server text must use that charset
                        // for names to read correctly.
                        InputStreamReader isr = new InputStreamReader(is, "gb2312");
                        try {
                            char[] buffer = new char[1024];
                            int length;
                            // Reads up to 1024 chars per call until read returns -1 at end of
                            // stream.
                            while ((length = isr.read(buffer)) != -1) {
                                sb.append(new String(buffer, 0, length));
                            }
                        } finally {
                            // Closing in finally releases the stream even when a read throws.
                            is.close();
                            isr.close();
                        }
                        CarModelInfo carModelInfo = new Gson().fromJson(sb.toString(), CarModelInfo.class);
                        // A returncode of 0 marks success; any other value shows the server
                        // message and closes.
                        if (carModelInfo.getReturncode() == 0) {
                            // Factories are ordered by default-locale collation of their first
                            // letter before flattening, e.g. letters "B","A" become "A","B", so
                            // rows and headers follow letter order.
                            Collections.sort(carModelInfo.getResult().getFactoryitems(), new Comparator<CarModelInfo.ResultEntity.FactoryitemsEntity>() {

                                Collator collator = Collator.getInstance();

                                @Override
                                public int compare(CarModelInfo.ResultEntity.FactoryitemsEntity lhs, CarModelInfo.ResultEntity.FactoryitemsEntity rhs) {
                                    return collator.getCollationKey(lhs.getFirstletter()).compareTo(collator.getCollationKey(rhs.getFirstletter()));
                                }
                            });
                            for (CarModelInfo.ResultEntity.FactoryitemsEntity factoryitemsEntity : carModelInfo.getResult().getFactoryitems()) {
                                for (CarModelInfo.ResultEntity.FactoryitemsEntity.SeriesitemsEntity seriesitemsEntity : factoryitemsEntity.getSeriesitems()) {
                                    // A series entry alone does not give the header its factory,
                                    // so each one is stamped here.
                                    seriesitemsEntity.setFactoryName(factoryitemsEntity.getName());
                                    carInfos.add(seriesitemsEntity);
                                }
                            }

                            // No series at all closes the screen, returning the brand name alone.
                            if (carInfos.size() == 0) {
                                back();
                            } else
                                handler.sendEmptyMessage(0);
                        } else {
                            Utils.showToast(SelectCarModelActivity.this, "访问网络失败:" + carModelInfo.getMessage());
                            back();
                        }
                    } else {
                        Utils.showToast(SelectCarModelActivity.this, "访问网络失败");
                        back();
                    }
                } catch (Exception e) {
                    // Only a toast here: back is not called, so the screen stays open with no
                    // list.
                    Utils.showToast(SelectCarModelActivity.this, "访问网络失败" + e.getMessage());
                } finally {
                    // con is still null if building the URL or opening the connection threw.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the bound views here is what the handler's recView check relies on.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_title_bar_back)
    public void onClick() {
        back();
    }

    /**
     * Reports RESULT_OK even when no series was picked, so the caller gets just the brand name, or
     * no "car" extra if carInfo is null.
     */
    private void back() {
        Intent i = new Intent();
        if (carInfo != null) {
            i.putExtra("car", carInfo.getName());
        }
        setResult(RESULT_OK, i);
        finish();
    }
}
