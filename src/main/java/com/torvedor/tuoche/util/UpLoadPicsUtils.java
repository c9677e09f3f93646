/*
 * Uploads a file to UpYun storage through UploadEngine's form upload, using a fixed bucket, the
 * caller's save key, a return URL and an expiration value. The operator name and the MD5 of the
 * password are passed to the engine with the completion and progress listeners. The two upLoad
 * overloads differ only in whether each progress step also shows a toast through the given
 * context. Exceptions thrown while starting the upload go to fail.
 */
package com.torvedor.tuoche.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传图片至又拍云
 */
public class UpLoadPicsUtils {

    /**
     * Public and not final, so any code can change the bucket used by later uploads.
     */
    public static String SPACE = "example-img";

    private static final String OPERATER = "root";
    private static final String PASSWORD = "YOUR_UPYUN_PASSWORD";

    /**
     * Sent as the expiration parameter exactly as it is, a fixed value that does not depend on the
     * current time.
     */
    private static final long singTimeOut = 4725532800L;


    /**
     * 上传图片至又拍云
     *
     * @param file     图片的file对象
     * @param saveKey  图片的保存路径
     * @param listener 上传完成后的回调
     */
    public static void upLoad(final Context context, File file, String saveKey, final UpCompleteListener listener) {
        // 自定义参数
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bucket", SPACE);
        paramsMap.put("save-key", saveKey);
        paramsMap.put("return-url", "httpbin.org/post");
        paramsMap.put("expiration", singTimeOut);// 授权过期时间
        /**
         * 进度回调
         */
        UpProgressListener progressListener = new UpProgressListener() {

            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                // Multiplying before dividing keeps whole-percent precision in long arithmetic;
                // for example, 512 of 2048 bytes gives 100*512/2048 = 25.
                long progress = (100 * bytesWrite / contentLength);
                Log.e("图片", progress + "%");
                // A toast is shown for every progress callback, so one upload can show many toasts
                // in a row.
                Utils.showToast(context, progress +"%" );
            }
        };
        try {
            // Exceptions from formUpload are reported to the listener as a failed upload, on the main
            // thread where the engine answers.
            UploadEngine.getInstance().formUpload(file, paramsMap, OPERATER, UpYunUtils.md5(PASSWORD), listener, progressListener);
        } catch (Exception e) {
            fail(listener, e);
        }

    }

    /**
     * 上传图片至又拍云
     *
     * @param file     图片的file对象
     * @param saveKey  图片的保存路径
     * @param listener 上传完成后的回调
     */
    public static void upLoad(File file, String saveKey, final UpCompleteListener listener) {
        // 自定义参数
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("bucket", SPACE);
        paramsMap.put("save-key", saveKey);
        paramsMap.put("return-url", "httpbin.org/post");
        paramsMap.put("expiration", singTimeOut);// 授权过期时间
        /**
         * 进度回调
         */
        UpProgressListener progressListener = new UpProgressListener() {

            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                long progress = (100 * bytesWrite / contentLength);
                Log.e("图片", progress + "%");
            }
        };
        try {
            // Same call as the overload that takes a context; only the progress listener differs,
            // logging without a toast.
            UploadEngine.getInstance().formUpload(file, paramsMap, OPERATER, UpYunUtils.md5(PASSWORD), listener, progressListener);
        } catch (Exception e) {
            fail(listener, e);
        }
    }

    /**
     * Posting to a Handler on the main Looper means listener.onComplete(false, e.toString())
     * always runs on the UI thread, even when upLoad was called from another thread.
     */
    private static void fail(final UpCompleteListener listener, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(false, e.toString());
            }
        });
    }
}
