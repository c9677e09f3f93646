package com.torvedor.tuoche.entity;

/**
 * @ClassName FullImageInfo
 * 聊天图片放大：缩略图在屏幕上的位置、大小和图片地址
 */
public class FullImageInfo {
    private int locationX;
    private int locationY;
    private int width;
    private int height;
    private String imageUrl;

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
