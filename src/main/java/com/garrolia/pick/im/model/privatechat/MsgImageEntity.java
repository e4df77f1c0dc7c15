/*
 * Mutable holder for an image message: a local uri, a remote image uri, the pixel width and
 * height, and a flag that marks the full-size image as opposed to a thumbnail. The fields stay
 * null, 0 and false until the setters run, and no constructor or check ties them together.
 */
package com.garrolia.pick.im.model.privatechat;

public class MsgImageEntity {
    /**
     * 本地图片uri
     */
    private String localUri;

    /**
     * 图片url
     */
    private String imageUri;

    /**
     * 图片高度
     */
    private int height;

    /**
     * 图片宽度
     */
    private int width;

    /**
     * 是否全尺寸，只有原生消息有原图和缩略图的区分
     */
    private boolean isFull;

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public String getLocalUri() {
        return localUri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setFull(boolean full) {
        isFull = full;
    }
}
