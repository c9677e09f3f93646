/* Stub backend server: the order chat WebSocket (stands in for the backend's chat service).
 * A client connects to /websocket/<userId>@YDJY; each message it sends (the app's OrderReciveChat
 * JSON: orderNo, msg, msgType, ...) is stored in that order's history (served by chat-list.htm)
 * and relayed to the order's other people who are connected; the sender gets the stored copy back
 * as a read-status update (msgType -1). */
package com.torvedor.tuoche.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ChatSocket extends WebSocketServer {

    private final Api api;
    private final Map<String, Set<WebSocket>> online = new ConcurrentHashMap<>();

    ChatSocket(InetSocketAddress address, Api api) {
        super(address);
        this.api = api;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = StubServer.normalise(handshake.getResourceDescriptor());
        int slash = path.lastIndexOf('/');
        String last = path.substring(slash + 1);
        String userId = last.contains("@") ? last.substring(0, last.indexOf('@')) : last;
        if (!path.startsWith("/websocket/") || userId.isEmpty() || !api.users.containsKey(userId)) {
            StubServer.log("[聊天] 拒绝连接 " + path);
            conn.close(1008, "unknown user");
            return;
        }
        conn.setAttachment(userId);
        online.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(conn);
        StubServer.log("[聊天] 用户 " + userId + " 已连接");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String userId = conn.getAttachment();
        if (userId != null && online.containsKey(userId)) {
            online.get(userId).remove(conn);
            StubServer.log("[聊天] 用户 " + userId + " 已断开");
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String userId = conn.getAttachment();
        if (userId == null) {
            return;
        }
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            StubServer.log("[聊天] 无法解析的消息: " + StubServer.abbreviate(text));
            return;
        }
        JsonObject stored = api.storeChat(userId, in);
        if (stored == null) {
            StubServer.log("[聊天] 忽略消息（订单不存在）: " + StubServer.abbreviate(text));
            return;
        }
        String orderNo = Api.str(stored, "orderNo");
        JsonObject out = api.chatOut(stored, -2);
        for (String other : api.participants(orderNo)) {
            if (!other.equals(userId)) {
                sendTo(other, out);
            }
        }
        sendTo(userId, api.chatOut(stored, -1));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        StubServer.log("[聊天] 错误: " + ex);
    }

    @Override
    public void onStart() {
        setConnectionLostTimeout(30);
    }

    void sendTo(String userId, JsonObject message) {
        Set<WebSocket> conns = userId == null ? null : online.get(userId);
        if (conns == null) {
            return;
        }
        String text = StubServer.GSON.toJson(message);
        for (WebSocket c : conns) {
            if (c.isOpen()) {
                c.send(text);
            }
        }
    }
}
