/*
 * Screen where the user fills in or edits an order's start, arrival and drag kilometres, its
 * damage description and its car plate. The order is identified by the launching intent's
 * "orderNo" extra. Fields are prefilled from preferences keyed by orderNo plus a suffix, and the
 * plate can fall back to a JSON map stored under orderNo plus "_pdf_data". Saving writes the
 * non-empty fields back to preferences. If the JSON map exists, it merges them into it and
 * forwards to WorkOrderActivity. Otherwise it writes them into the PDF named by the "pdf" extra on
 * a background thread and forwards after that succeeds.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.util.PdfUtils;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.pgyer.pgyersdk.PgyerSDKManager;

import java.io.FileInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InputWorkOrderInfoActivity extends BaseActivity {
    @Bind(R.id.et_input_start)
    EditText etInputStart;
    @Bind(R.id.et_input_car_plate)
    EditText etInputCarPlate;
    @Bind(R.id.et_input_arrive)
    EditText etInputArrive;
    @Bind(R.id.et_input_comp)
    EditText etInputComp;
    @Bind(R.id.et_input_broke)
    EditText etInputBroke;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    /**
     * These constants serve both as suffixes for preference keys and as map keys; for orderNo "A1"
     * the start value is stored under "A1startKm" and put in the map as "startKm".
     */
    private final String ARRIVALKM = "arrivalKm";
    private final String STARTKM = "startKm";
    private final String DRAGKM = "dragKm";
    private final String DAMAGEDES = "damageDes";
    private final String CARPLATE = "carPlate";
    private String orderNo;
    /**
     * The launching intent is reused when forwarding, so its original extras such as orderNo and
     * pdf travel on to WorkOrderActivity along with "orderInfo".
     */
    private Intent intent;
    /**
     * This map is parsed from the stored JSON, and it stays null when Gson returns null for a null
     * or empty string; save uses that null to choose the PDF path.
     */
    private Map<String, String> infoMap;
    private CustomProgressDialog customProgressDialog;
    private Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_work_order_info);
        // Binding must come before initView because initView reads and writes the bound views.
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        tvTitleBarTitle.setText("工单信息完善");
        intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        String data = SharedPreferencesUtils.getInstance().getString(orderNo + "_pdf_data");
        infoMap = gson.fromJson(data, Map.class);

        String startKm = SharedPreferencesUtils.getInstance().getString(orderNo + STARTKM);
        String arrivalKm = SharedPreferencesUtils.getInstance().getString(orderNo + ARRIVALKM);
        String dragKm = SharedPreferencesUtils.getInstance().getString(orderNo + DRAGKM);
        String damageDes = SharedPreferencesUtils.getInstance().getString(orderNo + DAMAGEDES);
        String carPlate = SharedPreferencesUtils.getInstance().getString(orderNo + CARPLATE);
        etInputStart.setText(startKm);
        etInputArrive.setText(arrivalKm);
        etInputComp.setText(dragKm);
        etInputBroke.setText(damageDes);
        // A plate saved earlier on this screen wins over the plate in the stored JSON map.
        if (!TextUtils.isEmpty(carPlate)) {
            etInputCarPlate.setText(carPlate);
        } else if (infoMap != null) {
            etInputCarPlate.setText(infoMap.get("carPlate"));
        }
    }

    @OnClick({R.id.btn_save, R.id.iv_title_bar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Each field is persisted and added to the map only when non-empty, so clearing a field keeps
     * its earlier stored value rather than erasing it.
     */
    private void save() {
        String startKm = etInputStart.getText().toString();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(startKm)) {
            SharedPreferencesUtils.getInstance().putString(orderNo + STARTKM, startKm);
            map.put(STARTKM, startKm);
        }
        String arrivalKm = etInputArrive.getText().toString();
        if (!TextUtils.isEmpty(arrivalKm)) {
            SharedPreferencesUtils.getInstance().putString(orderNo + ARRIVALKM, arrivalKm);
            map.put(ARRIVALKM, arrivalKm);
        }
        String dragKm = etInputComp.getText().toString();
        if (!TextUtils.isEmpty(dragKm)) {
            SharedPreferencesUtils.getInstance().putString(orderNo + DRAGKM, dragKm);
            map.put(DRAGKM, dragKm);
        }
        String damageDes = etInputBroke.getText().toString();
        if (!TextUtils.isEmpty(damageDes)) {
            SharedPreferencesUtils.getInstance().putString(orderNo + DAMAGEDES, damageDes);
            map.put(DAMAGEDES, damageDes);
        }
        String carPlate = etInputCarPlate.getText().toString();
        if (!TextUtils.isEmpty(carPlate)) {
            SharedPreferencesUtils.getInstance().putString(orderNo + CARPLATE, carPlate);
            map.put(CARPLATE, carPlate);
        }
        if (infoMap != null) {
            // putAll overwrites matching keys, so a newly entered carPlate replaces the one
            // already in the stored map.
            infoMap.putAll(map);
            // The merged map is written back as JSON, so the next visit to this screen sees the
            // updated values.
            SharedPreferencesUtils.getInstance().putString(orderNo + "_pdf_data", gson.toJson(infoMap));
            intent.putExtra("orderInfo", (Serializable) infoMap);
            intent.setClass(this, WorkOrderActivity.class);
            startActivity(intent);
            finish();
        } else {
            upDataPdf(intent.getStringExtra("pdf"), map);
        }
    }

    //保存信息到PDF文件
    public void upDataPdf(final String path, final Map<String, String> map) {
        // The dialog is created once and reused on later saves within this activity.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        }
        customProgressDialog.show();
        // doInBackground returns the caught exception on failure and null on success, and
        // onPostExecute branches on that value.
        AsyncTask asyncTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                //填充表单
                    try {
                        Log.e("文档", "第一次填充表单");
                        FileInputStream fileInput = new FileInputStream(path);
                        // The same path is passed both as the opened input stream and as the
                        // target, so the form fields are filled into that file.
                        PdfUtils.writeTextToPdf(fileInput, path, map);
                    } catch (Exception e) {
                        // Errors are logged and reported. onPostExecute then dismisses the
                        // dialog and stays on this screen.
                        Log.e("文档", "编辑文档异常" + e.toString());
                       PgyerSDKManager.reportException(e);
                        return e;
                    }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The dialog is dismissed before the result is checked, so it closes on both
                // failure and success.
                if (customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
                // On failure a toast asks the user to retry and the screen stays open, so tapping
                // save again reruns the whole save.
                if (o != null) {
                    Toast.makeText(InputWorkOrderInfoActivity.this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                //转接给WorkOrderActivity处理
                intent.putExtra("orderInfo", (Serializable) infoMap);
                intent.setClass(InputWorkOrderInfoActivity.this, WorkOrderActivity.class);
                startActivity(intent);
                finish();
                // The map built in save is cleared only after navigation has been started.
                if (map != null) {
                    map.clear();
                }
            }
        };

        // execute runs the work off the main thread, and the result is delivered back on the main
        // thread to onPostExecute.
        asyncTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields, so code running after destroy must not use them.
        ButterKnife.unbind(this);
    }
}
