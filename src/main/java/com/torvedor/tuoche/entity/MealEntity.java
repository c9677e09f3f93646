package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName MealEntity
 * 客户套餐列表的返回
 */
public class MealEntity {
    private boolean success;
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MealDO> content;

        public List<MealDO> getContent() {
            return content;
        }
    }
}
