package com.torvedor.tuoche.util;

public class Constants {
    public static final String TAG = "rance";
    /**
     * Item sides (1, 2) and send states (3–5) never overlap, so the values stay distinct.
     */
    public static final int CHAT_ITEM_TYPE_LEFT = 1;  //出现在左边的条目表情类型
    public static final int CHAT_ITEM_TYPE_RIGHT = 2;

    public static final int CHAT_ITEM_SENDING = 3;  //表示信息等待发送
    public static final int CHAT_ITEM_SEND_ERROR = 4; //消息发送失败
    public static final int CHAT_ITEM_SEND_SUCCESS = 5; //消息发送成功
}
