package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.MyCommonCallBack;
import com.torvedor.tuoche.entity.ResponseInfo;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.SharedPreferencesUtils;
import com.torvedor.tuoche.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 添加银行卡 (from MyAccount and CashOut). The card number goes to the server as the user's
 * bankCardId (/api/app/user/update), which a withdrawal to the bank card needs; the card (持卡人,
 * 卡号, 开户银行) is also kept on the phone, per user, under "bank_card_<userId>" as JSON, and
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
        etName = findViewById(R.id.et_add_bank_card_name);
        etCardNo = findViewById(R.id.et_add_bank_card_no);
        etBank = findViewById(R.id.et_add_bank_card_bank);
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
        final String name = etName.getText().toString().trim();
        final String cardNo = etCardNo.getText().toString().replace(" ", "");
        final String bankName = etBank.getText().toString().trim();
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
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/user/update");
        params.addBodyParameter("bankCardId", cardNo);
        x.http().post(params, new MyCommonCallBack() {
            @Override
            public void onSuccess(String result) {
                ResponseInfo responseInfo = gson.fromJson(result, ResponseInfo.class);
                if (!responseInfo.isSuccess()) {
                    Utils.showToast(AddBankCardActivity.this, "保存失败:" + responseInfo.getMessage());
                    return;
                }
                Map<String, String> card = new HashMap<>();
                card.put("name", name);
                card.put("cardNo", cardNo);
                card.put("bankName", bankName);
                SharedPreferencesUtils.getInstance().putString(getKey(), gson.toJson(card));
                Utils.showToast(AddBankCardActivity.this, "银行卡已保存");
                Intent data = new Intent();
                data.putExtra("name", name);
                data.putExtra("cardNo", cardNo);
                data.putExtra("bankName", bankName);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Utils.showToast(AddBankCardActivity.this, "保存失败:" + ex.getMessage());
            }
        });
    }
}
