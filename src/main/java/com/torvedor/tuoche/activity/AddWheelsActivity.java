/*
 * Screen where the user types a number of small wheels for an order and posts it to the server's
 * order update endpoint. onCreate inflates the layout, binds the views and then sets the title;
 * binding has to come first because initView reads tvTitleBarTitle. Back and cancel both just
 * close the screen. Confirm runs submit, which sends the order's id and the typed text as
 * wheelNum, closes the screen when the reply reports success, and otherwise shows a toast and
 * leaves the screen open.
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

import com.google.gson.Gson;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.MyCommonCallBack;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.RequstEnty;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddWheelsActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_add_wheels)
    EditText etAddWheels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wheels);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("加小轮");
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_add_wheels_cancel, R.id.btn_add_wheels_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_add_wheels_cancel:
                finish();
                break;
            case R.id.btn_add_wheels_confirm:
                submit();
                break;
        }
    }

    private void submit() {
        // Only empty text is rejected; any other text, spaces or letters included, is sent exactly
        // as typed.
        if (TextUtils.isEmpty(etAddWheels.getText().toString())) {
            Utils.showToast(this, "请输入小轮数");
            return;
        }
        // The launching intent must carry a Serializable OrderBean under the key "order", because
        // its id identifies the order being updated.
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("order");
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/update");
        params.addBodyParameter("id", orderBean.getId());
        params.addBodyParameter("wheelNum", etAddWheels.getText().toString());
        x.http().post(params, new MyCommonCallBack() {
            @Override
            public void onSuccess(String result) {
                RequstEnty enty = new Gson().fromJson(result, RequstEnty.class);
                if (enty.getSuccess()) {
                    Utils.showToast(AddWheelsActivity.this, "加小轮成功");
                    // The screen closes only after a successful reply, so after a failure the user
                    // can edit the number and confirm again.
                    finish();
                } else {
                    Utils.showToast(AddWheelsActivity.this, "加小轮失败:" + enty.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // If the exception has no message, string concatenation appends the text "null" to
                // the toast.
                Utils.showToast(AddWheelsActivity.this, "加小轮失败:" + ex.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
