package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName OrderList
 * 订单分页列表的返回
 */
public class OrderList {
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

    /**
     * 一页订单：content 为本页内容，totalPages、totalElements 为总页数和总条数
     */
    public static class DataBean {
        private List<OrderBean> content;
        private int totalPages;
        private int totalElements;

        public List<OrderBean> getContent() {
            return content;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalElements() {
            return totalElements;
        }
    }
}
