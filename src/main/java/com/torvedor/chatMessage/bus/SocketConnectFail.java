package com.torvedor.chatMessage.bus;

/**
 * EventBus event: the chat socket could not connect or a message could not be sent.
 * The chat screens show getFailType() as a toast, so it carries the text to show.
 */
public class SocketConnectFail {

    private String failType;

    public SocketConnectFail(String failType) {
        this.failType = failType;
    }

    public String getFailType() {
        return failType;
    }
}
