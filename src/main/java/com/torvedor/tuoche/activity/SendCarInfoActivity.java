/*
 * Edits a car's plate and type and returns them to the screen that started it, prefilled from
 * intent extras and from a favorites list fetched from the server. onCreate binds the views and
 * only starts the POST in getData. Both the success and the error callback then call initView, so
 * the prefill, the type picker and the history list are set up only after the server answers.
 * Tapping a history row copies its plate and type into the fields. The select text opens
 * SelectCarTypeActivity under request code 300, and onActivityResult writes the returned type into
 * the field. Save returns "carPlate" and "carType" with RESULT_OK, and onDestroy cancels any
 * request still pending.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.adapter.RvHistoryCarInfoAdapter;
import com.torvedor.tuoche.entity.HistoryCarInfo;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SendCarInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_send_car_plate)
    EditText etSendCarPlate;
    @Bind(R.id.et_send_car_type)
    EditText etSendCarType;
    @Bind(R.id.rl_send_car_info_car_type)
    RelativeLayout rlSendCarInfoCarType;
    @Bind(R.id.tv_send_car_select_car_type)
    TextView tvSendCarSelectCarType;
    @Bind(R.id.recView)
    RecyclerView recView;
    /**
     * Null until initView calls showCarType, and only the driver branch's row click shows it.
     */
    private OptionPicker picker;
    /**
     * Set from the "from" extra in initView, where the value "driver" locks the car type field.
     */
    private String from;
    /**
     * Assigned only when the server reply's success flag is true; otherwise it keeps its previous
     * value, null on first load.
     */
    private List<HistoryCarInfo.HistoryEntity> historyList;
    private RvHistoryCarInfoAdapter adapter;
    /**
     * Held so onDestroy can cancel the POST before its callback runs initView against views that
     * unbind has cleared.
     */
    private Callback.Cancelable historyRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_car_info);
        ButterKnife.bind(this);
        tvTitleBarTitle.setText("车辆信息");

        // The fields stay as laid out until getData's callback runs initView.
        getData();
    }

    /**
     * Called from both request callbacks, so each getData call sets the screen up once, whether or
     * not the history request succeeded.
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String sendCarType = intent.getStringExtra("sendCarType");
            String sendCarPlate = intent.getStringExtra("sendCarPlate");
            // A null or empty extra leaves the field's layout text untouched.
            if (!TextUtils.isEmpty(sendCarType)) {
                etSendCarType.setText(sendCarType);
            }
            if (!TextUtils.isEmpty(sendCarPlate)) {
                etSendCarPlate.setText(sendCarPlate);
            }
            // Builds the picker before the branch below, because the driver branch's row listener
            // calls picker.show().
            showCarType();
            from = intent.getStringExtra("from");
            // In this mode the type field can't be edited by typing and is forced to a fixed
            // value; the picker can still replace it through its wheel listener, which calls
            // setText.
            if ("driver".equals(from)) {//从车主界面进来，车辆类型不能修改
                etSendCarType.setFocusable(false);
                etSendCarType.setEnabled(false);
                etSendCarType.setText("3吨板");
                rlSendCarInfoCarType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.show();
                    }
                });
                tvSendCarSelectCarType.setVisibility(View.GONE);
            } else {
                // Falls back to a direct lookup if binding left this field null, so setting the
                // listener below can't hit a null.
                if (rlSendCarInfoCarType == null) {
                    rlSendCarInfoCarType = findViewById(R.id.rl_send_car_info_car_type);
                }
                // Outside driver mode, tapping anywhere on the row just moves focus to the type
                // field.
                rlSendCarInfoCarType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etSendCarType.requestFocus();
                    }
                });
            }
            // The list is wired only when the server sent at least one entry; otherwise recView
            // has no adapter or layout manager.
            if (historyList != null && historyList.size() > 0) {
                adapter = new RvHistoryCarInfoAdapter(this);
                adapter.addDatas(historyList);
                adapter.setOnItemClickListener(new RvHistoryCarInfoAdapter.OnItemClickListener() {
                    @Override
                    public void onClickListener(HistoryCarInfo.HistoryEntity entity) {
                        etSendCarPlate.setText(entity.getCarPlate());
                        etSendCarType.setText(entity.getCarType());
                    }
                });
                LinearLayoutManager manager = new LinearLayoutManager(this);
                recView.setLayoutManager(manager);
                recView.setAdapter(adapter);
            }
        }
    }

    private void showCarType() {
        // Options come from the cartypes string array. With offset 2, two items show above and two
        // below the selected one, and selected index 1 starts the wheel on the array's second
        // entry.
        picker = new OptionPicker(this, getResources().getStringArray(R.array.cartypes));
        picker.setOffset(2);
        picker.setSelectedIndex(1);
        picker.setTextSize(16);
        picker.setLineSpaceMultiplier(4f);
        picker.setBackgroundColor(getResources().getColor(R.color.white));
        picker.setLineColor(getResources().getColor(R.color.line));
        picker.setTopLineColor(getResources().getColor(R.color.white));
        // Empty texts leave the picker's cancel and submit buttons without labels.
        picker.setCancelText("");
        picker.setSubmitText("");
        // Each wheel movement writes the current item into the field at once, so no confirm step
        // is needed.
        picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                etSendCarType.setText(item);
            }
        });
        // Turning off cycling stops the wheel from wrapping from the last option back to the
        // first.
        picker.setCycleDisable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a late reply from running initView after the views are unbound on the
        // next line.
        if (historyRequest != null) {
            historyRequest.cancel();
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_send_car_save, R.id.tv_send_car_select_car_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back://返回
                finish();
                break;
            case R.id.btn_send_car_save://保存
                // Both values are trimmed, and empty fields are returned as empty strings rather
                // than being blocked.
                String plate = etSendCarPlate.getText().toString().trim();
                String type = etSendCarType.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("carPlate", plate);
                intent.putExtra("carType", type);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.tv_send_car_select_car_type://选择车型
                intent = new Intent(this, SelectCarTypeActivity.class);
                // Request code 300 must match the check in onActivityResult, or the chosen type is
                // ignored.
                startActivityForResult(intent, 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300) {
            // A cancelled pick or a missing result intent leaves the current type unchanged.
            if (resultCode == RESULT_OK && data != null) {
                String car = data.getStringExtra("car");
                etSendCarType.setText(car);
            }
        }
    }

    public void getData() {
        // The endpoint is appended to the configured base URL, and the request is sent with no
        // body parameters.
        String url = Const.getURL() + "/api/app/order/favorite";
        RequestParams params = new RequestParams(url);
        historyRequest = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("历史", result);
                // The reply is parsed as HistoryCarInfo, and its success flag decides whether the
                // entries are kept or the server message is shown.
                HistoryCarInfo historyCarInfo = new Gson().fromJson(result, HistoryCarInfo.class);
                if (historyCarInfo.getSuccess()) {
                    historyList = historyCarInfo.getData();
                } else {
                    Utils.showToast(SendCarInfoActivity.this, "访问服务器失败:" + historyCarInfo.getMessage());
                }
                // Runs after either outcome, so intent extras and the picker are applied even when
                // history is missing.
                initView();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("历史", ex.toString());
                Utils.showToast(SendCarInfoActivity.this, "访问服务器失败:" + ex.getMessage());
                // On a network or parse error the user sees the exception message, and the screen
                // is still set up without history.
                initView();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
