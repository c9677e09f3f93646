/*
 * Shows a feedback form and posts its advice text and contact field to the server's advice
 * endpoint. onCreate inflates the layout before ButterKnife.bind, because binding looks the fields
 * up by id in that view tree, and initView relies on them being set. The submit button runs
 * submit, which checks the advice text, shows a progress dialog and sends an asynchronous xUtils
 * POST. The callback closes the dialog, then either finishes the activity on success or shows the
 * server or network error as a toast.
 */
package com.torvedor.tuoche.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.ResponseInfo;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tech.gujin.toast.ToastUtil;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_feed_back_info)
    EditText etFeedBackInfo;
    @Bind(R.id.et_feed_back_phone)
    EditText etFeedBackPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Must come after setContentView, otherwise the binder's required lookups find no views
        // and throw.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("意见反馈");
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_feed_back_submit})
    public void onViewClicked(View view) {
        // Only the two ids that the binder gives listeners can reach this switch.
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_feed_back_submit:
                submit();
                break;
        }
    }

    private void submit() {
        final String adviceText = etFeedBackInfo.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so text made of spaces alone
        // still goes to the server.
        if (TextUtils.isEmpty(adviceText)) {
            ToastUtil.show("请输入要反馈的意见");
            return;
        }

        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        customProgressDialog.show();
        RequestParams requestParams = new RequestParams(Const.getURL() + "/api/advice/add");
        requestParams.addBodyParameter("adviceText", adviceText);
        // The contact field is sent as typed, even when blank; only the advice text is required.
        requestParams.addBodyParameter("contact", etFeedBackPhone.getText().toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                customProgressDialog.dismiss();
                // Gson maps the JSON body onto ResponseInfo. isSuccess then decides between
                // finishing the screen and showing the server's message.
                ResponseInfo responseInfo = new Gson().fromJson(result, ResponseInfo.class);
                if (responseInfo.isSuccess()) {
                    ToastUtil.show("提交成功");
                    finish();
                } else {
                    ToastUtil.show("提交失败:" + responseInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.show("提交失败:" + ex.getMessage());
                customProgressDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                customProgressDialog.dismiss();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so every outcome reaches
                // this dismiss.
                customProgressDialog.dismiss();
            }
        });
    }
}
