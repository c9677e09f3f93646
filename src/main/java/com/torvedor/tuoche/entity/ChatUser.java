package com.torvedor.tuoche.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName ChatUser
 * 聊天成员（@某人、已读未读名单）
 */
public class ChatUser implements Parcelable {
    private String name;
    private String userId;
    private String userGroup;

    public ChatUser() {
    }

    protected ChatUser(Parcel in) {
        name = in.readString();
        userId = in.readString();
        userGroup = in.readString();
    }

    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeString(userGroup);
    }
}
