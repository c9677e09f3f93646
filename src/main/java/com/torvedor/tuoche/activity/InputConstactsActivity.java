/*
 * Edits a sender or receiver contact. The from extra in the launching intent (3 by default,
 * meaning sender) sets the title and which customer id is read. Name and phone start from the
 * intent's extras and can be filled by picking from ContactsActivity, which is reached through a
 * SlideUp bottom panel that the toggle button shows and hides. OK checks both fields and returns a
 * Customer4sBean under "send" when from is 3 or "reciver" when from is 4, together with from, as
 * RESULT_OK. Both contact requests use request code 200, and their result overwrites both fields.
 */
package com.torvedor.tuoche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.Customer4SEntity;
import com.torvedor.tuoche.util.Utils;
import com.mancj.slideup.SlideUp;

public class InputConstactsActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_send_name)
    EditText etSendName;
    @Bind(R.id.et_send_tel)
    EditText etSendTel;
    @Bind(R.id.ll_input_bottom)
    LinearLayout llInputBottom;
    @Bind(R.id.tv_input_bottom_yidian_constens)
    TextView tvInputBottomYidianConstens;

    /**
     * 3 selects sender mode and 4 receiver mode, the only values the OK branch maps to an extra;
     * any other value gets the receiver title but no bean in the result.
     */
    private int from;
    private String beginCustomerId;
    private String endCustomerId;
    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_constacts);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "from" falls back to 3, so a launch without it edits the sender.
            from = intent.getIntExtra("from", 3);
            if (3 == from) {
                beginCustomerId = intent.getStringExtra("beginCustomerId");
                tvTitleBarTitle.setText("发车人信息");
            } else {
                endCustomerId = intent.getStringExtra("endCustomerId");
                tvTitleBarTitle.setText("接车人信息");
            }
            // customerId is read in both modes, unlike the begin and end ids.
            customerId = intent.getStringExtra("customerId");
        }
        // With no id of any kind, the option that forwards these ids to ContactsActivity is
        // hidden, since it would have none to send.
        if (TextUtils.isEmpty(beginCustomerId) && TextUtils.isEmpty(endCustomerId) && TextUtils.isEmpty(customerId)) {
            tvInputBottomYidianConstens.setVisibility(View.GONE);
        }
        // A missing extra gives null, and setText(null) leaves the field empty.
        String name = intent.getStringExtra("name");
        etSendName.setText(name);
        String tel = intent.getStringExtra("tel");
        etSendTel.setText(tel);
        // Built last, after ButterKnife has bound llInputBottom, because the SlideUp builder needs
        // that view.
        initScoll();
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_show_select_constens, R.id.tv_input_bottom_yidian_constens, R.id.tv_input_bottom_local_constas, R.id.tv_input_bottom_calc, R.id.btn_input_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_show_select_constens:
                // The toggle button flips the panel between shown and hidden.
                if (slideUp.isVisible()) {
                    slideUp.hide();
                } else {
                    slideUp.show();
                }
                break;
            case R.id.tv_input_bottom_yidian_constens:
                Intent intent = new Intent(this, ContactsActivity.class);
                // Only the id that matches the mode is forwarded, plus customerId, so
                // ContactsActivity gets either the begin id or the end id.
                intent.putExtra("from", from);
                if (from == 3) {
                    intent.putExtra("beginCustomerId", beginCustomerId);
                }else {
                    intent.putExtra("endCustomerId", endCustomerId);
                }
                intent.putExtra("customerId", customerId);
                startActivityForResult(intent, 200);
                // The panel is hidden after launching, so it is closed when the user returns.
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                break;
            case R.id.tv_input_bottom_local_constas:
                // Same request code 200 but no ids, so ContactsActivity receives only from.
                Intent in = new Intent(this, ContactsActivity.class);
                in.putExtra("from", from);
                startActivityForResult(in, 200);
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                break;
            case R.id.tv_input_bottom_calc:
                if (slideUp.isVisible()) {
                    slideUp.hide();
                }
                break;
            case R.id.btn_input_ok:
                // Values are used as typed, without trimming; only an empty field is rejected.
                String name = etSendName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Utils.showToast(this, "请输入联系人");
                    return;
                }
                String tel = etSendTel.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    Utils.showToast(this, "请输入联系电话");
                    return;
                }
                Intent inte = new Intent();
                inte.putExtra("from", from);
                // The bean carries only nick and tel here; passing it through putExtra requires it
                // to be Serializable or Parcelable.
                Customer4SEntity.Customer4sBean c4s = new Customer4SEntity.Customer4sBean();
                c4s.setNick(name);
                c4s.setTel(tel);
                if (from == 3) {
                    inte.putExtra("send", c4s);
                } else if (from == 4) {
                    inte.putExtra("reciver", c4s);

                }
                setResult(Activity.RESULT_OK, inte);
                finish();
                break;
        }
    }

    private SlideUp slideUp;

    private void initScoll() {
        // The panel starts HIDDEN and slides from the bottom; onSlide only logs the percent.
        slideUp = new SlideUp.Builder(llInputBottom)
                .withListeners(new SlideUp.Listener.Events() {
                    @Override
                    public void onSlide(float percent) {
                        Log.e("percent", "percent==" + percent);
                    }

                    @Override
                    public void onVisibilityChanged(int visibility) {
                    }
                })
                .withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(true)
                .withStartState(SlideUp.State.HIDDEN)
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(InputConstactsActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from both contact requests, since both use code 200; a cancelled pick
        // does not return RESULT_OK and leaves the fields as they were.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // A missing extra gives null, which empties the field.
            String name = data.getStringExtra("name");
            String tel = data.getStringExtra("tel");
            etSendName.setText(name);
            etSendTel.setText(tel);
        }
    }
}
