package com.torvedor.tuoche.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 视频封面：在后台线程取视频第一帧，取到后显示到 ImageView。
 */
public class VideoUtils {

    private static final String TAG = "勘察";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "video-cover");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * 取不到帧（地址为空、网络错误、格式不支持）时保持 ImageView 原样。
     * 列表复用时以 tag 记下地址，只把结果放到仍对应该地址的 ImageView。
     */
    public static void loadCover(final ImageView imageView, final String url, Context context) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        imageView.setTag(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getFrame(url);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap getFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            Log.e(TAG, "视频封面获取失败:" + url + " " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
