/*
 * Shows an order's price for editing and returns it to the caller. initView reads distance, price
 * and reference price from the launching intent and prefills the editable price. It also spells
 * out how the reference price is formed from the logged-in user's start price, start mileage and
 * per-kilometre surcharge. The confirm button hands the edited text back as the "totalPirce" extra
 * with RESULT_OK, while the back arrow finishes without setting a result.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.util.Utils;

//修改订单金额的界面
public class UserOrderPayActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_pay_type_total_price)
    EditText etPayTypeTotalPrice;
    private String totalPirce;
    private String totalKm = "0";
    private String testPrice = "0";
    @Bind(R.id.tv_customer_create_order_pay)
    TextView tvCustomerCreateOrderPay;
    @Bind(R.id.tv_user_order_pay_methed)
    TextView tvUserOrderPayMethde;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order_pay);
        // Binding has to follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("金额");
        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra yields null here and replaces the "0" default.
            totalKm = intent.getStringExtra("totalKm");
            totalPirce = intent.getStringExtra("totalPirce");
            testPrice = intent.getStringExtra("testPrice");

        }

        UserBean userInfo = Utils.getUserInfo(this);
        // With no incoming price, the field keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(totalPirce)) {
            etPayTypeTotalPrice.setText(totalPirce);
            Log.e("价格", "total=" + totalPirce);
        }
        tvCustomerCreateOrderPay.setText("参考价"+testPrice+"元,"+totalKm+"公里");

        // The formula is only displayed; testPrice comes from the intent and is not computed here.
        // For example, start price 50, 12 km, 5 start km and 3 per extra km read as 50 + (12 - 5)
        // X 3 = 71.
        tvUserOrderPayMethde.setText("起步价["+userInfo.getCustomer().getStartPrice()+"]"+"\t+(公里数["+totalKm+"]"
                +"\t-起步公里["+userInfo.getCustomer().getStartMile()+"])"+"\tX超公里单价["+userInfo.getCustomer().getExtPrice()             +"]"+"\t="+testPrice
        );

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_title_bar_back, R.id.btn_pay_type_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_pay_type_ok:
                Intent intent1 = new Intent();
                // The field's raw text is returned, so the caller may receive an empty string.
                intent1.putExtra("totalPirce", etPayTypeTotalPrice.getText().toString());

                setResult(RESULT_OK, intent1);
                finish();
                break;
            default:
                break;
        }
    }

}
