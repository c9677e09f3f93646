/*
 * Shows the outcome of a recharge passed in by the caller as the "res" extra, stamped with the
 * current time. When that text contains the success word, it re-fetches the user's info from the
 * server and marks the deposit status as "1". It then stores the user data as JSON under
 * "user_info" in the "tuoche" preferences, updates the inherited userBean and posts a BusPayResult
 * on the default EventBus. Otherwise it switches to the failure colours and icon and shows the
 * next-recharge button. Both clickable views simply close the screen.
 */
package com.torvedor.tuoche.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.bus.BusPayResult;
import com.torvedor.tuoche.entity.UserInfo;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RechargeResultActivity extends BaseActivity {


    @Bind(R.id.iv_recharge_sucess)
    ImageView ivRechargeSucess;
    @Bind(R.id.tv_recharge_result)
    TextView tvRechargeResult;
    @Bind(R.id.tv_recharge_result_time)
    TextView tvRechargeResultTime;
    @Bind(R.id.btn_next_recharge)
    Button btnNextRecharge;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        // bind must follow setContentView, because the views are looked up in the inflated layout.
        // It must also come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();


    }

    private void initView(){
        tvTitleBarTitle.setText("充值结果");
        Intent intent = getIntent();
        String res = intent.getStringExtra("res");
        tvRechargeResult.setText(res);
        String curDate = Utils.getCurDate(System.currentTimeMillis());
        tvRechargeResultTime.setText(curDate);
        // Only text containing the success word triggers the server refresh. Any other text, such
        // as a failure message, takes the failure styling branch and reveals the next-recharge
        // button.
        if(res.contains("成功")){
            update();
        }else{
            tvRechargeResult.setTextColor(getResources().getColor(R.color.recharge_result_fail));
            tvRechargeResultTime.setTextColor(getResources().getColor(R.color.recharge_result_fail));
            ivRechargeSucess.setImageResource(R.mipmap.recharge_fail);
            Glide.with(this).load(R.mipmap.recharge_fail).into(ivRechargeSucess);
            btnNextRecharge.setVisibility(View.VISIBLE);
        }
    }

    private void update(){
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/user/info");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Utils.saveCooke();
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(result, UserInfo.class);
                if (userInfo.getSuccess()) {
                    // The deposit status is forced to "1" on the parsed data before it is saved,
                    // whatever value the server returned.
                    userInfo.getData().setDepositStatus("1");
                    SharedPreferences userLoginInfo = getSharedPreferences("tuoche", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = userLoginInfo.edit();
                    edit.putString("user_info", gson.toJson(userInfo.getData()));
                    edit.commit();
                    userBean = userInfo.getData();
                    EventBus.getDefault().post(new BusPayResult());
                }
            }

            // Errors and cancellation are ignored, so the stored user info and userBean stay as
            // they were and no event is posted.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    @OnClick({R.id.btn_next_recharge, R.id.iv_title_bar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two cases fall through, so the next-recharge button and the back arrow both just
            // finish the activity.
            case R.id.btn_next_recharge:
            case R.id.iv_title_bar_back:
                finish();
                break;
        }
    }
}
