package com.torvedor.tuoche.manager;

import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址等常量。
 * The server address comes from the class-path resource /server.properties (key server.url);
 * the system property tuoche.server overrides it. The chat WebSocket is on the same host, port + 1.
 * Uploaded photos are served from image.url (tuoche.image overrides it), by default <server>/upyun.
 */
public class Const {

    public static final String DEFAULT_URL = "http://127.0.0.1:8089";

    /**
     * 百度鹰眼轨迹服务ID
     */
    public static final long SERVICE_ID = 200001;

    /**
     * 聊天 WebSocket 地址，调用方在后面加上 userId + "@YDJY"
     */
    public static final String ROOT_SOCKET_URL = socketUrl(getURL());

    /**
     * 服务器地址（无结尾斜杠）
     */
    public static String getURL() {
        String url = System.getProperty("tuoche.server");
        if (url == null || url.trim().length() == 0) {
            url = readSetting("server.url", DEFAULT_URL);
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * 飞马接口地址：与 getURL() 相同
     */
    public static String getFeiMaURL() {
        return getURL();
    }

    /**
     * 图片地址（无结尾斜杠），上传的照片地址 = 图片地址 + 保存路径
     */
    public static String getImageURL() {
        String url = System.getProperty("tuoche.image", readSetting("image.url", getURL() + "/upyun")).trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String readSetting(String key, String def) {
        Properties properties = new Properties();
        try (InputStream in = Const.class.getResourceAsStream("/server.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties.getProperty(key, def);
    }

    /**
     * http://host:port → ws://host:(port+1)/websocket/
     */
    static String socketUrl(String url) {
        String scheme = url.startsWith("https://") ? "wss://" : "ws://";
        String rest = url.substring(url.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        String hostPort = slash < 0 ? rest : rest.substring(0, slash);
        String host = hostPort;
        int port = url.startsWith("https://") ? 443 : 80;
        int colon = hostPort.lastIndexOf(':');
        if (colon > 0 && hostPort.indexOf(']') < colon) {
            host = hostPort.substring(0, colon);
            port = Integer.parseInt(hostPort.substring(colon + 1));
        }
        return scheme + host + ":" + (port + 1) + "/websocket/";
    }
}
