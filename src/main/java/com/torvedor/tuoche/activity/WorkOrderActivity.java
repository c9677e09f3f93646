/*
 * Shows a work-order PDF in a MuPDF reader, lets the user draw marks on it, and then either opens
 * a signing screen or exports a finished copy. initView prepares an Intent for SigNameActivity
 * carrying orderNo and complete. initData then either opens the path given in the "pdf" extra, or,
 * when an "orderInfo" map is present, fills an asset template into a file named after orderNo on a
 * background task and opens that file afterwards. The open document, muPDFCore, is shared by
 * loadPdf, onPause, the click handlers, the marking methods and onBackPressed, and is released in
 * onDestroy. The top-right action writes a timestamped copy and posts its path on EventBus.
 */
package com.torvedor.tuoche.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.artifex.mupdflib.MuPDFCore;
import com.artifex.mupdflib.MuPDFPageAdapter;
import com.artifex.mupdflib.MuPDFReaderView;
import com.artifex.mupdflib.MuPDFView;
import com.artifex.mupdflib.ReaderView;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.bus.BusPdfSig;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.util.FileUtils;
import com.torvedor.tuoche.util.PdfUtils;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.torvedor.tuoche.util.Utils;
import com.pgyer.pgyersdk.PgyerSDKManager;

import de.greenrobot.event.EventBus;

import java.io.FileInputStream;
import java.util.Map;

/**
 * 浏览pdf类
 */

public class WorkOrderActivity extends BaseActivity {
    @Bind(R.id.top_title_tv)        TextView    topTitleTv;
    @Bind(R.id.top_right_tv)        TextView    topRightTv;
    @Bind(R.id.pdfView)             MuPDFReaderView    muPDFReaderView;
    private boolean mButtonsVisible;
    /**
     * This one Intent is reused by every signature and car button. orderNo and complete are set
     * once, and "type" is overwritten on each click.
     */
    private Intent  intent;
    private MuPDFCore muPDFCore;    //pdf阅读对象
    private String pdfPath;         //pdf文件路径
    private String orderNo;         //订单编号
    /**
     * complete comes from the intent and decides only whether the top-right export action is
     * shown.
     */
    private boolean complete = false;
    //请求数据更新表单的信息放在集合中，由表单模板修改表单内容

