package com.torvedor.tuoche.chat;

import static com.torvedor.tuoche.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvedor.chatMessage.ChatMessageActivity;
import com.torvedor.chatMessage.FullImageActivity;
import com.torvedor.chatMessage.MsgNoReadActivity;
import com.torvedor.chatMessage.adapter.ChatAdapter;
import com.torvedor.chatMessage.widget.EasyRecyclerView;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.activity.DriverLocationActivity;
import com.torvedor.tuoche.activity.FeiMaTakenOrderActivity;
import com.torvedor.tuoche.activity.MessageCenterActivity;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.FullImageInfo;
import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.torvedor.tuoche.util.WsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Order chat between the customer (the app) and the driver (a second chat client). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static final String CUSTOMER = "13800000001";
    static final String CUSTOMER_ID = "10001";
    static final String DRIVER_ID = "10005";

    private Peer driver;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.freshStatics();
        TestSupport.grantPermissions();
    }

    @After
    public void tearDown() {
        if (driver != null) {
            driver.socket.close(1000, null);
        }
        TestSupport.freshStatics();
    }

    /** A new order of the customer, accepted by the driver; answers its order number. */
    static String orderAcceptedByDriver() {
        JsonObject added = TestSupport.call(null, null, "/api/app/order/add", "userId", CUSTOMER_ID,
                "startAddr", "文一西路1500号", "endAddr", "市心中路819号", "helpType", "拖车牵引");
        JsonObject order = added.getAsJsonObject("data");
        JsonObject accepted = TestSupport.call(null, null, "/api/app/order/accept", "userId", DRIVER_ID,
                "id", order.get("id").getAsString());
        assertTrue(accepted.toString(), accepted.get("success").getAsBoolean());
        return order.get("orderNo").getAsString();
    }

    static ChatAdapter adapter(ChatMessageActivity chat) {
        return (ChatAdapter) ((EasyRecyclerView) chat.findViewById(R.id.chat_list)).getAdapter();
    }

    static boolean connected() {
        return Utils.wsManager != null && Utils.wsManager.getCurrentStatus() == WsManager.CONNECTED;
    }

    @Test
    public void customerAndDriverChatOnAnOrder() {
        final String orderNo = orderAcceptedByDriver();
        driver = new Peer(DRIVER_ID);
        driver.say(orderNo, "师傅已出发");
        assertNotNull(driver.await(m -> m.get("msgType").getAsInt() == -1));

        TestSupport.loginScreen(CUSTOMER, "123456");
        final ChatMessageActivity chat = TestSupport.launch(ChatMessageActivity.class,
                new Intent().putExtra("orderNo", orderNo));
        // history, and the read mark it sets: the driver learns that the customer has read it
        assertTrue(waitFor(() -> adapter(chat).getCount() == 1, 10000));
        assertEquals("师傅已出发", adapter(chat).getItem(0).getContent());
        assertNotNull(driver.await(m -> m.get("msgType").getAsInt() == -1 && m.get("recepRead").getAsInt() == 0));

        // the customer writes; the driver receives it
        assertTrue(waitFor(ChatTest::connected, 10000));
        ((EditText) chat.findViewById(R.id.edit_text)).setText("好的[微笑]");
        chat.findViewById(R.id.emotion_send).performClick();
        JsonObject got = driver.await(m -> m.get("msgType").getAsInt() == 1 && "好的[微笑]".equals(m.get("msg").getAsString()));
        assertNotNull(got);
        assertEquals(CUSTOMER_ID + "@YDJY", got.get("sender").getAsString());
        assertTrue(waitFor(() -> adapter(chat).getCount() == 2 && adapter(chat).getItem(1).getSendState() == 5, 5000));

        // the driver writes; the customer's screen shows it and the message is kept in the DB
        driver.say(orderNo, "到了");
        assertTrue(waitFor(() -> adapter(chat).getCount() == 3, 10000));
        assertEquals("到了", adapter(chat).getItem(2).getContent());
        assertEquals(1, adapter(chat).getItem(2).getType());
        assertTrue(waitFor(() -> {
            OrderReciveChat saved = MyApplication.getDaoConfig().findById(OrderReciveChat.class, orderNo);
            return saved != null && "到了".equals(saved.getMsg());
        }, 5000));
    }

    @Test
    public void aMessageArrivingBeforeTheHistoryShowsOnceAfterIt() throws InterruptedException {
        final String orderNo = orderAcceptedByDriver();
        driver = new Peer(DRIVER_ID);
        driver.say(orderNo, "师傅已出发");
        assertNotNull(driver.await(m -> m.get("msgType").getAsInt() == -1));

        TestSupport.loginScreen(CUSTOMER, "123456");
        org.robolectric.android.controller.ActivityController<ChatMessageActivity> opening = Robolectric.buildActivity(
                ChatMessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class)
                        .putExtra("orderNo", orderNo)).create();
        // the driver's next message reaches the screen while its history is still being fetched
        postLive(orderNo, "到了", DRIVER_ID);
        Thread.sleep(500);
        final ChatMessageActivity chat = opening.start().postCreate(null).resume().visible().get();
        assertTrue(waitFor(() -> adapter(chat).getCount() >= 2, 10000));
        Thread.sleep(500);
        TestSupport.idle();
        assertEquals(2, adapter(chat).getCount());
        assertEquals("师傅已出发", adapter(chat).getItem(0).getContent());
        assertEquals("到了", adapter(chat).getItem(1).getContent());
    }

    @Test
    public void driverChatsInTheTakenOrderScreen() {
        final String orderNo = orderAcceptedByDriver();
        driver = new Peer(CUSTOMER_ID);   // here the other user is the customer
        driver.say(orderNo, "请尽快");
        TestSupport.loginScreen("13800000005", "123456");
        final Activity taken = TestSupport.launch(FeiMaTakenOrderActivity.class, new Intent().putExtra("type", 3)
                .putExtra("orderInfo", ownOrder(DRIVER_ID, orderNo)).putExtra("showMsg", true));
        final ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) taken.findViewById(R.id.chat_list)).getAdapter();
        assertTrue(waitFor(() -> adapter.getCount() == 1, 10000));
        assertEquals("请尽快", adapter.getItem(0).getContent());
        assertTrue(waitFor(ChatTest::connected, 10000));

        // the driver sends the location through the function panel
        taken.findViewById(R.id.emotion_add).performClick();
        TestSupport.idle();
        View location = textView(taken.getWindow().getDecorView(), "位置");
        assertNotNull(location);
        location.performClick();
        JsonObject got = driver.await(m -> m.get("msgType").getAsInt() == 5);
        assertNotNull(got);
        JsonObject place = JsonParser.parseString(got.get("msg").getAsString()).getAsJsonObject();
        assertTrue(place.toString(), place.get("latitude").getAsDouble() > 30 && place.get("longitude").getAsDouble() > 120);

        // the customer answers with a voice message
        JsonObject voice = new JsonObject();
        voice.addProperty("orderNo", orderNo);
        voice.addProperty("msgType", 3);
        voice.addProperty("msg", "http://images.example/v/1.amr");
        voice.addProperty("duration", 4);
        driver.socket.send(voice.toString());
        assertTrue(waitFor(() -> adapter.getCount() == 3, 10000));
        assertEquals("http://images.example/v/1.amr", adapter.getItem(2).getFilepath());
        assertEquals(4000L, adapter.getItem(2).getVoiceTime());
    }

    @Test
    public void aMessageArrivingBeforeTheHistoryShowsOnceOnTheTakenOrderScreen() throws InterruptedException {
        final String orderNo = orderAcceptedByDriver();
        driver = new Peer(CUSTOMER_ID);   // here the other user is the customer
        driver.say(orderNo, "请尽快");
        assertNotNull(driver.await(m -> m.get("msgType").getAsInt() == -1));

        TestSupport.loginScreen("13800000005", "123456");
        org.robolectric.android.controller.ActivityController<FeiMaTakenOrderActivity> opening = Robolectric.buildActivity(
                FeiMaTakenOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeiMaTakenOrderActivity.class)
                        .putExtra("type", 3).putExtra("orderInfo", ownOrder(DRIVER_ID, orderNo)).putExtra("showMsg", true))
                .create();
        // the customer's next message reaches the screen while its history is still being fetched
        postLive(orderNo, "到哪了", CUSTOMER_ID);
        Thread.sleep(500);
        final FeiMaTakenOrderActivity taken = opening.start().postCreate(null).resume().visible().get();
        final ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) taken.findViewById(R.id.chat_list)).getAdapter();
        assertTrue(waitFor(() -> adapter.getCount() >= 2, 10000));
        Thread.sleep(500);
        TestSupport.idle();
        assertEquals(2, adapter.getCount());
        assertEquals("请尽快", adapter.getItem(0).getContent());
        assertEquals("到哪了", adapter.getItem(1).getContent());
    }

    /** A text message from another user of the order, as the chat socket hands it to the screens. */
    private static void postLive(String orderNo, String msg, String senderId) {
        OrderReciveChat live = new OrderReciveChat();
        live.setOrderNo(orderNo);
        live.setMsgType(1);
        live.setMsg(msg);
        live.setSender(senderId + "@YDJY");
        live.setUserGroup(3);
        live.setRecepRead(1);
        live.setDistribRead(1);
        live.setAssignRead(1);
        live.setDriverRead(1);
        EventBus.getDefault().post(live);
    }

    @Test
    public void customerChatsInTheDriverLocationScreen() {
        final String orderNo = orderAcceptedByDriver();
        driver = new Peer(DRIVER_ID);
        driver.say(orderNo, "预计十分钟到");
        TestSupport.loginScreen(CUSTOMER, "123456");
        final Activity screen = TestSupport.launch(DriverLocationActivity.class, new Intent()
                .putExtra("orderInfo", ownOrder(CUSTOMER_ID, orderNo)).putExtra("showMsg", true));
        final ChatAdapter adapter = (ChatAdapter) ((EasyRecyclerView) screen.findViewById(R.id.chat_list)).getAdapter();
        assertTrue(waitFor(() -> adapter.getCount() == 1, 10000));
        assertEquals("预计十分钟到", adapter.getItem(0).getContent());
        assertTrue(waitFor(ChatTest::connected, 10000));
        ((EditText) screen.findViewById(R.id.edit_text)).setText("好");
        screen.findViewById(R.id.emotion_send).performClick();
        assertNotNull(driver.await(m -> m.get("msgType").getAsInt() == 1 && "好".equals(m.get("msg").getAsString())));
        driver.say(orderNo, "到了");
        assertTrue(waitFor(() -> adapter.getCount() == 3 && "到了".equals(adapter.getItem(2).getContent()), 10000));
    }

    /** The order as the user's order list hands it on (OrderBean from /api/app/order/select/own). */
    private static OrderBean ownOrder(String userId, String orderNo) {
        for (JsonElement e : TestSupport.call(null, null, "/api/app/order/select/own", "userId", userId, "page", "1",
                "pageSize", "1000").getAsJsonObject("data").getAsJsonArray("content")) {
            if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                return new Gson().fromJson(e, OrderBean.class);
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    private static View textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = textView(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aFailedSendIsShownAndRetried() throws InterruptedException {
        final String orderNo = orderAcceptedByDriver();
        driver = new Peer(DRIVER_ID);
        TestSupport.loginScreen(CUSTOMER, "123456");
        final ChatMessageActivity chat = TestSupport.launch(ChatMessageActivity.class,
                new Intent().putExtra("orderNo", orderNo));
        assertTrue(waitFor(ChatTest::connected, 10000));
        Utils.wsManager.stopConnect();
        ShadowLog.clear();
        ((EditText) chat.findViewById(R.id.edit_text)).setText("还在吗");
        chat.findViewById(R.id.emotion_send).performClick();
        // the send fails at once on the sending thread; the row is drawn when the main thread runs next
        Thread.sleep(500);
        assertTrue(waitFor(() -> adapter(chat).getCount() == 1 && adapter(chat).getItem(0).getSendState() == 4, 5000));
        // the screen shows the SocketConnectFail (its toast may be overwritten by the reconnect notice)
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("消息").stream()
                .anyMatch(l -> "bus=消息发送失败,请检查网络".equals(l.msg)), 5000));
        // the failed send started a new connection; the retry mark sends the message again
        assertTrue(waitFor(ChatTest::connected, 10000));
        RecyclerView list = ((EasyRecyclerView) chat.findViewById(R.id.chat_list)).getRecyclerView();
        View fail = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_item_fail);
        assertEquals(View.VISIBLE, fail.getVisibility());
        fail.performClick();
        assertEquals(5, adapter(chat).getItem(0).getSendState());
        assertNotNull(driver.await(m -> m.get("msgType").getAsInt() == 1 && "还在吗".equals(m.get("msg").getAsString())));
    }

    @Test
    public void aMessageOffScreenNotifiesAndOpensTheOrdersChat() {
        final String orderNo = orderAcceptedByDriver();
        TestSupport.loginScreen(CUSTOMER, "123456");
        assertTrue(waitFor(ChatTest::connected, 10000));
        driver = new Peer(DRIVER_ID);
        driver.say(orderNo, "请确认上车点");
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification[] shown = new Notification[1];
        assertTrue(waitFor(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (orderNo.equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                    shown[0] = n;
                }
            }
            return shown[0] != null;
        }, 10000));
        Intent open = shadowOf(shown[0].contentIntent).getSavedIntent();
        assertEquals(ChatMessageActivity.class.getName(), open.getComponent().getClassName());
        final ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, open).setup().get();
        assertEquals(orderNo, ((TextView) chat.findViewById(R.id.top_title_tv)).getText().toString());
        // its history (the live copy of the message may also reach the screen if it opens first)
        assertTrue(waitFor(() -> adapter(chat).getCount() >= 1, 10000));
        assertEquals("请确认上车点", adapter(chat).getItem(0).getContent());
    }

    @Test
    public void messageCentreListsRepliesAndOpensTheChat() {
        final String orderNo = orderAcceptedByDriver();
        Activity login = TestSupport.loginScreen(CUSTOMER, "123456");
        assertTrue(waitFor(ChatTest::connected, 10000));
        driver = new Peer(DRIVER_ID);
        driver.say(orderNo, "货已装车");
        Activity home = TestSupport.next(login, 5000);
        home.findViewById(R.id.iv_title_bar_msg).performClick();
        final Activity centre = TestSupport.next(home, 5000);
        assertTrue(centre instanceof MessageCenterActivity);
        assertTrue(waitFor(() -> row(centre, orderNo, "货已装车") != null, 10000));
        // a newer message of the order replaces the row's text while the list is open
        driver.say(orderNo, "出发了");
        assertTrue(waitFor(() -> row(centre, orderNo, "出发了") != null, 10000));
        row(centre, orderNo, "出发了").findViewById(R.id.btn_item_send).performClick();
        assertEquals("消息发送成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(driver.await(m -> m.get("msgType").getAsInt() == 1 && "收到".equals(m.get("msg").getAsString())));
        row(centre, orderNo, "出发了").performClick();
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(orderNo, chat.getStringExtra("orderNo"));
    }

    /** The message centre's row of the order showing that text, or null. */
    private static View row(Activity centre, String orderNo, String text) {
        RecyclerView list = centre.findViewById(R.id.msg_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (orderNo.equals(((TextView) row.findViewById(R.id.tv_item_order_no)).getText().toString())
                    && text.equals(((TextView) row.findViewById(R.id.tv_item_chat_msg)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void whoHasNotReadAndAnImageFullScreen() throws Exception {
        final String orderNo = orderAcceptedByDriver();
        driver = new Peer(DRIVER_ID);
        TestSupport.loginScreen(CUSTOMER, "123456");
        final ChatMessageActivity chat = TestSupport.launch(ChatMessageActivity.class,
                new Intent().putExtra("orderNo", orderNo));
        assertTrue(waitFor(ChatTest::connected, 10000));
        // a picture, as the function panel posts it after picking: uploaded, then sent as its address
        File picture = File.createTempFile("car", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        MessageInfo image = new MessageInfo();
        image.setImageUrl(picture.getPath());
        EventBus.getDefault().post(image);
        JsonObject got = driver.await(m -> m.get("msgType").getAsInt() == 2);
        assertNotNull(got);
        String url = got.get("msg").getAsString();
        assertTrue(url, url.endsWith("/" + orderNo + ".jpg"));
        assertTrue(waitFor(() -> adapter(chat).getCount() == 1 && url.equals(adapter(chat).getItem(0).getImageUrl())
                && adapter(chat).getItem(0).getNoRead() == 1, 10000));

        RecyclerView list = ((EasyRecyclerView) chat.findViewById(R.id.chat_list)).getRecyclerView();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_item_read).performClick();
        Activity noRead = TestSupport.next(chat, 5000);
        assertTrue(noRead instanceof MsgNoReadActivity);
        assertEquals("未读(1人)", ((TextView) noRead.findViewById(R.id.tv_msg_no_read_count)).getText().toString());
        assertTrue(TestSupport.describe(noRead), TestSupport.describe(noRead).contains("刘师傅"));

        // the driver reads the chat: the customer's message shows as read
        TestSupport.call(null, null, "/api/sfc/chat-read.htm", "orderNo", orderNo, "userId", DRIVER_ID);
        assertTrue(waitFor(() -> adapter(chat).getItem(0).getNoRead() == 0, 10000));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_item_content_image).performClick();
        Activity full = TestSupport.next(chat, 5000);
        assertTrue(full instanceof FullImageActivity);
        assertNull(EventBus.getDefault().getStickyEvent(FullImageInfo.class));
        full.findViewById(R.id.iv_full_image).performClick();
        assertTrue(full.isFinishing());
    }

    /** The other user: a chat client of its own on the server's socket. */
    static final class Peer extends WebSocketListener {
        final List<JsonObject> received = new CopyOnWriteArrayList<>();
        final WebSocket socket;
        private volatile boolean open;

        Peer(String userId) {
            socket = new OkHttpClient().newWebSocket(
                    new Request.Builder().url(Const.ROOT_SOCKET_URL + userId + "@YDJY").build(), this);
            assertTrue(waitFor(() -> open, 10000));
        }

        void say(String orderNo, String text) {
            JsonObject m = new JsonObject();
            m.addProperty("orderNo", orderNo);
            m.addProperty("msgType", 1);
            m.addProperty("msg", text);
            m.addProperty("userGroup", 3);
            socket.send(m.toString());
        }

        /** The first message received that matches, waiting up to 10 s; null if none comes. */
        JsonObject await(Predicate<JsonObject> match) {
            final JsonObject[] found = new JsonObject[1];
            waitFor(() -> {
                for (JsonObject m : received) {
                    if (match.test(m)) {
                        found[0] = m;
                        received.remove(m);
                        return true;
                    }
                }
                return false;
            }, 10000);
            return found[0];
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            open = true;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            received.add(JsonParser.parseString(text).getAsJsonObject());
        }
    }
}
