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
import com.torvedor.tuoche.util.Utils;

public class AddWheelsActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_add_wheels)
    EditText etAddWheels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wheels);
        // Bind only after setContentView, because the fields are looked up in that layout.
        // initView then reads the bound title view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("加小轮");
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_add_wheels_cancel, R.id.btn_add_wheels_confirm})
    public void onClick(View view) {
        // Back and cancel both close the screen. Only confirm reaches submit.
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
        // Only an empty field is rejected. Whitespace-only input is not empty and passes this
        // check.
        if (TextUtils.isEmpty(etAddWheels.getText().toString())) {
            Utils.showToast(this, "请输入小轮数");
            return;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
