/* Stand-in for the UMeng push SDK's UMessage: a push message parsed from its JSON ({"body": {...}}
   or the body object itself). */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {
    public String ticker;
    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("message is null");
        }
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        ticker = body.optString("ticker", null);
        title = body.optString("title", null);
        text = body.optString("text", null);
        Object customValue = body.opt("custom");
        custom = customValue == null || customValue == JSONObject.NULL ? null : customValue.toString();
    }
}
