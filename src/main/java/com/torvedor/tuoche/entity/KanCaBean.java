package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * @ClassName KanCaBean
 * 查勘现场图片和视频的返回
 */
public class KanCaBean {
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
        private List<LiveBean> image; //截图
        private List<LiveBean> crop; //视频

        public List<LiveBean> getImage() {
            return image;
        }

        public List<LiveBean> getCrop() {
            return crop;
        }

        public static class LiveBean {
            private int liveType; //2:图片 其他:视频
            private String replayUrl;
            private long duration; //视频长度（秒）

            public int getLiveType() {
                return liveType;
            }

            public String getReplayUrl() {
                return replayUrl;
            }

            public long getDuration() {
                return duration;
            }
        }
    }
}
