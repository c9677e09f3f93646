/* Stub backend server: stands in for the tow-truck app's own backend, which can't be had.
 * HTTP (JDK HttpServer) on loopback, default port 8089; chat WebSocket on port + 1.
 * This file: start-up, request parsing (query string, form, JSON and multipart bodies),
 * session cookies and responses. The endpoints are in Api, the chat socket in ChatSocket. */
package com.torvedor.tuoche.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String COOKIE = "TUOCHE_SESSION";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A login session, kept by cookie. */
    static class Session {
        final String id;
        String userId;
        String captcha;

        Session(String id) {
            this.id = id;
        }
    }

    /** One HTTP request: method, normalised path, all parameters (query + body), raw body. */
    static class Req {
        String method;
        String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        byte[] body = new byte[0];
        String contentType = "";
        Session session;

        String get(String name) {
            List<String> values = params.get(name);
            if (values == null) {
                return null;
            }
            // The last non-empty value wins (a parameter may be sent twice, e.g. userId).
            for (int i = values.size() - 1; i >= 0; i--) {
                String v = values.get(i);
                if (v != null && !v.isEmpty() && !"null".equals(v)) {
                    return v;
                }
            }
            return null;
        }

        boolean has(String name) {
            return get(name) != null;
        }

        void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** An answer: JSON text, or raw bytes with a content type. */
    static class Resp {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Resp json(Object o) {
            Resp r = new Resp();
            r.body = (o instanceof String ? (String) o : GSON.toJson(o)).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp bytes(byte[] data, String type) {
            Resp r = new Resp();
            r.body = data;
            r.contentType = type;
            return r;
        }
    }

    /** The server started last in this JVM (tests run it in-process). */
    static volatile StubServer running;

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Api api;
    final ChatSocket chat;
    final int port;

    StubServer(int port, JsonObject seed) {
        this.port = port;
        this.api = new Api(this, seed);
        this.chat = new ChatSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port + 1), api);
        api.chat = chat;
    }

    public static void main(String[] args) throws Exception {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        int port = 8089;
        String p = args.length > 0 ? args[0] : System.getProperty("tuoche.port");
        if (p != null && !p.trim().isEmpty()) {
            port = Integer.parseInt(p.trim());
        }
        JsonObject seed;
        String seedFile = System.getProperty("tuoche.seed");
        try (InputStream in = seedFile != null ? new java.io.FileInputStream(seedFile)
                : StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found on the class path");
            }
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        new StubServer(port, seed).start();
    }

    void start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        chat.setReuseAddr(true);
        chat.start();
        running = this;
        log("拖车 stub server: http://127.0.0.1:" + port + "  chat ws://127.0.0.1:" + (port + 1) + "/websocket/<userId>@YDJY");
    }

    /** For in-process tests, as the log shows it: the captcha issued last (no one can read the image). */
    public static String lastCaptcha() {
        return running == null ? null : running.api.lastCaptcha;
    }

    /** For in-process tests: how many captchas have been issued, to tell when a screen's own one came. */
    public static int captchasIssued() {
        return running == null ? 0 : running.api.captchas;
    }

    /** For in-process tests, as the log shows it: the SMS code waiting for purpose (register, password, tel) and phone. */
    public static String smsCode(String purpose, String tel) {
        return running == null ? null : running.api.waitingSms(purpose, tel);
    }

    static void log(String s) {
        System.out.println("[" + Api.now() + "] " + s);
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        Req req = new Req();
        try {
            req.method = ex.getRequestMethod();
            java.net.URI uri = ex.getRequestURI();
            // "//ashx/..." parses as an authority; keep it as part of the path.
            String rawPath = uri.getScheme() == null && uri.getRawAuthority() != null
                    ? "//" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
            req.path = normalise(rawPath);
            req.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            parseQuery(ex.getRequestURI().getRawQuery(), req);
            req.body = readAll(ex.getRequestBody());
            if (!req.path.startsWith("/upyun")) {
                parseBody(req);
            }
            req.session = session(ex);
            resp = api.route(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(Api.fail("服务器内部错误:" + e));
            resp.status = 500;
        }
        if (resp == null) {
            resp = Resp.json(Api.fail("接口不存在:" + req.path));
            resp.status = 404;
        }
        log(req.method + " " + req.path + " " + paramsForLog(req) + " -> " + resp.status + " "
                + (resp.contentType.startsWith("application/json") ? abbreviate(new String(resp.body,
                resp.contentType.contains("gb2312") ? java.nio.charset.Charset.forName("GB2312") : StandardCharsets.UTF_8))
                : resp.contentType + " " + resp.body.length + " bytes"));
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        for (Map.Entry<String, String> h : resp.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (req.session != null && req.session.id != null && !hadCookie(ex, req.session.id)) {
            // A dotless host (localhost) gets an explicit Domain: without one the JDK's CookieManager, which
            // xUtils uses, files the cookie under "<host>.local" and xUtils's cookie store never sends it back.
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + req.session.id + "; Path=/; HttpOnly"
                    + (host.matches("[\\w-]+") ? "; Domain=" + host : ""));
        }
        boolean head = "HEAD".equals(req.method);
        ex.sendResponseHeaders(resp.status, head ? -1 : resp.body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    /** Decodes %xx, trims (one app URL ends with a space) and folds repeated slashes. */
    static String normalise(String rawPath) {
        String path = rawPath == null ? "/" : rawPath;
        try {
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (Exception ignored) {
        }
        path = path.trim().replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private static void parseQuery(String raw, Req req) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                req.add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                req.add(k, v);
            }
        }
    }

    private static void parseBody(Req req) {
        if (req.body.length == 0) {
            return;
        }
        String type = req.contentType.toLowerCase();
        String text = new String(req.body, StandardCharsets.UTF_8);
        if (type.contains("multipart/form-data")) {
            parseMultipart(req, type);
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            try {
                JsonElement el = JsonParser.parseString(text);
                if (el.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        req.add(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            parseQuery(text, req);
        }
    }

    /** Text fields of a multipart body; file parts are kept as their raw text too. */
    private static void parseMultipart(Req req, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = req.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            req.add(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private Session session(HttpExchange ex) {
        String sid = cookie(ex);
        Session s = sid == null ? null : sessions.get(sid);
        if (s == null) {
            byte[] b = new byte[16];
            RANDOM.nextBytes(b);
            StringBuilder id = new StringBuilder();
            for (byte x : b) {
                id.append(String.format("%02x", x));
            }
            s = new Session(id.toString());
            sessions.put(s.id, s);
        }
        return s;
    }

    private static String cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        String found = null;
        for (String h : headers) {
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && COOKIE.equals(kv[0].trim())) {
                    found = kv[1].trim();
                }
            }
        }
        return found;
    }

    private static boolean hadCookie(HttpExchange ex, String sid) {
        return sid.equals(cookie(ex));
    }

    private static String paramsForLog(Req req) {
        Map<String, Object> shown = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : req.params.entrySet()) {
            String k = e.getKey();
            shown.put(k, k.toLowerCase().contains("pwd") || k.toLowerCase().contains("password") ? "***"
                    : e.getValue().size() == 1 ? e.getValue().get(0) : e.getValue());
        }
        return shown.isEmpty() ? "" : abbreviate(GSON.toJson(shown));
    }

    static String abbreviate(String s) {
        return s.length() > 600 ? s.substring(0, 600) + "…(" + s.length() + " chars)" : s;
    }
}
