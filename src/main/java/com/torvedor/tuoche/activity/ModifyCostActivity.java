/*
 * Edits the extra charges on an order and posts them to the server. The order arrives as the
 * serialized "order" extra of the starting Intent. A remark is obtained from RemarksActivity under
 * request code 200. The five input boxes and that remark are then sent as form fields to the order
 * update endpoint, and a reply with its success flag set closes the screen.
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

import com.google.gson.Gson;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.entity.MyCommonCallBack;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.RequstEnty;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ModifyCostActivity extends BaseActivity {

    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_add_wheels)
    EditText etAddWheels;
    @Bind(R.id.et_add_lu_qiao)
    EditText etAddLuQiao;
    @Bind(R.id.et_add_other)
    EditText etAddOther;
    @Bind(R.id.et_add_chao_km)
    EditText etAddChaoKm;
    @Bind(R.id.et_add_chao_money)
    EditText etAddChaoMoney;
    @Bind(R.id.tv_modify_cost_mark)
    TextView tvModifyCostMark;
    @Bind(R.id.btn_add_wheels_cancel)
    TextView btnAddWheelsCancel;
    @Bind(R.id.btn_add_wheels_confirm)
    TextView btnAddWheelsConfirm;
    /**
     * Null until RemarksActivity returns RESULT_OK; it is handed back to RemarksActivity as the
     * starting text each time and sent as costNote on submit.
     */
    private String remarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_cost);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleBarTitle.setText("修改费用");
    }

    /**
     * Back and cancel both finish without setting a result, confirm submits, and the remark button
     * opens RemarksActivity with the current remark.
     */
    @OnClick({R.id.iv_title_bar_back,R.id.btn_add_wheels_cancel,R.id.btn_add_wheels_confirm,R.id.btn_modify_cost_mark})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_title_bar_back:
                finish();
                break;
            //提交
            case R.id.btn_add_wheels_confirm:
                submit();
                break;
            //取消
            case R.id.btn_add_wheels_cancel:
                finish();
                break;
            //备注
            case R.id.btn_modify_cost_mark:
                Intent intent=new Intent(this, RemarksActivity.class);
                intent.putExtra("remarks",remarks);
                // 200 must match the case in onActivityResult, otherwise the returned remark is
                // never read.
                startActivityForResult(intent,200);
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Only the wheel count is required; the other four boxes may be left empty and are then
        // sent as empty strings.
        if (TextUtils.isEmpty(etAddWheels.getText().toString())){
            Utils.showToast(this,"请输入小轮数");
            return;
        }
        // Only the id of the OrderBean passed in by the caller is used; all other values come from
        // this screen.
        OrderBean orderBean = (OrderBean) getIntent().getSerializableExtra("order");
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/update");
        params.addBodyParameter("id", orderBean.getId());
        params.addBodyParameter("wheelNum", etAddWheels.getText().toString());
        params.addBodyParameter("roadPrice", etAddLuQiao.getText().toString());
        params.addBodyParameter("otherPrice", etAddOther.getText().toString());
        params.addBodyParameter("extMile", etAddChaoKm.getText().toString());
        params.addBodyParameter("extMilePrice", etAddChaoMoney.getText().toString());
        params.addBodyParameter("costNote", remarks);
        // Reaching onSuccess is not enough: the reply is parsed and only a true success flag
        // closes the screen, so a rejected update keeps the inputs for another try.
        x.http().post(params, new MyCommonCallBack() {
            @Override
            public void onSuccess(String result) {
                RequstEnty enty = new Gson().fromJson(result, RequstEnty.class);
                if (enty.getSuccess()) {
                    Utils.showToast(ModifyCostActivity.this, "修改费用成功");
                    finish();
                } else {
                    Utils.showToast(ModifyCostActivity.this, "修改费用失败:" + enty.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows the exception message and leaves the screen open with its
                // inputs intact.
                Utils.showToast(ModifyCostActivity.this, "修改费用失败:" + ex.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 200:
                if (resultCode==RESULT_OK){
                    // A RESULT_OK with an empty remark still overwrites remarks, but the label
                    // keeps its previous text, so the label and the submitted costNote can differ.
                    remarks=data.getStringExtra("remarks");
                    if (!TextUtils.isEmpty(remarks)){
                        tvModifyCostMark.setText(remarks);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
