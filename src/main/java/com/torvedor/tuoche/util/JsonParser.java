package com.torvedor.tuoche.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞语音识别结果解析
 */
public class JsonParser {

    /**
     * 听写结果：{"sn":1,"ls":false,"ws":[{"cw":[{"w":"北京","sc":0}]},...]}，
     * 取每个词（ws）的第一个候选（cw[0].w）依次拼接。解析失败返回已拼接的部分。
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.optJSONArray("ws");
            if (words == null) {
                return "";
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).optJSONArray("cw");
                if (items == null || items.length() == 0) {
                    continue;
                }
                ret.append(items.getJSONObject(0).optString("w"));
            }
        } catch (Exception e) {
            Log.e("讯飞", "听写结果解析失败:" + e);
        }
        return ret.toString();
    }

    /**
     * 翻译结果：{"trans_result":{"src":"原文","dst":"译文"}}，按 key（"src" 或 "dst"）取值。
     * 没有翻译结果时返回 null。
     */
    public static String parseTransResult(String json, String key) {
        try {
            JSONObject resultJson = new JSONObject(json);
            JSONObject transResult = resultJson.optJSONObject("trans_result");
            if (transResult == null || !transResult.has(key)) {
                return null;
            }
            return transResult.optString(key);
        } catch (Exception e) {
            Log.e("讯飞", "翻译结果解析失败:" + e);
            return null;
        }
    }
}
