package com.torvedor.tuoche.entity;

/**
 * @ClassName YuPaiYunBean
 * 图片上传的返回，url 为保存路径
 */
public class YuPaiYunBean {
    private String url; //保存路径
    /**
     * 是否为工单照，只在本地设置
     */
    private boolean GDZ;

    public String getUrl() {
        return url;
    }

    public boolean isGDZ() {
        return GDZ;
    }

    public void setGDZ(boolean GDZ) {
        this.GDZ = GDZ;
    }
}
