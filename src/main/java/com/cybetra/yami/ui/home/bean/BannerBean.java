package com.cybetra.yami.ui.home.bean;

/**
 * Banner / splash ad: the picture shown and the link (scheme or web address) opened on tap.
 */
public class BannerBean {
    public String imageUrl;
    public String url;
}
