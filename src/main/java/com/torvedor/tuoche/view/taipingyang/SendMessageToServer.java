package com.torvedor.tuoche.view.taipingyang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.BaseActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.entity.OrderInfo;
import com.torvedor.tuoche.entity.OrderOperation;
import com.torvedor.tuoche.entity.customview.CustomProgressDialog;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;

import de.greenrobot.event.EventBus;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Calendar;
import java.util.Map;

/**
 * 太平洋新订单: opened from SenSmsService's notification with the insurer SMS ("msgBody",
 * "receiveTime", "timeStamp"). Shows the message and what Utils.parseShortMsg reads from it, and
 * sends it as an insurer order to /api/app/order/pingan/add, as InsuranceOrderActivity does.
 * The SMS gives no coordinates and no price, so those go as 0 and the platform prices the order
 * (the same fixed values InsuranceOrderActivity uses for 【宁波人保网约车】 messages).
 */
public class SendMessageToServer extends BaseActivity {

    private String msgBody;
    private Map<String, String> info;
    private CustomProgressDialog subMitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message_to_server);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("太平洋新订单");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        msgBody = getIntent().getStringExtra("msgBody");
        String receiveTime = getIntent().getStringExtra("receiveTime");
        ((TextView) findViewById(R.id.tv_sms_receive_time)).setText("收到时间: " + (TextUtils.isEmpty(receiveTime) ? "" : receiveTime));
        TextView submit = findViewById(R.id.btn_sms_submit);
        if (TextUtils.isEmpty(msgBody)) {
            ((TextView) findViewById(R.id.tv_sms_body)).setText("短信内容为空");
            submit.setEnabled(false);
            return;
        }
        ((TextView) findViewById(R.id.tv_sms_body)).setText(msgBody);
        info = Utils.parseShortMsg(msgBody);
        ((TextView) findViewById(R.id.tv_sms_parsed)).setText(
                "发车人: " + value("userName") + "(" + value("userPhone") + ")\n"
                        + "车辆: " + value("car") + "  " + value("carPlate") + "\n"
                        + "地址: " + value("carAddr") + "\n"
                        + "接车人: " + value("reciveUserName") + "(" + value("reciveUserPhone") + ")\n"
                        + "目的地: " + value("reciveCarAddr"));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private String value(String key) {
        String value = info == null ? null : info.get(key);
        return value == null ? "" : value;
    }

    private void submit() {
        if (userBean == null) {
            Utils.showToast(this, "请先登录");
            Utils.login(this);
            return;
        }
        if (userBean.getCustomer() == null) {
            Utils.showToast(this, "当前账号不是保险公司账号,无法下单");
            return;
        }
        String carAddr = value("carAddr");
        if (TextUtils.isEmpty(carAddr)) {
            Utils.showToast(this, "短信中没有找到事故地址,请到下单页手动下单");
            return;
        }
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/order/pingan/add");
        params.addBodyParameter("userId", userBean.getId());
        params.addBodyParameter("customerId", userBean.getCustomer().getId());
        params.addBodyParameter("contactType", "尽快联系");
        // "省-市-区-地址" is split as InsuranceOrderActivity does; otherwise the whole text is the address.
        params.addBodyParameter("startLng", "0");
        params.addBodyParameter("startLat", "0");
        String[] addrs = carAddr.split("-");
        if (addrs.length >= 3) {
            params.addBodyParameter("startAddr", addrs[addrs.length - 1]);
            params.addBodyParameter("startProvince", addrs[0]);
            params.addBodyParameter("startCity", addrs[1]);
            params.addBodyParameter("startZone", addrs[2]);
        } else {
            params.addBodyParameter("startAddr", carAddr);
        }
        String endAddr = value("reciveCarAddr");
        if (!TextUtils.isEmpty(endAddr)) {
            params.addBodyParameter("endLng", "0");
            params.addBodyParameter("endLat", "0");
            params.addBodyParameter("endAddr", endAddr);
        }
        params.addBodyParameter("helpType", "拖车牵引");
        params.addBodyParameter("hasInsur", "true");
        params.addBodyParameter("billType", "0");
        params.addBodyParameter("price", "0");
        params.addBodyParameter("onePrice", "0");
        params.addBodyParameter("calcType", "1");
        params.addBodyParameter("mile", "0");
        params.addBodyParameter("accidentType", "0");
        params.addBodyParameter("carPlate", value("carPlate"));
        params.addBodyParameter("carType", value("car"));
        params.addBodyParameter("senderName", value("userName"));
        params.addBodyParameter("senderTel", value("userPhone"));
        if (!TextUtils.isEmpty(value("reciveUserName"))) {
            params.addBodyParameter("receiverName", value("reciveUserName"));
            params.addBodyParameter("receiverTel", value("reciveUserPhone"));
        }
        params.addBodyParameter("note", msgBody);
        params.addBodyParameter("surveyMode", "1");
        params.addBodyParameter("repairMode", "0");
        params.addBodyParameter("lossMode", "0");
        // As in InsuranceOrderActivity: 40 minutes from now.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MINUTE, 40);
        params.addBodyParameter("beginTime", instance.getTimeInMillis() + "");

        subMitDialog = new CustomProgressDialog(this, "请稍后.....");
        subMitDialog.show();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                subMitDialog.dismiss();
                OrderInfo orderInfo = new Gson().fromJson(result, OrderInfo.class);
                if (orderInfo.isSuccess()) {
                    Utils.showToast(SendMessageToServer.this, "订单创建成功");
                    EventBus.getDefault().post(new OrderOperation(2));
                    startActivity(new Intent(SendMessageToServer.this, OrderManagementActivity.class));
                    finish();
                } else {
                    Utils.showToast(SendMessageToServer.this, "订单创建失败:" + orderInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                subMitDialog.dismiss();
                Utils.showToast(SendMessageToServer.this, "访问服务器出错:" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
