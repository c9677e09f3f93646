package com.torvedor.tuoche.entity;

/**
 * @ClassName SurveyBean
 * 订单查勘照片和备注的返回，每组照片为逗号分隔的地址
 */
public class SurveyBean {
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
        private String headPic; //车头
        private String leftPic; //车身左
        private String rightPic; //车身右
        private String trailPic; //车尾
        private String innerPic; //车内
        private String underbodyPic; //底盘
        private String note1; //查勘员备注
        private String note2;
        private String note3;
        private String note4;

        public String getHeadPic() {
            return headPic;
        }

        public String getLeftPic() {
            return leftPic;
        }

        public String getRightPic() {
            return rightPic;
        }

        public String getTrailPic() {
            return trailPic;
        }

        public String getInnerPic() {
            return innerPic;
        }

        public String getUnderbodyPic() {
            return underbodyPic;
        }

        public String getNote1() {
            return note1;
        }

        public String getNote2() {
            return note2;
        }

        public String getNote3() {
            return note3;
        }

        public String getNote4() {
            return note4;
        }
    }
}
