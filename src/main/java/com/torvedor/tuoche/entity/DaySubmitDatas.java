package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName DaySubmitDatas
 * 待结算订单列表的返回
 */
public class DaySubmitDatas {
    private boolean success;
    private String message;
    private List<OrderBean> data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderBean> getData() {
        return data;
    }
}
