package com.torvedor.tuoche.util;

import java.util.Locale;

/**
 * 播放时间格式化
 */
public class TimeUtils {

    /**
     * 毫秒转成 "mm:ss"，满一小时为 "h:mm:ss"，例如 65000 → "01:05"，3725000 → "1:02:05"。负数按 0。
     */
    public static String formatLongToTimeStr(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
