/*
 * Shows the invoice PDF for one order, using the order number and URL passed in the intent. It
 * builds a preferences key from the order number. If a saved path under that key points to an
 * existing file, that file opens; otherwise the file is downloaded into the PDF folder, its path
 * is stored under the key, and it is then opened. Opening keeps a MuPDFCore in a field, and a
 * failure shows a dialog that closes the screen. onDestroy cancels a pending download, releases
 * page bitmaps and then destroys the core.
 */
package com.torvedor.tuoche.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.torvedor.tuoche.util.FileUtils;
import com.torvedor.tuoche.util.SharedPreferencesUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

public class OrderInvoiceActivity extends BaseActivity {

    @Bind(R.id.pdfView)
    MuPDFReaderView muPDFReaderView;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    private MuPDFCore muPDFCore;
    private AlertDialog.Builder mAlertBuilder;
    private Callback.Cancelable downloadCancelable;

    /**
     * Built in initView from the order number: for order A1 it is A1_invoice. It serves both as
     * the preferences key for the saved path and as the downloaded file's base name,
     * A1_invoice.pdf.
     */
    private String spKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_invoice);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("发票");
        String url = getIntent().getStringExtra("url");
        String orderNo = getIntent().getStringExtra("orderNo");
        spKey = orderNo + "_invoice";

        // A cached copy is used only when a path was saved and that file still exists, so a file
        // deleted from storage is simply downloaded again.
        String spFilePath = SharedPreferencesUtils.getInstance().getString(spKey);
        //判断本地是否已经下载了发票
        if (!TextUtils.isEmpty(spFilePath) && new File(spFilePath).exists()) {
            //打开本地文件
            loadPdf(spFilePath);
        } else {
            //下载发票
            downloadPdf(url);
        }

    }

    /**
     * 页面销毁方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled first so an unfinished download does not carry on after the screen closes.
        if (downloadCancelable != null) {
            downloadCancelable.cancel();
            downloadCancelable = null;
        }
        if (muPDFReaderView != null) {
            // Each page view under the reader drops its bitmaps before the core is destroyed; the
            // cast expects every child to be a MuPDFView.
            muPDFReaderView.applyToChildren(new ReaderView.ViewMapper() {
                @Override
                public void applyToView(View view) {
                    ((MuPDFView) view).releaseBitmaps();
                }
            });
        }
        if (muPDFCore != null) {
            muPDFCore.onDestroy();
        }
        muPDFCore = null;
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_title_bar_back})
    public void onClick() {
        Log.e("发票", "点击返回按钮");
        finish();
    }

    /**
     * 下载文件
     *
     * @param url
     */
    private void downloadPdf(String url) {
        RequestParams params = new RequestParams(url);
        // The target is the FileUtils PDF folder plus spKey, so a later visit for the same order
        // reaches the same file name.
        params.setSaveFilePath(FileUtils.getPdfPath() + File.separator + spKey + ".pdf");
        downloadCancelable = x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                ToastUtil.show("文件下载成功:" + result.getPath());
                //将已下载文件的路径保存在sharedPreference
                SharedPreferencesUtils.getInstance().putString(spKey, result.getAbsolutePath());
                //打开下载好的文件
                loadPdf(result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast appears and nothing is saved under spKey, so the next
                // opening tries the download again.
                ToastUtil.show("文件下载失败:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 加载pdf文件
     * @param path
     */
    private void loadPdf(String path) {
        if (mAlertBuilder == null) {
            mAlertBuilder = new AlertDialog.Builder(this);
        }
        // openFile also writes muPDFCore itself; assigning its result here leaves the field null
        // after a failure.
        muPDFCore = openFile(path);
        if (muPDFCore == null) {
            // Both the OK button and cancelling the dialog finish the activity, so a file that
            // cannot be opened never leaves an empty viewer on screen.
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
        // The adapter reads pages from the open core, and the reader starts at the first page.
        muPDFReaderView.setAdapter(new MuPDFPageAdapter(this, muPDFCore));
        muPDFReaderView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        muPDFReaderView.setDisplayedViewIndex(0);
    }

    /**
     * Returns the new core, or null when the MuPDFCore constructor throws any Exception or the
     * device runs out of memory.
     */
    private MuPDFCore openFile(String path) {
        try {
            muPDFCore = new MuPDFCore(this, path);
        }
        catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            //  out of memory is not an Exception, so we catch it separately.
            return null;
        }
        return muPDFCore;
    }

}
