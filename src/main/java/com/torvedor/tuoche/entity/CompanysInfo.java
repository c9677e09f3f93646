package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName CompanysInfo
 * 客户（公司）列表的返回
 */
public class CompanysInfo {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CompanyBean> content;

        public List<CompanyBean> getContent() {
            return content;
        }
    }
}
