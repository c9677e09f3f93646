package com.torvedor.tuoche.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torvedor.chatMessage.bus.SocketConnectFail;
import com.torvedor.tuoche.entity.OrderReciveChat;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 聊天 WebSocket 客户端（OkHttp）。
 * 收到的每条文本按 OrderReciveChat 解析：新消息存库（Utils.saveNewMessage）、计未读、别人发的弹通知；
 * 然后在主线程把它发到 EventBus（聊天界面、消息中心、订单列表都订阅 OrderReciveChat）。
 * msgType 为 -1 的是已读回执，只转发不计数不存库。
 * 连接或发送失败时在 EventBus 上发 SocketConnectFail；needReconnect 时断线后按递增间隔自动重连。
 */
public class WsManager {

    private static final String TAG = "消息";

    /**
     * 连接状态
     */
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int RECONNECT = 3;

    /**
     * 重连间隔：第 n 次等待 n * RECONNECT_INTERVAL，最多 RECONNECT_MAX_TIME（毫秒）
     */
    private static final long RECONNECT_INTERVAL = 2 * 1000;
    private static final long RECONNECT_MAX_TIME = 60 * 1000;

    /**
     * 订单状态码小于此值的消息计入"进行中"角标，否则计入"已完成"角标（与 OrderManagementActivity 一致）
     */
    private static final int STATUS_COMPLETE = 9010;

    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ws-reconnect");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context mContext;
    private final OkHttpClient mOkHttpClient;
    private final String wsUrl;
    private final String myId;
    private final boolean isNeedReconnect;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private WebSocket mWebSocket;
    private int mCurrentStatus = DISCONNECTED;
    private boolean isManualClose = false;
    private int reconnectCount = 0;
    private ScheduledFuture<?> reconnectTask;

    private WsManager(Builder builder) {
        mContext = builder.mContext.getApplicationContext() != null ? builder.mContext.getApplicationContext() : builder.mContext;
        mOkHttpClient = builder.mOkHttpClient != null ? builder.mOkHttpClient : new OkHttpClient();
        wsUrl = builder.wsUrl;
        myId = builder.myId;
        isNeedReconnect = builder.needReconnect;
    }

    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    /**
     * 开始连接；已连上或正在连接时不重复连接
     */
    public synchronized void startConnect() {
        isManualClose = false;
        buildConnect();
    }

    /**
     * 主动断开，不再重连
     */
    public synchronized void stopConnect() {
        isManualClose = true;
        cancelReconnect();
        if (mWebSocket != null) {
            WebSocket webSocket = mWebSocket;
            mWebSocket = null;
            if (!webSocket.close(1000, "normal close")) {
                webSocket.cancel();
            }
        }
        mCurrentStatus = DISCONNECTED;
    }

    /**
     * 发送一条文本；未连上或发送队列拒收时返回 false，发 SocketConnectFail 并尝试重连
     */
    public boolean sendMessage(String msg) {
        boolean isSend = false;
        WebSocket webSocket;
        synchronized (this) {
            webSocket = mCurrentStatus == CONNECTED ? mWebSocket : null;
        }
        if (webSocket != null) {
            isSend = webSocket.send(msg);
        }
        if (!isSend) {
            Log.e(TAG, "发送失败:" + msg);
            postFail("消息发送失败,请检查网络");
            synchronized (this) {
                if (mCurrentStatus == DISCONNECTED) {
                    tryReconnect();
                }
            }
        }
        return isSend;
    }

    private void buildConnect() {
        if (mCurrentStatus == CONNECTED || mCurrentStatus == CONNECTING) {
            return;
        }
        if (TextUtils.isEmpty(wsUrl)) {
            Log.e(TAG, "webSocket 地址为空");
            return;
        }
        if (reconnectTask != null) {
            reconnectTask.cancel(false);
            reconnectTask = null;
        }
        mCurrentStatus = CONNECTING;
        Log.e(TAG, "连接webSocket:" + wsUrl);
        Request request = new Request.Builder().url(wsUrl).build();
        try {
            mWebSocket = mOkHttpClient.newWebSocket(request, new Listener());
        } catch (Exception e) {
            Log.e(TAG, "连接webSocket异常:" + e);
            mWebSocket = null;
            mCurrentStatus = DISCONNECTED;
            postFail("消息服务连接失败");
            tryReconnect();
        }
    }

