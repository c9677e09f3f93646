package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.torvedor.tuoche.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡 (from MyAccount and CashOut). The server has no bank-card endpoint, so the card
 * (持卡人, 卡号, 开户银行) is kept on the phone, per user, under "bank_card_<userId>" as JSON, and
 * shown again the next time. It is also returned as the result (name, cardNo, bankName).
 */
public class AddBankCardActivity extends BaseActivity {

    private EditText etName;
    private EditText etCardNo;
    private EditText etBank;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("添加银行卡");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etName = (EditText) findViewById(R.id.et_add_bank_card_name);
        etCardNo = (EditText) findViewById(R.id.et_add_bank_card_no);
        etBank = (EditText) findViewById(R.id.et_add_bank_card_bank);
        findViewById(R.id.btn_add_bank_card_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        showSavedCard();
    }

    private String getKey() {
        return "bank_card_" + (userBean == null ? "" : userBean.getId());
    }

    private void showSavedCard() {
        String json = SharedPreferencesUtils.getInstance().getString(getKey());
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            Map<String, String> card = gson.fromJson(json, Map.class);
            etName.setText(card.get("name"));
            etCardNo.setText(card.get("cardNo"));
            etBank.setText(card.get("bankName"));
        } catch (Exception e) {
            // A damaged entry is ignored and replaced on the next save.
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String cardNo = etCardNo.getText().toString().replace(" ", "");
        String bankName = etBank.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(this, "请输入持卡人姓名");
            return;
        }
        if (!cardNo.matches("\\d{12,19}")) {
            Utils.showToast(this, "请输入正确的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            Utils.showToast(this, "请输入开户银行");
            return;
        }
        Map<String, String> card = new HashMap<>();
        card.put("name", name);
        card.put("cardNo", cardNo);
        card.put("bankName", bankName);
        SharedPreferencesUtils.getInstance().putString(getKey(), gson.toJson(card));
        Utils.showToast(this, "银行卡已保存");
        Intent data = new Intent();
        data.putExtra("name", name);
        data.putExtra("cardNo", cardNo);
        data.putExtra("bankName", bankName);
        setResult(RESULT_OK, data);
        finish();
    }
}
