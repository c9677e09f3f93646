package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName HistoryCarInfo
 * 历史车辆（车牌、车型）的返回
 */
public class HistoryCarInfo {
    private boolean success;
    private String message;
    private List<HistoryEntity> data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<HistoryEntity> getData() {
        return data;
    }

    public static class HistoryEntity {
        private String carPlate; //车牌
        private String carType; //车型

        public String getCarPlate() {
            return carPlate;
        }

        public String getCarType() {
            return carType;
        }
    }
}
