package com.torvedor.tuoche.util;

import java.util.LinkedHashMap;

/**
 * Emotion工具类
 */
public class EmotionUtils {
    public static LinkedHashMap<String, Integer> EMPTY_GIF_MAP = new LinkedHashMap<String, Integer>();
    /**
     * Unlike EMPTY_GIF_MAP this map stays null until something assigns it.
     */
    public static  LinkedHashMap<String, Integer> EMOTION_STATIC_MAP;


}