    private Map<String, String> infoMap; // 表单对象
    private AlertDialog.Builder mAlertBuilder;
    private CustomProgressDialog customProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order);
        ButterKnife.bind(this);
        Log.e("表单","onCreate");
        initView();
    }

    private void initView() {
        Log.e("文档", "initView");
        topTitleTv.setText("工单");
        intent =new Intent(this,SigNameActivity.class);
        orderNo = getIntent().getStringExtra("orderNo");
        intent.putExtra("orderNo",orderNo);
        complete = getIntent().getBooleanExtra("complete",false);
        intent.putExtra("complete",complete);
        initData();
    }

    private void initData() {
        if(complete){
            topRightTv.setVisibility(View.VISIBLE);
        }
        // A null map selects the path where an existing file is opened as-is. A non-null map
        // triggers filling the template first.
        infoMap = (Map<String, String>)getIntent().getSerializableExtra("orderInfo");
        if (infoMap == null) {
            pdfPath = getIntent().getStringExtra("pdf");
            loadPdf(pdfPath);
        } else {
            // The target file name depends only on orderNo, so "A12" gives getPdfPath() +
            // "/A12.pdf". A missing orderNo becomes the text "null" in the name.
            pdfPath = FileUtils.getPdfPath() + "/" + orderNo + ".pdf";
            Log.e("文档","initData准备填充表单");
            upDataAndShow(infoMap);
            }
    }


    /**
     * 打开pdf文件
     */
    private void loadPdf(String pdfPath) {
        // onBackPressed uses mAlertBuilder whenever muPDFCore has changes. muPDFCore can only be
        // non-null after this method has run, so the builder always exists by then.
        if (mAlertBuilder == null) {
            mAlertBuilder = new AlertDialog.Builder(this);
        }
        // openFile returns null on any exception or OutOfMemoryError. Both the OK button and
        // cancelling the dialog then close the activity.
        muPDFCore = openFile(pdfPath);
        if (muPDFCore == null) {
            AlertDialog alert = mAlertBuilder.create();
            alert.setTitle("文件打开失败");
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.btn_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            alert.show();
            return;
        }
        // The adapter is attached only after the file opened, and the reader starts on the first
        // page.
        muPDFReaderView.setAdapter(new MuPDFPageAdapter(this, muPDFCore));
        muPDFReaderView.setBackgroundColor(ContextCompat
                .getColor(this, R.color.white));
        muPDFReaderView.setDisplayedViewIndex(0);
    }





    /**
     * pdf标记
     */

    public void showToolBar() {
        // Drawing mode lets strokes be added to the shown page; hideToolBar commits them through
        // okMark.
        mButtonsVisible = true;
        muPDFReaderView.setMode(MuPDFReaderView.Mode.Drawing);
    }

    public void hideToolBar() {
        mButtonsVisible = false;
        okMark();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (muPDFCore != null) {
            muPDFCore.save();
        }
    }

    @OnClick({R.id.btn_service_sig, R.id.btn_receiver_sig, R.id.btn_customer_sig, R.id.top_left_tv,
            R.id.top_right_tv,R.id.btn_service_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_service_car:
                // Each handoff saves pending marks to the file before starting the signing screen
                // with its "type" and closing this screen.
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                intent.putExtra("type", "img_car");
                startActivity(intent);
                finish();
                break;
            case R.id.btn_service_sig:
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                intent.putExtra("type", "serviceSig");
                startActivity(intent);
                finish();
                break;
            case R.id.btn_receiver_sig:
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                intent.putExtra("type", "receiveSig");
                startActivity(intent);
                finish();
                break;
            case R.id.btn_customer_sig:
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                intent.putExtra("type", "customerSig");
                startActivity(intent);
                finish();
                break;
            case R.id.top_left_tv:
                finish();
                break;
            case R.id.top_right_tv:
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                // pdfPath is stored under the key orderNo + "_pdf", so order "A12" uses key
                // "A12_pdf".
                SharedPreferencesUtils.getInstance().putString(orderNo + "_pdf", pdfPath);
                // The name is the order number plus the current milliseconds, so each export makes
                // a new file instead of replacing the working PDF.
                String pdf = FileUtils.getPdfPath() + "/" + orderNo + "_" + System.currentTimeMillis() + ".pdf";
                try {
                    customProgressDialog = new CustomProgressDialog(this,"请稍后...");
                    customProgressDialog.show();
                    Log.e("文档","完成按钮填充表单");
                    // This write runs right here, on the thread handling the click, before the
                    // dialog is dismissed. Unlike upDataAndShow, it passes null as the map.
                    PdfUtils.writeTextToPdf(new FileInputStream(pdfPath), pdf, null);
                    EventBus.getDefault().post(new BusPdfSig(pdf));
                    customProgressDialog.dismiss();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("文档","生成文件失败:"+e.toString());
                    customProgressDialog.dismiss();
                    Utils.showToast(this, "生成文件失败,请重试");
                }
                break;
        }
    }


    /**
     * pdf标记方法
     */
    public void okMark() {
        // okMark commits the current page's drawing with saveDraw and shows a toast when that
        // returns false. It saves the document only if MuPDFCore reports changes, then returns the
        // reader to viewing mode. The cast assumes the shown child is a MuPDFView.
        MuPDFView pageView = (MuPDFView) muPDFReaderView.getDisplayedView();

        if (pageView != null) {
            boolean success;
            success = pageView.saveDraw();
            if (!success)
                Utils.showToast(this, "没有要保存的内容");
        }
        if (muPDFCore != null && muPDFCore.hasChanges()) {
            muPDFCore.save();
        }
        muPDFReaderView.setMode(MuPDFReaderView.Mode.Viewing);
        Log.e("文档","标记保存成功");
    }

    /**
     * cancelMark drops any selection and unsaved strokes on the shown page without writing to the
     * file.
     */
    public void cancelMark() {
        MuPDFView pageView = (MuPDFView) muPDFReaderView.getDisplayedView();

        if (pageView != null) {
            pageView.deselectText();
            pageView.cancelDraw();
        }
        muPDFReaderView.setMode(MuPDFReaderView.Mode.Viewing);
        mButtonsVisible = false;
    }

    /**
     * 更新数据方法
     */
    public void upDataAndShow(final Map<String,String> infoMap){
        // An existing dialog is reused, so repeated calls do not stack dialogs.
        if(customProgressDialog==null){
            customProgressDialog = new CustomProgressDialog(this,"请稍后...");
        }
        customProgressDialog.show();

        // The template asset is filled into pdfPath off the UI thread. Errors are logged and
        // reported, but onPostExecute still calls loadPdf. A failed write then shows the
        // open-failure dialog, or an earlier file at that path if one exists.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    Log.e("文档","第一次填充表单");
                    PdfUtils.writeTextToPdf(getAssets().open("工作记录.pdf"), pdfPath, infoMap);
                }catch (Exception e){
                    Log.e("文档","编辑文档异常"+e.toString());
                    PgyerSDKManager.reportException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // After onDestroy, ButterKnife.unbind has set the bound fields to null. This check
                // skips loading into a destroyed screen.
                if (muPDFReaderView == null) {
                    return;
                }
                if (customProgressDialog.isShowing()){
                    customProgressDialog.dismiss();
                }
                loadPdf(pdfPath);
                // The parameter is the same map object as the infoMap field when called from
                // initData, so clearing it empties the field as well.
                if(infoMap!=null){
                    infoMap.clear();
                }
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        // The prompt appears only when there are unsaved changes. Both buttons close the screen,
        // but only the positive one saves first.
        if (muPDFCore != null && muPDFCore.hasChanges()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int which) {
                    if (which == AlertDialog.BUTTON_POSITIVE)
                        muPDFCore.save();

                    finish();
                }
            };
            AlertDialog alert = mAlertBuilder.create();
            alert.setTitle("保存");
            alert.setMessage("内容已经改变，是否保存更改");
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "保存", listener);
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", listener);
            alert.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Every child page view frees its bitmaps before the core is destroyed.
        if (muPDFReaderView != null) {
            muPDFReaderView.applyToChildren(new ReaderView.ViewMapper() {
                @Override
                public void applyToView(View view) {
                    ((MuPDFView) view).releaseBitmaps();
                }
            });
        }
        if (muPDFCore != null)
            muPDFCore.onDestroy();
        // Setting the field to null makes the null checks elsewhere skip the destroyed core.
        muPDFCore = null;
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * This assigns the field as a side effect. If the constructor throws, the field keeps its
     * earlier value and null is returned; loadPdf then overwrites the field with that null.
     */
    private MuPDFCore openFile(String path) {
        try {
            muPDFCore = new MuPDFCore(this, path);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
        return muPDFCore;
    }



}