    private void tryReconnect() {
        if (!isNeedReconnect || isManualClose) {
            return;
        }
        if (reconnectTask != null && !reconnectTask.isDone()) {
            return;
        }
        mCurrentStatus = RECONNECT;
        long delay = Math.min(RECONNECT_INTERVAL * (reconnectCount + 1), RECONNECT_MAX_TIME);
        reconnectCount++;
        Log.e(TAG, "webSocket " + delay + "ms 后第" + reconnectCount + "次重连");
        reconnectTask = scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (WsManager.this) {
                    reconnectTask = null;
                    if (isManualClose || mCurrentStatus != RECONNECT) {
                        return;
                    }
                    mCurrentStatus = DISCONNECTED;
                    buildConnect();
                }
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    private void cancelReconnect() {
        if (reconnectTask != null) {
            reconnectTask.cancel(false);
            reconnectTask = null;
        }
        reconnectCount = 0;
    }

    private void postFail(final String failType) {
        EventBus.getDefault().post(new SocketConnectFail(failType));
    }

    /**
     * 处理收到的一条消息（在 OkHttp 的读线程上）
     */
    private void onTextMessage(String text) {
        final OrderReciveChat chat;
        try {
            chat = gson.fromJson(text, OrderReciveChat.class);
        } catch (Exception e) {
            Log.e(TAG, "消息解析失败:" + text);
            return;
        }
        if (chat == null || TextUtils.isEmpty(chat.getOrderNo())) {
            Log.e(TAG, "忽略没有订单号的消息:" + text);
            return;
        }
        final boolean isReadReceipt = chat.getMsgType() != null && chat.getMsgType() == -1;
        final boolean isMine = !TextUtils.isEmpty(myId) && myId.equals(chat.getSender());
        if (!isReadReceipt) {
            Utils.saveNewMessage(chat);
            if (!isMine) {
                Utils.aDDMsgNumb(chat.getOrderNo(), false);
                try {
                    Utils.showNotifyMessage(mContext, chat);
                } catch (Exception e) {
                    Log.e(TAG, "通知失败:" + e);
                }
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isReadReceipt && !isMine) {
                    countNewMessage(chat);
                }
                EventBus.getDefault().post(chat);
            }
        });
    }

    /**
     * 按订单状态累计首页和订单管理的角标数（主线程）
     */
    private void countNewMessage(OrderReciveChat chat) {
        if (TextUtils.isEmpty(chat.getOrderStatus())) {
            return;
        }
        try {
            if (Integer.parseInt(chat.getOrderStatus().trim()) < STATUS_COMPLETE) {
                Utils.dongingMsgNub++;
            } else {
                Utils.complMsgNub++;
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "订单状态不是数字:" + chat.getOrderStatus());
        }
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (WsManager.this) {
                if (webSocket != mWebSocket) {
                    webSocket.cancel();
                    return;
                }
                mCurrentStatus = CONNECTED;
                cancelReconnect();
            }
            Log.e(TAG, "webSocket 连接成功:" + wsUrl);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Log.e(TAG, "收到:" + text);
            onTextMessage(text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            onTextMessage(bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.e(TAG, "webSocket 已关闭:" + code + " " + reason);
            synchronized (WsManager.this) {
                if (webSocket != mWebSocket) {
                    return;
                }
                mWebSocket = null;
                mCurrentStatus = DISCONNECTED;
                tryReconnect();
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.e(TAG, "webSocket 连接失败:" + t);
            boolean firstFailure;
            synchronized (WsManager.this) {
                if (webSocket != mWebSocket) {
                    return;
                }
                mWebSocket = null;
                mCurrentStatus = DISCONNECTED;
                // 一次断线只提示一次，重连中的失败不再提示
                firstFailure = reconnectCount == 0;
                tryReconnect();
            }
            if (firstFailure) {
                postFail("消息服务连接失败,正在重新连接");
            }
        }
    }

    public static final class Builder {

        private final Context mContext;
        private String wsUrl;
        private String myId;
        private boolean needReconnect = true;
        private OkHttpClient mOkHttpClient;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder wsUrl(String val) {
            wsUrl = val;
            return this;
        }

        public Builder client(OkHttpClient val) {
            mOkHttpClient = val;
            return this;
        }

        public Builder needReconnect(boolean val) {
            needReconnect = val;
            return this;
        }

        /**
         * 自己的用户标识（userId@YDJY），用来识别自己发出的消息
         */
        public Builder myId(String val) {
            myId = val;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
