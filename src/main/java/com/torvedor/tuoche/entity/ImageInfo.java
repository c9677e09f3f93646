/*
 * Holds mutable public image state: two files, an ImageView, an upload-state int and a position
 * that defaults to -1.
 */
package com.torvedor.tuoche.entity;

import android.widget.ImageView;

import java.io.File;

public class ImageInfo {
    public File pictureFile;
    public File uploadFile;
    public ImageView imageview;
    public int upstate;//上传状态
    public int position = -1;
    public String oldServerPath;
}
