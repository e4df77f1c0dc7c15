/*
 * Holds one image as a raw byte buffer together with its pixel format code, width and height; all
 * four fields can be read and changed.
 */
package com.ar.renrenix;

public class EffectsImage {
    private byte[] imageBuffer;
    private int pixelFormat;
    private int width;
    private int height;

    /**
     * The array reference is stored as given, so later writes to the caller's array show through
     * getImageBuffer. No check ties the buffer length to the width, height and format.
     */
    public EffectsImage(byte[] imageBuffer, int pixelFormat, int width, int height) {
        this.imageBuffer = imageBuffer;
        this.pixelFormat = pixelFormat;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getImageBuffer() {
        return imageBuffer;
    }

    public int getPixelFormat() {
        return pixelFormat;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageBuffer(byte[] imageBuffer) {
        this.imageBuffer = imageBuffer;
    }

    public void setPixelFormat(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
