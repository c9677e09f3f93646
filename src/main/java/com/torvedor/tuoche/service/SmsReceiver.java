package com.torvedor.tuoche.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;

import com.torvedor.tuoche.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 收到短信：保险公司的派单短信（Utils.parseShortMsg 能读出事故地址的）交给 SenSmsService 弹通知，
 * 传 msgBody（长短信各段拼起来）、receiveTime（yyyy-MM-dd HH:mm:ss）和 timeStamp（毫秒）。
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0 || messages[0] == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }
        String msgBody = body.toString();
        if (TextUtils.isEmpty(Utils.parseShortMsg(msgBody).get("carAddr"))) {
            Log.e("短信", "不是派单短信:" + messages[0].getOriginatingAddress());
            return;
        }
        long timeStamp = messages[0].getTimestampMillis();
        Intent service = new Intent(context, SenSmsService.class);
        service.putExtra("msgBody", msgBody);
        service.putExtra("receiveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeStamp)));
        service.putExtra("timeStamp", String.valueOf(timeStamp));
        context.startService(service);
    }
}
