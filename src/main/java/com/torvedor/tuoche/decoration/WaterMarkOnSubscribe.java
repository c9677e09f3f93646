/*
 * Wraps Flora compression as an Observable source that emits one ImgInfo. subscribe compresses the
 * image at imgInfo.filePath into imgRootPath with a WaterMarkDecoration applied, then stores the
 * result path in imgInfo.markFilePath before emitting. YuPaiYunPathOnSubscribe later reads that
 * field as the file to upload.
 */
package com.torvedor.tuoche.decoration;

import com.torvedor.tuoche.entity.ImgInfo;
import com.torvedor.tuoche.util.PhotoUtil;
import com.ghnor.flora.Flora;
import com.ghnor.flora.callback.Callback;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class WaterMarkOnSubscribe implements ObservableOnSubscribe<ImgInfo> {
    private ImgInfo imgInfo;
    private String imgRootPath;
    private String userName;
    private Double lat;
    private Double lng;
    private String time;
    private String location;

    /**
     * This constructor leaves lat, lng, time and location null, so the coordinate line reads
     * lat:null ;lng:null and time and location reach PhotoUtil as null.
     */
    public WaterMarkOnSubscribe(ImgInfo imgInfo, String imgRootPath, String userName) {
        this.imgInfo = imgInfo;
        this.imgRootPath = imgRootPath;
        this.userName = userName;
    }

    public WaterMarkOnSubscribe(ImgInfo imgInfo, String imgRootPath, String userName, Double lat, Double lng, String time, String location) {
        this.imgInfo = imgInfo;
        this.imgRootPath = imgRootPath;
        this.userName = userName;
        this.lat = lat;
        this.lng = lng;
        this.time = time;
        this.location = location;
    }

    @Override
    public void subscribe(final ObservableEmitter<ImgInfo> emitter) throws Exception {
        Flora.with()
                .diskDirectory(new File(imgRootPath))
                .addDecoration(new WaterMarkDecoration(userName, lat, lng, time, location))
                .load(imgInfo.filePath)
                .compress(new Callback<String>() {
                    @Override
                    public void callback(String markFilePath) {
                        PhotoUtil.printPotoInfo(markFilePath, userName,lat,lng,location);
                        // The same ImgInfo instance is changed and emitted, so the caller's object
                        // carries the marked path too.
                        imgInfo.markFilePath = markFilePath;
                        emitter.onNext(imgInfo);
                        // One item, then completion; this source never calls onError.
                        emitter.onComplete();
                    }
                });
    }
}
