package com.cybetra.yami.common.widget.nine;

/**
 * Holds the image loader the nine-grid image views use, set once by the App.
 */
public class NineGridHelper {

    private static final NineGridHelper INSTANCE = new NineGridHelper();

    private NineImageLoader imageLoader;

    public static NineGridHelper getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(NineImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public NineImageLoader getImageLoader() {
        return imageLoader;
    }
}
