package com.quatatec.plus.statistic.tools;

/**
 * Kind of a gift animation file, by its URL: SVGA, or a web animation page played in a WebView.
 */
public class GiftFileType {

    private static String path(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return (query >= 0 ? url.substring(0, query) : url).toLowerCase();
    }

    public static boolean isSvga(String url) {
        return path(url).endsWith(".svga");
    }

    public static boolean isWebAnimation(String url) {
        String path = path(url);
        return path.endsWith(".html") || path.endsWith(".htm") || path.endsWith(".json") || path.endsWith(".zip");
    }
}
