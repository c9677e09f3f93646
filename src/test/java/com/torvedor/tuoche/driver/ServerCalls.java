package com.torvedor.tuoche.driver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** One logged-in user of the stub server, called over HTTP the way the app calls it (form posts, session cookie). */
final class ServerCalls {
    private String cookie;

    static ServerCalls login(String phone) throws Exception {
        ServerCalls s = new ServerCalls();
        JsonObject answer = s.post("/api/account/applogin", "username", phone, "password", "123456");
        if (!answer.get("success").getAsBoolean()) {
            throw new IllegalStateException(answer.toString());
        }
        return s;
    }

    JsonObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tuoche.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) {
            cookie = set.split(";")[0];
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new Gson().fromJson(new String(bytes.toByteArray(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** A file of the upload store (the UpYun stand-in's target) by the URL the app saved for it. */
    static byte[] stored(String url) throws Exception {
        String path = url.substring(url.indexOf('/', "http://".length()));
        try (InputStream in = new URL(System.getProperty("tuoche.server") + "/upyun" + path).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    JsonObject orderJson(String id) throws Exception {
        return post("/api/app/order/select/own", "id", id).getAsJsonObject("data").getAsJsonArray("content").get(0).getAsJsonObject();
    }

    /** The order as the caller's own-order list shows it (what the order fragments hand on). */
    OrderBean order(String id) throws Exception {
        OrderList list = new Gson().fromJson(post("/api/app/order/select/own", "id", id), OrderList.class);
        return list.getData().getContent().get(0);
    }
}
