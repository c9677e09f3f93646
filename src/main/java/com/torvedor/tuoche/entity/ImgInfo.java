package com.torvedor.tuoche.entity;

import java.io.Serializable;

public class ImgInfo implements Serializable {

    /**
     * photoDesc starts empty rather than null; the other string fields start null and the numbers
     * at 0.
     */
    public String photoDesc ="";//描述
    public String imgType ;//图片类型
    public String filePath;//file path
    public String serverPath;//server path
    public String markFilePath;//mark file path
    public int uploadStatus = 0;//审核状态
    public int bitmapId ;//记录图片顺序
    public boolean isCheck;//是否审核
    public int myOrc = 0;//是否优先ocr
    public float confidence ;//图片质量

}
