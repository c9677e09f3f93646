package com.torvedor.tuoche.push;

import static com.torvedor.tuoche.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Telephony;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvedor.chatMessage.ChatMessageActivity;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.activity.SplashActivity;
import com.torvedor.tuoche.service.MyPushIntentService;
import com.torvedor.tuoche.service.SenSmsService;
import com.torvedor.tuoche.view.taipingyang.SendMessageToServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The app's background parts: push, insurer SMS orders, network state, location trace. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.freshStatics();
        TestSupport.grantPermissions();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        TestSupport.freshStatics();
    }

    private Notification titled(String title) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (title.equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void aPushedNoticeNotifiesAndOpensTheOrdersChat() {
        JsonObject order = TestSupport.call(null, null, "/api/app/order/add", "userId", "10001", "startAddr", "文一西路1500号")
                .getAsJsonObject("data");
        String orderNo = order.get("orderNo").getAsString();
        // as the push SDK hands a message to the app's push service
        Robolectric.buildService(MyPushIntentService.class, push("其他", orderNo)).create().startCommand(0, 1);
        assertNull(titled("订单状态"));
        Robolectric.buildService(MyPushIntentService.class, push("通知", orderNo)).create().startCommand(0, 1);
        Notification shown = titled("订单状态");
        assertNotNull(shown);
        assertEquals("司机已接单", String.valueOf(shadowOf(shown).getContentText()));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, open).setup().get();
        assertEquals(orderNo, ((TextView) chat.findViewById(R.id.top_title_tv)).getText().toString());
    }

    private static Intent push(String ticker, String orderNo) {
        JsonObject custom = new JsonObject();
        custom.addProperty("orderNo", orderNo);
        custom.addProperty("statusText", "司机已接单");
        JsonObject body = new JsonObject();
        body.addProperty("ticker", ticker);
        body.addProperty("title", "订单状态");
        body.addProperty("text", "司机已接单");
        body.addProperty("custom", custom.toString());
        JsonObject message = new JsonObject();
        message.add("body", body);
        return new Intent().putExtra("body", message.toString());
    }

    @Test
    public void anInsurerSmsBecomesAnOrder() {
        Activity login = TestSupport.loginScreen("13800000003", "123456");
        String sms = "【永安保险】查勘地点：杭州市西湖区文三路90号 王五13912345678 浙A12345大众轿车";
        app.sendBroadcast(smsReceived("95502", "你的验证码是1234"));
        TestSupport.idle();
        assertNull(shadowOf(app).getNextStartedService());
        app.sendBroadcast(smsReceived("95502", sms));
        TestSupport.idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(SenSmsService.class.getName(), started.getComponent().getClassName());
        assertEquals(sms, started.getStringExtra("msgBody"));
        Robolectric.buildService(SenSmsService.class, started).create().startCommand(0, 1);
        assertTrue(waitFor(() -> titled("太平洋新订单") != null, 5000));

        Intent open = shadowOf(titled("太平洋新订单").contentIntent).getSavedIntent();
        SendMessageToServer screen = Robolectric.buildActivity(SendMessageToServer.class, open).setup().get();
        assertTrue(TestSupport.describe(screen).contains("地址: 杭州市西湖区文三路90号"));
        screen.findViewById(R.id.btn_sms_submit).performClick();
        assertTrue(waitFor(() -> "订单创建成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(OrderManagementActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        boolean onServer = false;
        for (JsonElement e : TestSupport.call(null, null, "/api/app/order/select/own", "userId", "10003", "page", "1",
                "pageSize", "1000").getAsJsonObject("data").getAsJsonArray("content")) {
            JsonObject o = e.getAsJsonObject();
            onServer |= o.has("note") && sms.equals(o.get("note").getAsString()) && "杭州市西湖区文三路90号".equals(o.get("startAddr").getAsString());
        }
        assertTrue(onServer);
    }

    /** An SMS_RECEIVED broadcast as the phone sends it: one GSM SMS-DELIVER PDU in UCS2. */
    private static Intent smsReceived(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                      // no service centre address
        pdu.write(0x04);                      // SMS-DELIVER, no more messages
        pdu.write(from.length());
        pdu.write(0x81);
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);                      // protocol id
        pdu.write(0x08);                      // UCS2
        byte[] stamp = {0x62, 0x21, 0x71, 0x41, 0x00, 0x00, 0x23};   // 26-12-17 14:00:00 +08
        pdu.write(stamp, 0, stamp.length);
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(ud.length);
        pdu.write(ud, 0, ud.length);
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    @Test
    public void networkChangesAreToasted() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle();
        assertEquals("网络已断开，请打开网络", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle();
        assertEquals("WIFI已断开,移动数据已连接", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(2), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.idle();
        assertEquals("WIFI已连接,移动数据已连接", ShadowToast.getTextOfLatestToast());
        // one receiver (MyApplication's), so each change is told once
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size());
    }

    @Test
    public void aDriversAutoLoginStartsTheTraceAndGathering() {
        app.getSharedPreferences("tuoche", Context.MODE_PRIVATE).edit().putBoolean("is_fist_enter", false)
                .putString("name", "13800000005").putString("pwd", "123456").commit();
        ShadowLog.clear();
        TestSupport.launch(SplashActivity.class, new Intent());
        assertTrue(waitFor(() -> logged("开启轨迹服务:0") && logged("开始采集:0"), 10000));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("鹰眼")) {
            if (item.msg.startsWith(text)) {
                return true;
            }
        }
        return false;
    }
}
