package com.torvedor.tuoche.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName Customer4SEntity
 * 客户联系人（发车人、接车人）列表的返回
 */
public class Customer4SEntity {
    private boolean success;
    private String message;
    private List<Customer4sBean> data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Customer4sBean> getData() {
        return data;
    }

    /**
     * 联系人
     */
    public static class Customer4sBean implements Serializable {
        private String name; //用户名
        private String nick; //昵称
        private String tel; //电话

        public String getName() {
            return name;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
