/*
 * Edits how a trip is charged and returns the choice to the caller through setResult. Starting
 * values arrive as intent extras, and two switches set billType and calcType. The calcType switch
 * swaps between a single one-price row and the formula rows: start price, start mileage, per-km
 * surcharge and total. Three text watchers copy each formula field into its String field and
 * recompute the total. Confirm packs the current switch states and field texts into the result
 * intent.
 */
package com.torvedor.tuoche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.CompanyBean;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.util.Utils;

import java.text.DecimalFormat;

public class PayTypeActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.sw_pay_type)
    Switch swPayType;
    @Bind(R.id.sw_pay_method)
    Switch swPayMethod;
    @Bind(R.id.et_pay_type_one_price)
    EditText etPayTypeOnePrice;
    @Bind(R.id.rl_pay_type_once_price)
    RelativeLayout rlPayTypeOncePrice;
    @Bind(R.id.et_pay_type_start_price)
    EditText etPayTypeStartPrice;
    @Bind(R.id.rl_pay_type_start_price)
    RelativeLayout rlPayTypeStartPrice;
    @Bind(R.id.et_pay_type_start_km)
    EditText etPayTypeStartKm;
    @Bind(R.id.rl_pay_type_start_km)
    RelativeLayout rlPayTypeStartKm;
    @Bind(R.id.et_pay_type_ext_price)
    EditText etPayTypeExtPrice;
    @Bind(R.id.rl_pay_type_ext_price)
    RelativeLayout rlPayTypeExtPrice;
    @Bind(R.id.tv_pay_type_total_price)
    TextView tvPayTypeTotalPrice;
    @Bind(R.id.rl_pay_type_total_price)
    RelativeLayout rlPayTypeTotalPrice;
    @Bind(R.id.tv_pay_type_total_km)
    TextView tvPayTypeTotalKm;

    //计费方式
    private int billType = 1;

    //计费公式
    private int calcType = 0;


    //一口价
    private String onePrice;

    //起步价
    private String startPrice;

    //起步里程
    private String startMile;

    //每公里加价
    private String extPrice;

    /**
     * Compared against the help_type_dadian and help_type_huantai string resources. A match forces
     * one-price mode and prefills the price.
     */
    private String helpType;

    /**
     * Trip distance passed in by the caller. It is parsed by setTotalPrice on every recompute and
     * shown as text.
     */
    private String totalKm;

    /**
     * Total passed in by the caller. It is shown unchanged until a formula recompute replaces it,
     * and "0" is shown when it is empty or absent.
     */
    private String totalPirce;

    private CompanyBean companyBean;

    private UserBean userBean;

    /**
     * Each watcher's id picks the field it updates: 1 for start price, 2 for per-km surcharge, 3
     * for start mileage. They are final single instances so initPrice can remove and re-add the
     * exact objects it registered.
     */
    private final MyTextWatcher startPriceWatcher = new MyTextWatcher(1);
    private final MyTextWatcher extPriceWatcher = new MyTextWatcher(2);
    private final MyTextWatcher startKmWatcher = new MyTextWatcher(3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Both switch listeners are attached before the extras are read. The setChecked calls further
     * down therefore run through them whenever they change a switch's state.
     */
    private void initView() {
        tvTitleBarTitle.setText("金额");
        swPayType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means billType 0 and unchecked means billType 1. The extra read below
                // may be overwritten again if the switch is toggled later.
                if (b) {
                    billType = 0;
                    setFormulaNotEditable();
                } else {
                    billType = 1;
                }
            }
        });
        swPayMethod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked selects formula mode (calcType 1), showing the formula rows and
                // recomputing the total from the current fields. Unchecked returns to one-price
                // mode and refills that field from the onePrice extra, discarding what was typed
                // there.
                if (b) {
                    calcType = 1;
                    rlPayTypeOncePrice.setVisibility(View.GONE);
                    rlPayTypeExtPrice.setVisibility(View.VISIBLE);
                    rlPayTypeStartKm.setVisibility(View.VISIBLE);
                    rlPayTypeStartPrice.setVisibility(View.VISIBLE);
                    rlPayTypeTotalPrice.setVisibility(View.VISIBLE);
                    setTotalPrice();
                } else {
                    calcType = 0;
                    rlPayTypeOncePrice.setVisibility(View.VISIBLE);
                    rlPayTypeExtPrice.setVisibility(View.GONE);
                    rlPayTypeStartKm.setVisibility(View.GONE);
                    rlPayTypeStartPrice.setVisibility(View.GONE);
                    rlPayTypeTotalPrice.setVisibility(View.GONE);
                    etPayTypeOnePrice.setText(onePrice);
                }
            }
        });

        Intent intent =getIntent();
        onePrice = intent.getStringExtra("onePrice");
        startPrice = intent.getStringExtra("StartPrice");
        startMile = intent.getStringExtra("StartMile");
        extPrice = intent.getStringExtra("ExtPrice");
        // The extra defaults to 0 when absent, which replaces the field's own initial value of 1.
        billType =intent.getIntExtra("billType",0);
        calcType = intent.getIntExtra("calcType",0);
        totalKm = intent.getStringExtra("totalKm");
        helpType = intent.getStringExtra("helpType");
        totalPirce = intent.getStringExtra("totalPirce");
        companyBean = (CompanyBean) intent.getSerializableExtra("companyBean");
        userBean = Utils.getUserInfo(this);

        if (userBean != null) {
            // For a customer whose auth result is "0", the billing switch cannot be tapped.
            // Customer type 3 below also disables focus, and that overrides this choice even when
            // the switch was made clickable.
            if (userBean.getCustomer() != null && "0".equals(userBean.getCustomer().getAuthResult())) {
                swPayType.setClickable(false);
            } else {
                swPayType.setClickable(true);
            }
            if (userBean.getCustomer() != null && userBean.getCustomer().getType() == 3) {
                swPayType.setFocusable(false);
                swPayType.setClickable(false);
            }
        }
        initPrice();
        // Only the unchecked state is pushed to the switch here. billType 0 leaves the switch at
        // whatever state the layout gives it.
        if (billType ==1) {
            swPayType.setChecked(false);
        }


        // These lines show the formula rows without the total row. If setChecked actually changes
        // the switch, the listener also runs and shows the total row.
        if (calcType == 1){
            swPayMethod.setChecked(true);
            rlPayTypeOncePrice.setVisibility(View.GONE);
            rlPayTypeExtPrice.setVisibility(View.VISIBLE);
            rlPayTypeStartKm.setVisibility(View.VISIBLE);
            rlPayTypeStartPrice.setVisibility(View.VISIBLE);
        }

        if (getString(R.string.help_type_dadian).equals(helpType)) {
            // The mode is forced back to one-price before the price is set. If the listener fires,
            // it writes onePrice into the field, so setting the text afterwards keeps the
            // prefilled value. The company's price is preferred over the customer's, and the
            // method switch is then locked.
            swPayMethod.setChecked(false);
            if (companyBean!= null && !TextUtils.isEmpty(companyBean.getOnePriceEletric())) {
                etPayTypeOnePrice.setText(companyBean.getOnePriceEletric());
            } else if ( userBean!= null && userBean.getCustomer() != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceEletric())) {
                etPayTypeOnePrice.setText(userBean.getCustomer().getOnePriceEletric());
            }
            swPayMethod.setClickable(false);
        } else if (getString(R.string.help_type_huantai).equals(helpType)) {
            swPayMethod.setChecked(false);
            if (companyBean!= null && !TextUtils.isEmpty(companyBean.getOnePriceTyre())) {
                etPayTypeOnePrice.setText(companyBean.getOnePriceTyre());
            } else if (userBean!= null && userBean.getCustomer() != null && !TextUtils.isEmpty(userBean.getCustomer().getOnePriceTyre())) {
                etPayTypeOnePrice.setText(userBean.getCustomer().getOnePriceTyre());
            }
            swPayMethod.setClickable(false);
        }
    }

    /**
     * The watchers are detached while the fields are refilled. Otherwise each setText would store
     * "0" for empty values and recompute the total, replacing the caller's total with a formula
     * result.
     */
    private void initPrice() {
        etPayTypeStartPrice.removeTextChangedListener(startPriceWatcher);
        etPayTypeExtPrice.removeTextChangedListener(extPriceWatcher);
        etPayTypeStartKm.removeTextChangedListener(startKmWatcher);
        etPayTypeStartKm.setText(startMile);
        etPayTypeStartPrice.setText(startPrice);
        etPayTypeExtPrice.setText(extPrice);
        etPayTypeOnePrice.setText(onePrice);

        etPayTypeStartPrice.addTextChangedListener(startPriceWatcher);
        etPayTypeExtPrice.addTextChangedListener(extPriceWatcher);
        etPayTypeStartKm.addTextChangedListener(startKmWatcher);

        tvPayTypeTotalKm.setText(totalKm);
        tvPayTypeTotalPrice.setText(TextUtils.isEmpty(totalPirce) ? "0" : totalPirce);
    }

    /**
     * Back closes the screen with no result. Confirm returns RESULT_OK with billType, calcType and
     * the four price fields read from what is on screen, not from the String fields.
     */
    @OnClick({R.id.iv_title_bar_back, R.id.btn_pay_type_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_back:
                finish();
                break;
            case R.id.btn_pay_type_ok:
                Intent intent = new Intent();
                intent.putExtra("billType",billType);
                intent.putExtra("calcType",calcType);
                intent.putExtra("StartPrice",etPayTypeStartPrice.getText().toString());
                intent.putExtra("StartMile",etPayTypeStartKm.getText().toString());
                intent.putExtra("ExtPrice",etPayTypeExtPrice.getText().toString());
                intent.putExtra("onePrice",etPayTypeOnePrice.getText().toString());
                Log.e("价格", "paytype返回:" + etPayTypeOnePrice.getText().toString());
                // getText() selects the CharSequence overload of putExtra, so the receiver must
                // read "totalPrice" as a CharSequence.
                intent.putExtra("totalPrice",tvPayTypeTotalPrice.getText());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * Saves the displayed total, resets the fields through initPrice, and puts the saved total
     * back. initPrice would otherwise show the caller's original total. The fields refill from the
     * String fields, which the watchers keep in step with edits.
     */
    private void setFormulaNotEditable() {
        String shownTotal = tvPayTypeTotalPrice.getText().toString();
        initPrice();
        tvPayTypeTotalPrice.setText(shownTotal);
    }

    private void setFormulaEditable() {
        etPayTypeExtPrice.setFocusable(true);
        etPayTypeExtPrice.setFocusableInTouchMode(true);
        etPayTypeStartKm.setFocusable(true);
        etPayTypeStartKm.setFocusableInTouchMode(true);
        etPayTypeStartPrice.setFocusable(true);
        etPayTypeStartPrice.setFocusableInTouchMode(true);
        etPayTypeOnePrice.setFocusable(true);
        etPayTypeOnePrice.setFocusableInTouchMode(true);
    }

    /**
     * The total is the start price plus surcharge times the kilometres beyond the start mileage,
     * or just the start price when the distance does not exceed it. Example: totalKm "12",
     * startMile "5", startPrice "50", extPrice "3.5" gives 7 extra km and 50 + 24.5 = 74.5, shown
     * as "74.5". A null or unparsable value throws, the exception is swallowed, and the previous
     * total stays on screen.
     */
    private void setTotalPrice() {
        try {
            double kmTotal = Double.parseDouble(totalKm);
            double totalPrice;
            if (!TextUtils.isEmpty(extPrice) && !TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(startMile)) {
                double km = Double.parseDouble(extPrice);
                double qibuKm = Double.parseDouble(startMile);
                double qibuPrice = Double.parseDouble(startPrice);
                double extKm = kmTotal - qibuKm;

                totalPrice = !(extKm <= 0)  ?  qibuPrice+extKm * km : qibuPrice;
                // "#.##" keeps at most two decimals and drops trailing zeros, so 74.0 is shown as
                // "74".
                String price = new DecimalFormat("#.##").format(totalPrice);
                tvPayTypeTotalPrice.setText(price);
            }
        } catch (Exception e){

        }

    }

    public class MyTextWatcher implements TextWatcher {
        private int id;
        public MyTextWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A cleared field is stored as "0" rather than empty, so the formula still runs with
            // that term at zero.
            String value = charSequence.toString();
            if (TextUtils.isEmpty(value)) {
                value = "0";
            }
            switch (id) {
                case 1://起步价格
                    startPrice = value;
                    break;
                case 2://每公里
                    extPrice = value;
                    break;
                case 3://起步公里
                    startMile = value;
                    break;
            }

            setTotalPrice();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Nulls the bound views through ButterKnife after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        userBean = null;
    }

}
