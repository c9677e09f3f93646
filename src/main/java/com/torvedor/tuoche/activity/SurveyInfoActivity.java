/*
 * Lets the user edit survey remarks and then either send them on to a new insurance order or
 * return them to the calling screen. The ishome extra decides both whether a floating action menu
 * is added and which way the save button goes. When this activity is the task root, leaving it
 * needs a second back press within two seconds.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.util.Utils;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

public class SurveyInfoActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_remarks)
    EditText etRemarks;
    @Bind(R.id.rl_root_view)
    RelativeLayout rlRootView;
    private FloatingActionMenu floatingActionMenu;
    /**
     * Set once from the ishome extra, defaulting to false; true means save opens a new order
     * instead of returning a result.
     */
    private boolean ishome;
    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always shows the toast.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("查勘信息");
        Intent intent = getIntent();
        if (intent != null) {
            String reamrks = intent.getStringExtra("remarks");
            ishome = intent.getBooleanExtra("ishome", false);
            if (ishome) {
                floatingActionMenu = Utils.initCircularFloatingActionMenu(this, rlRootView);
            }
            // Prefills the field and puts the cursor at the end, so typing continues the existing
            // remarks.
            if (!TextUtils.isEmpty(reamrks)) {
                etRemarks.setText(reamrks);
                etRemarks.setSelection(reamrks.length());
            }
        }
        // Any focus change on the remarks field, whether gained or lost, closes the floating menu
        // if it is open. With ishome false the menu is null and this does nothing.
        etRemarks.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (floatingActionMenu != null && floatingActionMenu.isOpen()) {
                    floatingActionMenu.close(true);
                }
            }
        });
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_remarks_save, R.id.btn_goods_broken})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_remarks_save:
                if (ishome) {
                    Intent intent = new Intent(SurveyInfoActivity.this, InsuranceOrderActivity.class);
                    intent.putExtra("remarks", etRemarks.getText().toString());
                    startActivity(intent);
                    // This screen stays open with an empty field after handing the remarks to the
                    // new order.
                    etRemarks.setText("");
                } else {
                    Intent data = new Intent();
                    data.putExtra("remarks", etRemarks.getText().toString());
                    // The caller receives the remarks under the same key it sent them with, along
                    // with RESULT_OK.
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            case R.id.btn_goods_broken:
                startActivity(new Intent(this, GoodsBrokenActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            long secondTime = System.currentTimeMillis();
            // Presses at 10000 and 11500 ms are 1500 apart, so the second press exits. Presses at
            // 10000 and 12500 are 2500 apart, so the toast shows again and firstTime moves to
            // 12500.
            if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
                Utils.showToast(SurveyInfoActivity.this, "再按一次退出程序");
                firstTime = secondTime;//更新firstTime
            } else {//两次按键小于2秒时，退出应用
                super.onBackPressed();
            }
        } else {
            // When this is not the task root, a single press just closes the screen.
            finish();
        }

    }
}
