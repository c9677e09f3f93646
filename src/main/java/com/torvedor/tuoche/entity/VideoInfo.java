package com.torvedor.tuoche.entity;

import java.io.File;

/**
 * @ClassName VideoInfo
 * 视频图片信息
 */
public class VideoInfo {
    /**
     * Public fields with no accessors; upstate reads 0 until assigned.
     */
    public File uploadFile;
    public int upstate; // 上传状态
}
