/*
 * Lists car brands sorted by first letter, with sticky letter headers, a side index bar that jumps
 * to a letter, and a search box that filters by name. onCreate calls getData, whose worker thread
 * downloads and sorts the brands into carTypes. It then messages the handler so initView builds
 * the list, index and search on the main thread. Picking a brand opens SelectCarModelActivity with
 * request code 200. An OK result from that screen that carries data is passed back unchanged as
 * this screen's result.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.RvCarTypeSelectAdapter;
import com.torvedor.tuoche.entity.CarTypeInfo;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;
import com.pgyer.pgyersdk.PgyerSDKManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import qdx.indexbarlayout.IndexBar;
import qdx.indexbarlayout.IndexLayout;
import qdx.stickyheaderdecoration.NormalDecoration;

public class SelectCarTypeActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_seach)
    ImageView ivSeach;
    @Bind(R.id.et_car_type_seach)
    EditText etCarTypeSeach;
    @Bind(R.id.recView)
    RecyclerView recView;
    @Bind(R.id.index_layout)
    IndexLayout indexLayout;
    @Bind(R.id.iv_car_type_no_info)
    ImageView ivCarTypeNoInfo;
    /**
     * Full sorted brand list; the search watcher only reads it, so clearing the search box can
     * show every brand again.
     */
    private List<CarTypeInfo.ResultEntity.BranditemsEntity> carTypes;
    private RvCarTypeSelectAdapter adpter;
    /**
     * Bound to the main thread because the activity is built there; the recView null check skips
     * setup after onDestroy has unbound the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (recView == null) {
                return;
            }
            initView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyboard starts hidden, and the window resizes when it opens so the list stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_select_car_type);
        ButterKnife.bind(this);
        getData();
    }

    private void initView() {
        // The watcher is added only once carTypes is filled, so text typed before the data arrives
        // filters nothing.
        etCarTypeSeach.addTextChangedListener(new MyTextWatch());
        adpter = new RvCarTypeSelectAdapter(this);
        adpter.addDatas(carTypes);
        adpter.setOnItemClickListener(new RvCarTypeSelectAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(CarTypeInfo.ResultEntity.BranditemsEntity carTypeInfo) {
                Intent i = new Intent(SelectCarTypeActivity.this, SelectCarModelActivity.class);
                i.putExtra("carInfo", carTypeInfo);
                // Request code 200 is what onActivityResult checks for.
                startActivityForResult(i, 200);
            }
        });
        NormalDecoration decoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int pos) {
                // Reads from the adapter, not carTypes, so headers follow whatever list is shown.
                return adpter.getItem(pos).getBfirstletter();
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recView.addItemDecoration(decoration);
        recView.setLayoutManager(manager);
        recView.setAdapter(adpter);
        // Collects distinct first letters in sorted order, e.g. brands lettered A, A, B give the
        // index [A, B].
        List<String> indexList = new ArrayList<>();
        for (CarTypeInfo.ResultEntity.BranditemsEntity carType : carTypes) {
            String l = carType.getBfirstletter();
            if (!indexList.contains(l)) {
                indexList.add(l);
            }
        }
        indexLayout.setIndexBarHeightRatio(0.9f);
        indexLayout.getIndexBar().setIndexsList(indexList);
        indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
            @Override
            public void indexChanged(String index) {
                // Scrolls the first row with the tapped letter to the top; if the shown list has
                // no such row, nothing happens.
                for (int i = 0; i < adpter.getItemCount(); i++) {
                    if (index.equals(adpter.getItem(i).getBfirstletter())) {
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    private void getData() {
        // Set on the main thread before the worker starts.
        tvTitleBarTitle.setText("选择车型");
        carTypes = new ArrayList<>();

        final StringBuffer sb = new StringBuffer();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL url = new URL(com.torvedor.tuoche.manager.Const.getURL() + "/ashx/AjaxIndexCarFind.ashx?type=11");

                    HttpURLConnection con = (HttpURLConnection) url.openConnection();

                    con.setRequestMethod("GET");
                    con.setConnectTimeout(5000);
                    con.setDoInput(true);
                    con.setDoOutput(true);
                    // Any status other than 200 shows a toast only; the no-data image stays
                    // hidden.
                    if (con.getResponseCode() == 200) {
                        InputStream is = con.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is, "gb2312");
                        char[] buffer = new char[1024];
                        int length;
                        while ((length = isr.read(buffer)) != -1) {
                            sb.append(new String(buffer, 0, length));
                        }
                        is.close();
                        isr.close();
                        // Gson maps the text to CarTypeInfo; a returncode of 0 marks success.
                        CarTypeInfo carTypeInfo = new Gson().fromJson(sb.toString(), CarTypeInfo.class);
                        if (carTypeInfo.getReturncode() == 0) {
                            carTypes.addAll(carTypeInfo.getResult().getBranditems());
                            // Sorted on the worker thread before the handoff; Collections.sort is
                            // stable, so brands with the same letter keep their server order.
                            Collections.sort(carTypes, new Comparator<CarTypeInfo.ResultEntity.BranditemsEntity>() {

                                Collator collator = Collator.getInstance();

                                @Override
                                public int compare(CarTypeInfo.ResultEntity.BranditemsEntity lhs, CarTypeInfo.ResultEntity.BranditemsEntity rhs) {
                                    return collator.getCollationKey(lhs.getBfirstletter()).compareTo(collator.getCollationKey(rhs.getBfirstletter()));
                                }
                            });
                            // Hands off to the main thread, where initView builds the list.
                            handler.sendEmptyMessage(0);
                        } else {
                            // Views may be changed only on the main thread, so the server message
                            // and the no-data image are posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.showToast(SelectCarTypeActivity.this, "访问网络失败:" + carTypeInfo.getMessage());
                                    ivCarTypeNoInfo.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    } else {
                        Utils.showToast(SelectCarTypeActivity.this, "访问网络失败");
                    }
                } catch (Exception e) {
                    // Exceptions are only reported through the crash SDK; nothing is shown and the
                    // list stays empty.
                    PgyerSDKManager.reportException(e);
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_title_bar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back arrow is bound to this method, so this is the only case.
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the model screen with data closes this screen. Its "car" extra is
        // then passed straight to this screen's caller.
        if (resultCode == RESULT_OK && requestCode == 200) {
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Filters on every text change; the before and after hooks do nothing.
     */
    public class MyTextWatch implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            List<CarTypeInfo.ResultEntity.BranditemsEntity> list = new ArrayList<>();
            for (CarTypeInfo.ResultEntity.BranditemsEntity data : carTypes) {
                // The match is a case-sensitive substring test on the brand name. Empty text
                // matches every brand, and carTypes order is kept so the letter headers still
                // group.
                if (data.getName().contains(s))
                    list.add(data);
            }
            adpter.addDatas(list);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
