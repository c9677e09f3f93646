/*
 * Wraps a message, a numeric code and a list of OrderReciveChat records.
 */
package com.torvedor.tuoche.entity;

import java.util.List;

public class OrderChatList {

    private String message;
    private int code;
    private List<OrderReciveChat> data;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The code field is exposed under the name status: setStatus writes code and getStatus reads
     * it. Mappers that work by property name therefore see status, not code.
     */
    public void setStatus(int code) {
        this.code = code;
    }

    public void setData(List<OrderReciveChat> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return code;
    }

    public List<OrderReciveChat> getData() {
        return data;
    }
}
