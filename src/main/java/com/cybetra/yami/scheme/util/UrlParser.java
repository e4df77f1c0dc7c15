/*
 * Turns a URL's query into a UrlParams object and removes one named parameter from a URL string.
 * parseParams takes the text between the first '?' and the next '#'. parseQuery splits it on '&'
 * and the first '=' and URL-decodes both sides as UTF-8. removeParam rebuilds the query without
 * the pairs whose name matches exactly.
 */
package com.cybetra.yami.scheme.util;

import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * URL解析器， 用于从给定的URL中解析参数
 */

public class UrlParser {
    /**
     * 从指定的URL中解析参数，并封装成 {@link UrlParams}对象返回 <br/>
     * URL中键值对以&符号作为分割符, 参数名与参数值由等号=连接
     */
    public static UrlParams parseParams(String url) {
        UrlParams params = null;
        // A null URL or one with no '?' yields an empty UrlParams, never null.
        if (null != url && url.indexOf('?') > -1) {
            String rawParams = url.substring(url.indexOf('?') + 1);
            final int index = rawParams.indexOf('#');
            if(index>-1){
                rawParams = rawParams.substring(0, index);
            }
            params = parseQuery(rawParams);
        }

        return params == null ? new UrlParams() : params;
    }

    public static UrlParams parseQuery(String query) {
        UrlParams result = new UrlParams();
        try {
            String[] params = query.split("&");

            if (params != null && params.length > 0) {
                for (String param : params) {
                    // The limit of 2 keeps later '=' in the value: "k=a=b" stores k as "a=b". A
                    // pair with no '=' such as "flag" is skipped.
                    String[] strNames = param.split("=", 2);
                    if (strNames != null && strNames.length == 2) {
                        try {
                            result.put(URLDecoder.decode(strNames[0], "UTF-8"),
                                    URLDecoder.decode(strNames[1], "UTF-8"));
                        } catch (Exception e) {
                            Log.e("UrlUtils", String.valueOf(e.getMessage()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("UrlUtils", e.getMessage());
        }

        return result;
    }

    public static String removeParam(String url, String param) throws IOException {
        // An unparseable URL throws MalformedURLException, an IOException, before any other check.
        URL source = new URL(url);
        if (param.isEmpty()) {
            return url;
        }
        if (source.getQuery() == null || source.getQuery().isEmpty()) {
            return url;
        }
        // This is a rough substring test; the exact name match happens in the loop below.
        if (!url.contains("&" + param) && !url.contains("?" + param)) {
            return url;
        }

        int q = url.indexOf('?');
        int h = url.indexOf('#', q);
        String query = h > -1 ? url.substring(q + 1, h) : url.substring(q + 1);
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            if (!pair.split("=", 2)[0].equals(param)) {
                if (kept.length() > 0) {
                    kept.append('&');
                }
                kept.append(pair);
            }
        }
        url = url.substring(0, q) + (kept.length() > 0 ? "?" + kept : "")
                + (h > -1 ? url.substring(h) : "");

        return url;
    }
}
