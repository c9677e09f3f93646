/*
 * Lets the user edit a remarks text and hands it back to the calling screen. onCreate binds the
 * views through ButterKnife before initView, which prefills the editor from the "remarks" intent
 * extra. Save returns the edited text under the same "remarks" key with RESULT_OK, while back
 * finishes without setting any result.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;

/**
 * <pre>
 * 备注界面
 * </pre>
 */
public class RemarksActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_remarks)
    EditText etRemarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        // Must run before initView, which reads the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("备注");
        Intent intent = getIntent();
        if (intent != null) {
            String remarks = intent.getStringExtra("remarks");
            if (!TextUtils.isEmpty(remarks)) {
                etRemarks.setText(remarks);
                // Puts the cursor after the last character, so a 5-character remark sets it at
                // index 5 and typing appends.
                etRemarks.setSelection(remarks.length());
            }
        }
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_remarks_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_remarks_save:
                Intent intent = new Intent();
                intent.putExtra("remarks", etRemarks.getText().toString());
                // An emptied editor still returns RESULT_OK, with an empty string rather than
                // null.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields, so no view access may follow it.
        ButterKnife.unbind(this);
    }
}
