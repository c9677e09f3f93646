/*
 * Records a hand-drawn signature for an order and passes it on to WorkOrderActivity. onCreate
 * reads "type" and "orderNo" from the intent, and a type of "img_car" shows the car image behind a
 * transparent drawing area. Signing saves the drawing under the PDF folder, merges the saved path
 * into a JSON map kept in shared preferences under orderNo + "_pdf_data" keyed by type, then opens
 * WorkOrderActivity with that map and finishes. sigName separately writes form values into the
 * order's PDF on a background task and stores that PDF's path under orderNo + "_pdf".
 */
package com.torvedor.tuoche.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.entity.customview.LinePathView;
import com.torvedor.tuoche.util.FileUtils;
import com.torvedor.tuoche.util.PdfUtils;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.ghnor.flora.callback.Callback;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SigNameActivity extends Activity {

    @Bind(R.id.linePath)
    LinePathView mPathView;
    @Bind(R.id.iv_img_car)
    ImageView ivImgCar;
    /**
     * Used both as the key under which this signature's path is stored and to pick the "img_car"
     * layout.
     */
    private String type;
    /**
     * Prefixes both shared-preference keys and names the order's PDF file.
     */
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sig_name);
        ButterKnife.bind(this);
        // set line width
        mPathView.setPaintWidth(20);

        type = getIntent().getStringExtra("type");
        orderNo = getIntent().getStringExtra("orderNo");
        initView();
    }

    private void initView() {
        // Any other type, including a missing one, keeps the drawing area's default background and
        // hides the image.
        if ("img_car".equals(type)) {
            ivImgCar.setVisibility(View.VISIBLE);
            mPathView.setBackColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_sig_clear, R.id.btn_sig_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sig_clear://清空
                mPathView.clear();
                break;
            case R.id.btn_sig_name://签名
                //保存
                String path = FileUtils.getPdfPath();
                // The save goes to the folder from getPdfPath; the callback's argument is turned
                // into a string and stored as the file path.
                mPathView.save(path, new Callback() {
                    @Override
                    public void callback(Object path) {
                        Log.e("文档", "签名保存成功：" + path.toString());
                        // Each signature type adds or replaces only its own entry. For example, a
                        // stored {"a":"x"} with type "b" becomes {"a":"x","b":path}, and signing
                        // as "a" again replaces "x".
                        String pdfdatas = SharedPreferencesUtils.getInstance().getString(orderNo + "_pdf_data");
                        Map<String, String> map;
                        Gson gson = new Gson();
                        if (!TextUtils.isEmpty(pdfdatas)) {
                            map = gson.fromJson(pdfdatas, Map.class);
                        } else {
                            map = new HashMap<String, String>();
                        }

                        map.put(type, path.toString());
                        // Writes the merged map back before navigating, so the next signature for
                        // this order builds on it.
                        SharedPreferencesUtils.getInstance().putString(orderNo + "_pdf_data", gson.toJson(map));

                        Intent intent = new Intent(SigNameActivity.this, WorkOrderActivity.class);
                        intent.putExtra("orderInfo", (Serializable) map);
                        intent.putExtra("orderNo", orderNo);
                        // Passes the caller's "complete" flag through unchanged, defaulting to
                        // false when it is absent.
                        intent.putExtra("complete", getIntent().getBooleanExtra("complete", false));
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * 签字填充表单
     *
     * @param data 表单数据
     */
    public void sigName(final Map<String, String> data) {
        // Shown before the background work starts and dismissed in onPostExecute, which runs
        // whether the write succeeded or not.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(this, "请稍后...");
        progressDialog.show();
        // There is one PDF per order, named orderNo.pdf inside the PDF folder.
        final String pdfPath = FileUtils.getPdfPath() + "/" + orderNo + ".pdf";

        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    Log.e("表单", "签名填充表单");
                    // With null or empty data the file is not touched, but the path is still
                    // stored and the screen still moves on.
                    if (data != null && !data.isEmpty()) {

                        // Opens the existing order PDF for reading and hands writeTextToPdf the
                        // same path as its output.
                        InputStream ins = new FileInputStream(new File(pdfPath));
                        PdfUtils.writeTextToPdf(ins, pdfPath, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("文档", "编辑文档异常" + e.toString());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // Kept under a separate "_pdf" key, apart from the per-type signature map stored
                // under "_pdf_data".
                SharedPreferencesUtils.getInstance().putString(orderNo + "_pdf", pdfPath);

                //跳转
                Intent intent = new Intent(SigNameActivity.this, WorkOrderActivity.class);
                intent.putExtra("pdf", pdfPath);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("complete", getIntent().getBooleanExtra("complete", false));
                startActivity(intent);
                finish();
            }
        }.execute();

    }
}
