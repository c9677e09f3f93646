package com.torvedor.tuoche.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片处理：加水印、压缩、写入拍摄信息。
 */
public class PhotoUtil {

    private static final String TAG = "照片";

    /**
     * 压缩后的目标大小（字节）
     */
    private static final int MAX_SIZE = 300 * 1024;

    /**
     * 在图片底部加一段文字水印（过长自动换行）。src 为空时返回 null。
     */
    public static Bitmap addWaterMark(Bitmap src, String text, Context context) {
        List<String> lines = new ArrayList<>();
        lines.add(text);
        return drawWaterMark(src, lines, 1f);
    }

    /**
     * 在图片底部加四行水印：姓名、经纬度、时间、地点。alpha 为文字不透明度（0~1）。src 为空时返回 null。
     */
    public static Bitmap addWaterMark(Bitmap src, String name, String latLng, String time, String location, float alpha) {
        List<String> lines = new ArrayList<>();
        lines.add(name);
        lines.add(latLng);
        lines.add(time);
        lines.add(location);
        return drawWaterMark(src, lines, alpha);
    }

    private static Bitmap drawWaterMark(Bitmap src, List<String> texts, float alpha) {
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap.Config config = src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = src.copy(config, true);
        if (result == null) {
            return null;
        }
        Canvas canvas = new Canvas(result);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha))));
        float textSize = Math.max(12f, Math.min(width, height) / 28f);
        textPaint.setTextSize(textSize);
        textPaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);

        float margin = textSize / 2;
        float maxWidth = width - 2 * margin;
        List<String> lines = new ArrayList<>();
        for (String text : texts) {
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            wrap(text, textPaint, maxWidth, lines);
        }
        if (lines.isEmpty()) {
            return result;
        }

        float lineHeight = textSize * 1.3f;
        float top = height - margin - lineHeight * lines.size();
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.argb(80, 0, 0, 0));
        canvas.drawRect(0, top - margin / 2, width, height, bgPaint);

        float y = top + textSize;
        for (String line : lines) {
            canvas.drawText(line, margin, y, textPaint);
            y += lineHeight;
        }
        return result;
    }

    private static void wrap(String text, Paint paint, float maxWidth, List<String> out) {
        if (maxWidth <= 0) {
            out.add(text);
            return;
        }
        int start = 0;
        while (start < text.length()) {
            int count = paint.breakText(text, start, text.length(), true, maxWidth, null);
            if (count <= 0) {
                count = 1;
            }
            out.add(text.substring(start, start + count));
            start += count;
        }
    }

    /**
     * 按 JPEG 压缩到约 300KB 以内（质量最低 30），写到 path（覆盖原文件），返回该文件。
     */
    public static File compressImage(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) {
            throw new IOException("bitmap is null");
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > MAX_SIZE && quality > 30) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(baos.toByteArray());
            fos.flush();
        } finally {
            fos.close();
        }
        Log.e(TAG, "压缩完成 quality=" + quality + " size=" + baos.size() + " " + path);
        return file;
    }

    /**
     * 把拍摄人、经纬度、地点写入 JPEG 的 EXIF 信息并打印。非 JPEG 或写入失败时只打印日志。
     */
    public static void printPotoInfo(String path, String userName, Double lat, Double lng, String location) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            if (!TextUtils.isEmpty(userName)) {
                exif.setAttribute(ExifInterface.TAG_ARTIST, userName);
            }
            if (lat != null && lng != null) {
                exif.setLatLong(lat, lng);
            }
            if (!TextUtils.isEmpty(location)) {
                exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, location);
            }
            exif.saveAttributes();
            Log.e(TAG, "照片信息 path=" + path + " 拍摄人=" + exif.getAttribute(ExifInterface.TAG_ARTIST)
                    + " 纬度=" + exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
                    + " 经度=" + exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
                    + " 地点=" + location);
        } catch (Exception e) {
            Log.e(TAG, "照片信息写入失败 path=" + path + " 拍摄人=" + userName + " lat=" + lat + " lng=" + lng
                    + " 地点=" + location + " " + e);
        }
    }
}
