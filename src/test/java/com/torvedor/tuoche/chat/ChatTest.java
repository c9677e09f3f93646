package com.torvedor.tuoche.chat;

import static com.torvedor.tuoche.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvedor.chatMessage.ChatMessageActivity;
import com.torvedor.chatMessage.adapter.ChatAdapter;
import com.torvedor.chatMessage.widget.EasyRecyclerView;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.util.Utils;
import com.torvedor.tuoche.util.WsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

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
        Utils.closeConnectSocket();
    }

    /** A new order of the customer, accepted by the driver; answers its order number. */
    static String orderAcceptedByDriver() {
        JsonObject added = TestSupport.call("/api/app/order/add", "userId", CUSTOMER_ID,
                "startAddr", "文一西路1500号", "endAddr", "市心中路819号", "helpType", "拖车牵引");
        JsonObject order = added.getAsJsonObject("data");
        JsonObject accepted = TestSupport.call("/api/app/order/accept", "userId", DRIVER_ID,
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

        TestSupport.login(CUSTOMER, "123456");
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
