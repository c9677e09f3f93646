package com.torvedor.tuoche.entity;

/**
 * @ClassName DriverLoctionBean
 * 司机位置的返回
 */
public class DriverLoctionBean {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double driverLat; //司机位置
        private double driverLng;
        private boolean trail; //是否拖车
        private String startLat;
        private String startLng;
        private String endLat;
        private String endLng;

        public double getDriverLat() {
            return driverLat;
        }

        public double getDriverLng() {
            return driverLng;
        }

        public boolean getTrail() {
            return trail;
        }

        public String getStartLat() {
            return startLat;
        }

        public String getStartLng() {
            return startLng;
        }

        public String getEndLat() {
            return endLat;
        }

        public String getEndLng() {
            return endLng;
        }
    }
}
