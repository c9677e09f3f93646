package com.torvedor.tuoche.entity;

import java.util.ArrayList;

/**
 * @ClassName MessageInfo
 * 聊天界面显示的一条消息
 */
public class MessageInfo {
    private int type; //1:收到的 2:自己发的
    private String content; //文字
    private String header; //头像
    private String name; //发送者
    private String imageUrl; //图片
    private String filepath; //语音
    private long voiceTime; //语音时长（毫秒）
    private AddressBean addressBean; //位置
    private int sendState; //3:发送中 4:失败 5:成功
    private long timeStamp;
    private String msgId;
    private String jsonMessage; //发送失败时保存的原始消息，用于重发
    private int noRead; //未读人数
    private ArrayList<ChatUser> readUsers = new ArrayList<>();
    private ArrayList<ChatUser> noReadUsers = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public long getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(long voiceTime) {
        this.voiceTime = voiceTime;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getJsonMessage() {
        return jsonMessage;
    }

    public void setJsonMessage(String jsonMessage) {
        this.jsonMessage = jsonMessage;
    }

    public int getNoRead() {
        return noRead;
    }

    public void setNoRead(int noRead) {
        this.noRead = noRead;
    }

    public ArrayList<ChatUser> getReadUsers() {
        return readUsers;
    }

    public ArrayList<ChatUser> getNoReadUsers() {
        return noReadUsers;
    }

    public void setNoReadUsers(ArrayList<ChatUser> noReadUsers) {
        this.noReadUsers = noReadUsers;
    }
}
