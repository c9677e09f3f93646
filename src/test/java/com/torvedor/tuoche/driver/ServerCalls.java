package com.torvedor.tuoche.driver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvedor.tuoche.TestSupport;
import com.torvedor.tuoche.entity.OrderBean;
import com.torvedor.tuoche.entity.OrderList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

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
        String[] jar = {cookie};
        String answer = TestSupport.post(System.getProperty("tuoche.server") + path, jar, form);
        cookie = jar[0];
        return new Gson().fromJson(answer, JsonObject.class);
    }

    /** A file of the upload store (the UpYun stand-in's target), fetched from the address the app saved for it. */
    static byte[] stored(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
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
