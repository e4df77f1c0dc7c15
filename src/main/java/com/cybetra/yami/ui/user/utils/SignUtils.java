/*
 * Builds request signatures. sign assembles a canonical text from the request path, the
 * upper-cased HTTP method, a timestamp, the query parameters sorted as strings and the app secret.
 * It then hashes that text with HMAC-SHA256, keyed by the same secret, and returns upper-case hex.
 * sortAndJoin supplies the sorted query and hmacSha256 supplies the digest.
 */
package com.cybetra.yami.ui.user.utils;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.app.hubert.guide.b.a_2;
import com.cybetra.yami.debug.env.EnvironmentSwitcher;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {
    private String url;
    private String method;
    private Map<String, String> params;
    private String sign;//签名
    private long timeout = DEFAULT_TIMEOUT;
    private long expireTime;
    private String token;
    private static final long DEFAULT_TIMEOUT = 10000;
    /**
     * Copied from EnvironmentSwitcher.appSecret once, when this class initialises; later changes
     * to that field are not seen here.
     */
    public static String appSecret = EnvironmentSwitcher.appSecret;

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Map<String, Object> newParamMap() {
        return new HashMap<>(32);
    }

    /**
     * 参数hmacSha256加密
     */
    public static String hmacSha256(String contents, String key) {
        String hmacSha256 = null;
        try {
            // A missing algorithm, a missing UTF-8 encoding or a null argument ends up in the
            // catch below and is rethrown as a RuntimeException carrying the original message.
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] bytes = key.getBytes("UTF-8");
            SecretKeySpec secret = new SecretKeySpec(bytes, 0, bytes.length, "HmacSHA256");
            mac.init(secret);
            byte[] dataBytes = contents.getBytes("UTF-8");
            byte[] doFinalBytes = mac.doFinal(dataBytes);
            // iterate over the bytes, converting to hex
            StringBuffer hexStringBuffer = new StringBuffer();

            for (byte doFinalByte : doFinalBytes) {
                // OR-ing in 0x100 always gives a three-digit hex string, and characters 1 to 3
                // keep the two low digits. So byte 0x0A becomes "0a", not "a", and the 32-byte
                // digest yields 64 hex characters.
                hexStringBuffer.append(Integer.toHexString(doFinalByte & 0xFF | 0x100), 1, 3);
            }
            hmacSha256 = hexStringBuffer.toString();
            // Upper-cased, so the hex digits a-f appear as A-F.
            hmacSha256 = hmacSha256.toUpperCase();
        } catch (Exception e) {
            throw new RuntimeException("通过HmacSHA256进行哈希出现异常：" + e.getMessage());
        }
        return hmacSha256;
    }

    /**
     * 对? 分号之后的内容按照数组进行排序，再整理一下
     * @param url url
     * @return String
     */
    public static String sortAndJoin(String url) {
        // With no & there is at most one parameter, and it is returned unchanged.
        if (!url.contains("&")) {
            return url;
        }
        List<String> list = Arrays.asList(url.split("&"));
        // Sorts whole "key=value" strings in natural String order, so "b=2&a=1&a=0" becomes
        // "a=0&a=1&b=2". Duplicate keys are kept.
        Collections.sort(list);
        String restmp = "";
        for (String aList : list) {
            restmp += aList + "&";
        }
        // Removes the trailing & added after the last entry.
        return restmp.substring(0, restmp.length() - 1);
    }

    /**
     * 签名算法
     *
     * @param nowTime ms时间戳
     * @param url     url
     * @param method  请求方式
     * @return String 加密后
     */
    public static String sign(String nowTime, String url, String method) {
        // The signed text is "path?requestMethod=GET&timestamp=T&<sorted
        // query>&appSecret=<secret>". requestMethod and timestamp always come first and are not
        // sorted with the query.
        StringBuilder contents;

        // Only the text before the first ? becomes the path, and only the text between the first
        // and second ? is treated as the query. For example, sign("1000", "/api/x?b=2&a=1", "get")
        // hashes "/api/x?requestMethod=GET&timestamp=1000&a=1&b=2&appSecret=" followed by the
        // secret.
        if (url.contains("?")) {
            contents = new StringBuilder(url.split("[?]")[0])
                    .append("?")
                    .append("requestMethod=")
                    .append(method.toUpperCase())
                    .append("&")
                    .append("timestamp=")
                    .append(nowTime)
                    .append("&")
                    .append(SignUtils.sortAndJoin(url.split("[?]")[1]))
                    .append("&");
        } else {
            contents = new StringBuilder(url)
                    .append("?")
                    .append("requestMethod=")
                    .append(method.toUpperCase())
                    .append("&")
                    .append("timestamp=")
                    .append(nowTime)
                    .append("&");
        }
        contents.append("appSecret=");
        // 日志中不输出密钥
        a_2.b("哈希前的内容:" + contents.toString());
        contents.append(appSecret);
        // The secret is used both as the HMAC key and as the last value inside the hashed text.
        String sign = SignUtils.hmacSha256(contents.toString(), appSecret);
        a_2.b("哈希后的签名:" + sign);
        return sign;
    }
}
