/* Stand-in for the UpYun SDK's UploadEngine: formUpload sends the file to the app's own server
   instead of UpYun - an HTTP POST of the file's bytes to <server.url>/upyun<save-key> on a
   background thread (server.url from the class-path /server.properties, overridden by the system
   property tuoche.server; default http://localhost:8089). Progress and the outcome (true and the
   server's JSON answer, or false and why) come on the main looper. Bucket, operator and password
   are not checked by that server and are not sent. */
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Properties;

public class UploadEngine {
    private static final String DEFAULT_SERVER = "http://localhost:8089";
    private static final int CHUNK = 16 * 1024;
    private static UploadEngine instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UploadEngine() {
    }

    public static synchronized UploadEngine getInstance() {
        if (instance == null) {
            instance = new UploadEngine();
        }
        return instance;
    }

    public void formUpload(final File file, final Map<String, Object> params, String operator, String password,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        if (file == null || !file.isFile()) {
            complete(completeListener, false, "文件不存在: " + file);
            return;
        }
        Object saveKey = params == null ? null : params.get("save-key");
        if (saveKey == null || saveKey.toString().isEmpty()) {
            complete(completeListener, false, "save-key is missing");
            return;
        }
        final String key = saveKey.toString().startsWith("/") ? saveKey.toString() : "/" + saveKey;
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(file, key, completeListener, progressListener);
            }
        }, "UpYun-upload").start();
    }

    private void upload(File file, String key, UpCompleteListener completeListener, UpProgressListener progressListener) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(serverUrl() + "/upyun" + encodePath(key));
            final long length = file.length();
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType(file.getName()));
            connection.setFixedLengthStreamingMode(length);
            OutputStream out = connection.getOutputStream();
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[CHUNK];
                long sent = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    int percent = length == 0 ? 100 : (int) (100 * sent / length);
                    // At most one report per 10 percent, and always the last one.
                    if (percent / 10 != lastPercent / 10 || sent == length) {
                        lastPercent = percent;
                        progress(progressListener, sent, length);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String answer = body == null ? "" : readAll(body);
            if (code >= 200 && code < 300) {
                complete(completeListener, true, answer);
            } else {
                complete(completeListener, false, "HTTP " + code + " " + answer);
            }
        } catch (Exception e) {
            complete(completeListener, false, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The server's address: system property tuoche.server, else server.url of /server.properties. */
    static String serverUrl() {
        String url = System.getProperty("tuoche.server");
        if (url == null || url.trim().isEmpty()) {
            url = null;
            try {
                InputStream in = UploadEngine.class.getResourceAsStream("/server.properties");
                if (in != null) {
                    Properties properties = new Properties();
                    try {
                        properties.load(in);
                    } finally {
                        in.close();
                    }
                    url = properties.getProperty("server.url");
                }
            } catch (Exception e) {
                url = null;
            }
        }
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_SERVER;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    private static String encodePath(String path) throws Exception {
        StringBuilder encoded = new StringBuilder();
        String[] segments = path.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                encoded.append('/');
            }
            encoded.append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
        }
        return encoded.toString();
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".amr")) {
            return "audio/amr";
        }
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    private static String readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    private void progress(final UpProgressListener listener, final long sent, final long length) {
        if (listener == null || length == 0) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestProgress(sent, length);
            }
        });
    }

    private void complete(final UpCompleteListener listener, final boolean success, final String result) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(success, result);
            }
        });
    }
}
