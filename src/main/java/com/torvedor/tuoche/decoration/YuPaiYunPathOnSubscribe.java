/*
 * Uploads an already watermarked image to UpYun and emits the parsed reply as one YuPaiYunBean.
 * subscribe derives the remote name from the marked path and description, stores it in
 * imgInfo.serverPath and starts the upload. The listener either emits the bean and completes, or
 * schedules another upload on the main thread and in the end emits an error. markFilePath must
 * already be set, as WaterMarkOnSubscribe does.
 */
package com.torvedor.tuoche.decoration;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.torvedor.tuoche.entity.ImgInfo;
import com.torvedor.tuoche.entity.YuPaiYunBean;
import com.torvedor.tuoche.util.FileUtils;
import com.torvedor.tuoche.util.UpLoadPicsUtils;
import com.google.gson.Gson;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.upyun.library.listener.UpCompleteListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;

import tech.gujin.toast.ToastUtil;

public class YuPaiYunPathOnSubscribe implements ObservableOnSubscribe<YuPaiYunBean> {
    /**
     * Counts re-uploads, not attempts: with 3, failures one to three each schedule a new upload
     * and the fourth failure errors, so at most four uploads run.
     */
    private static final int MAX_RETRIES = 3;
    private ImgInfo imgInfo;
    private Gson gson;
    /**
     * Shared by every attempt on this instance and never reset, so subscribing the same instance
     * again starts from the earlier count.
     */
    private int retries;

    public YuPaiYunPathOnSubscribe(ImgInfo imgInfo) {
        this.imgInfo = imgInfo;
        gson = new Gson();
    }

    @Override
    public void subscribe(final ObservableEmitter<YuPaiYunBean> emitter) throws Exception {
        //上传有拍云服务器
        final File upload = new File(imgInfo.markFilePath);
        // serverPath is set before the first upload so every re-upload reuses the same remote
        // name.
        imgInfo.serverPath = FileUtils.createFileName(imgInfo.markFilePath, imgInfo.photoDesc);
        UpLoadPicsUtils.upLoad(upload, imgInfo.serverPath,
                new UpCompleteListener() {
                    @Override
                    public void onComplete(boolean isSuccess, String result) {
                        Log.e("图片", "result:" + result);

                        if (isSuccess) {//上传成功
                            YuPaiYunBean yupaiyun = gson.fromJson(result, YuPaiYunBean.class);
                            // One fixed description string sets the GDZ flag; any other
                            // description, or none, clears it.
                            if ("工单照".equals(imgInfo.photoDesc)) {
                                yupaiyun.setGDZ(true);
                            } else {
                                yupaiyun.setGDZ(false);
                            }
                            emitter.onNext(yupaiyun);
                            emitter.onComplete();
                        } else {//上传失败重连
                            // On failure it shows a toast when there is a description, and
                            // re-uploads 2 s later with this same listener, without holding the
                            // thread that answered. After MAX_RETRIES re-uploads the emitter gets
                            // the error.
                            try {
                                if (!TextUtils.isEmpty(imgInfo.photoDesc))
                                    ToastUtil.show(imgInfo.photoDesc + "上传失败");
                                if (++retries > MAX_RETRIES) {
                                    throw new IOException(result);
                                }
                                // Inside the anonymous listener, this is the listener itself, so
                                // each re-upload reports back here and shares the retries count.
                                final UpCompleteListener listener = this;
                                // postDelayed hands the wait to the main looper instead of
                                // sleeping, and the Runnable runs on the main thread.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        UpLoadPicsUtils.upLoad(upload, imgInfo.serverPath, listener);
                                    }
                                }, 2000);
                            } catch (Exception e) {
                                // An exception here, or a failure past the last re-upload, is
                                // reported. No further upload is started, and the emitter gets the
                                // error.
                                PgyerSDKManager.reportException(e);
                                // Skips onError when the subscriber has already disposed the
                                // stream.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                            }
                        }
                    }
                });
    }
}
