/*
 * Static string helpers for display and URLs. They shorten and mask text, append image-processing
 * query suffixes, swap image hosts, strip or detect emoji, map numeric codes to labels, compare
 * dotted versions and format large counts with 万/亿 units. Most of them return "" for null, empty
 * or out-of-range input. toCdnUrl reads the shared mutable switch imageCdnEnabled.
 */
package com.quatatec.lib_component_common.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Set;

public class StringUtils {

    /**
     * 图片url域名匹配
     */
    private static String imageUrlPattern = "^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)";

    /**
     * 图片链接替换开关
     * 0 关 1 开
     */
    public static int imageCdnEnabled = 0;

    public StringUtils() {
    }

    /**
     * 截短显示
     */
    @Deprecated
    public static String ellipsize(String raw, int targetLength) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        String shortText;
        if (raw.length() > targetLength) {
            shortText = raw.substring(0, targetLength - 1) + "...";
        } else {
            shortText = raw;
        }
        return shortText;
    }

    /**
     * Only links starting with http get the suffix, e.g. width 200 appends
     * "?x-oss-process=image/resize,w_200,limit_1" (with "&" in place of "?" when the link
     * already has a query); qlogo.cn links and local paths come back
     * unchanged.
     */
    public static String resizeImageUrl(String src, int widthPx) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        if (src.startsWith("http")) {
            if (src.contains("qlogo.cn")) {
                return src;
            }
            src = src + (src.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + widthPx + ",limit_1";
        }
        return src;
    }

    /**
     * 图片模糊后缀
     *
     * @param src 网络图片
     * @param r   模糊度
     * @param s   高斯标准差
     */
    public static String blurImageUrl(String src, int r, int s) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        if (src.startsWith("http")) {
            if (src.contains("qlogo.cn")) {
                return src;
            }
            src = src + (src.contains("?") ? "&" : "?") + "x-oss-process=image/blur,r_" + r + ",s_" + s;
        }
        return src;
    }


    /**
     * Counts width units rather than chars. A char that is an ASCII letter is taken together with
     * the next char, whatever it is, as one unit. Other chars count one unit each. A char that
     * EmojiUtils.isEmojiCodePoint accepts takes the following char with it. Once the width reaches
     * upLimit and more chars remain, "..." is added and the loop stops. For example, "abcdef" with
     * 2 gives "ab" (1), then "cd" (2), then at 'e' 2 > 1, so "abcd...".
     */
    public static String truncateByWidth(@NonNull String raw, int upLimit) {
        String shortText;
        StringBuilder shortString = new StringBuilder();
        try {
            char[] ti = raw.toCharArray();
            int width = 0;
            for (int i = 0; i < ti.length; i++) {
                char it = ti[i];
                if (width > upLimit - 1) {
                    shortString.append("...");
                    break;
                }
                // 两个英文字母算一个宽度
                if ((it >= 'a' && it <= 'z') || (it >= 'A' && it <= 'Z')) {
                    shortString.append(ti[i]);
                    // A letter in the last position is appended without adding width.
                    if ((i + 1) < ti.length) {
                        shortString.append(ti[i + 1]);
                        i = i + 1;
                        width += 1;
                    }
                } else {
                    if (EmojiUtils.isEmojiCodePoint(ti[i])) {
                        shortString.append(ti[i]);
                        // If the emoji test passes on the last char, ti[i + 1] throws, and the
                        // catch below returns what was built up to that point.
                        shortString.append(ti[i + 1]);
                        i = i + 1;
                    } else {
                        shortString.append(ti[i]);
                    }
                    width += 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        shortText = shortString.toString();
        return shortText;
    }

    public static String maskPhone(String phone) {
        StringBuilder result = new StringBuilder();
        // Only an 11-character string is masked; null or any other length gives "". It keeps the
        // first 3 and the last 3 characters: "13812345678" becomes "138****678".
        if (phone != null && phone.length() == 11) {
            result.append(phone.substring(0, 3));
            result.append("****");
            result.append(phone.substring(8, 11));
        }
        return result.toString();
    }

    /**
     * 去掉字符串中的换行符
     */
    public static String removeLineBreaks(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Removes both \n and \r; null or empty input gives "".
            return str.replace("\n", "").replace("\r", "");
        }
        return "";
    }

    /**
     * 是否是png或gif图片
     */
    public static boolean isPngOrGif(String file) {
        // Plain suffix test with no dot required: only all-lowercase or all-uppercase endings
        // match, so "a.Png" is false. file must not be null.
        if (file.endsWith("png") || file.endsWith("PNG") || file.endsWith("gif") || file.endsWith("GIF")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是svga文件
     */
    public static boolean isSvgaFile(String file) {
        // Same suffix rule as isPngOrGif: "svga" or "SVGA" only, and file must not be null.
        if (file.endsWith("svga") || file.endsWith("SVGA")) {
            return true;
        }
        return false;
    }

    /**
     * 开关打开时将图片链接的域名替换为图片域名
     */
    public static String toCdnUrl(String input) {
        try {
            // The ^ anchor means only the leading host is replaced. If input is null and the
            // switch is on, the caught exception makes the method return null unchanged.
            if (imageCdnEnabled == 1 && input.startsWith("http")) {
                return input.replaceAll(imageUrlPattern, "http://img-cdn.example/");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    /**
     * 去除Emoji
     */
    public static String removeEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Keeps each char that isValidXmlChar accepts, so surrogate halves are dropped along with
        // most control chars. The builder is created on the first kept char. If no char is kept,
        // buf stays null and the original text comes back; if every char is kept, the same
        // instance is returned.
        int len = text.length();
        StringBuilder buf = null;
        for (int i = 0; i < len; i++) {
            char codePoint = text.charAt(i);

            if (isValidXmlChar(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(text.length());
                }
                buf.append(codePoint);
            }
        }
        if (buf == null) {
            // No change
            return text;
        } else {
            if (buf.length() == len) {
                // No change
                return text;
            } else {
                // Change
                return buf.toString();
            }
        }
    }

    /**
     * 判断是否为法定字符
     * #x0 | #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
     *
     * @param ch 判读的字符
     * @return 法定字符/非法定字符
     */
    private static boolean isValidXmlChar(char ch) {
        // ch is a single 16-bit char, so the surrogate halves 0xD800 to 0xDFFF fall between the
        // ranges and fail. This is how removeEmoji drops characters outside the BMP.
        return ch == 0x0
                || ch == 0x9
                || ch == 0xA
                || ch == 0xD
                || ch >= 0x20 && ch <= 0xD7FF
                || ch >= 0xE000 && ch <= 0xFFFD
                || ch >= 0x10000 && ch <= 0x10FFFF;
    }

    /**
     * 获取麦上操作文案
     *
     * @param onMic  是否麦上
     * @param action 操作
     */
    public static String getMicActionText(boolean onMic, int action) {
        // Each label carries its own code prefix. For example, onMic true with action 2 gives
        // "2=踢下麦". Codes outside the switch give "".
        StringBuffer buffer = new StringBuffer();
        if (onMic) { //麦上的操作
            switch (action) {
                case 1:
                    buffer.append("1=邀请上麦");
                    break;
                case 2:
                    buffer.append("2=踢下麦");
                    break;
                case 3:
                    buffer.append("3=禁止语音");
                    break;
                case 4:
                    buffer.append("4=恢复语音");
                    break;
                case 5:
                    buffer.append("5=锁定麦位");
                    break;
                case 6:
                    buffer.append("6=解锁麦位");
                    break;
                case 7:
                    buffer.append("7=排队队列中拉人上麦");
                    break;
                default:
                    break;
            }
        } else { //麦下的操作
            switch (action) {
                case 1:
                    buffer.append("1=上麦");
                    break;
                case 2:
                    buffer.append("2=下麦");
                    break;
                case 3:
                    buffer.append("3=接受邀请上麦");
                    break;
                case 4:
                    buffer.append("4=离开等待队列");
                    break;

                case 5:
                    buffer.append("5=开麦");
                    break;
                case 6:
                    buffer.append("6=闭麦");
                    break;
                default:
                    break;
            }
        }
        return buffer.toString();
    }

    /**
     * The index is the role code, and index 0 holds the literal text "null".
     */
    static String[] roleNames = new String[]{
            "null",
            "平民",
            "狼人",
            "预言家",
            "女巫",
            "猎人",
    };

    /**
     * 角色文案（0空、1平民、2狼人、3预言家、4女巫、5猎人）
     */
    public static String getRoleName(int role) {
        String result = "";
        try {
            // A negative code or one above 5 throws here, is caught, and gives "".
            result = roleNames[role];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 脱敏身份证
     */
    public static String maskIdCard(String certNo) {
        StringBuilder result = new StringBuilder();
        // Only an 18-character string is masked; anything else gives "". It keeps the first and
        // the last character with 16 stars between them.
        if (certNo != null && certNo.length() == 18) {
            result.append(certNo.substring(0, 1));
            result.append("****************");
            result.append(certNo.substring(17, 18));
        }
        return result.toString();
    }

    /**
     * 判断字符串中是否包含Emoji表情等特殊符号
     */
    public static boolean containsEmoji(String source) {
        // source must not be null.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // 高位代理，与下一个字符组成一个Unicode码点
            if (0xD800 <= codePoint && codePoint <= 0xDBFF) {
                if (source.length() > 1 && i < source.length() - 1) {
                    int uco = (codePoint - 0xD800) * 0x400 + (source.charAt(i + 1) - 0xDC00) + 0x10000;
                    if (0x1d000 <= uco && uco <= 0x1f77f) {
                        return true;
                    }
                }
            } else {
                // BMP chars are tested against fixed ranges and single values, with 0x263B
                // excluded from the first range.
                if (0x2100 <= codePoint && codePoint <= 0x27ff && codePoint != 0x263b) {
                    return true;
                } else if (0x2b05 <= codePoint && codePoint <= 0x2b07) {
                    return true;
                } else if (0x2934 <= codePoint && codePoint <= 0x2935) {
                    return true;
                } else if (0x3297 <= codePoint && codePoint <= 0x3299) {
                    return true;
                } else if (codePoint == 0xa9 || codePoint == 0xae || codePoint == 0x303d || codePoint == 0x3030
                        || codePoint == 0x2b55 || codePoint == 0x2b1c || codePoint == 0x2b1b
                        || codePoint == 0x2b50 || codePoint == 0x231a) {
                    return true;
                }

                if (source.length() > 1 && i < source.length() - 1) {
                    char nextChar = source.charAt(i + 1);
                    // 0x20E3 after any char marks a keycap sequence, such as a digit followed by
                    // it.
                    if (nextChar == 0x20e3) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * The index is the number, covering 0 to 22.
     */
    static String[] chineseNumerals = new String[]{
            "零",
            "一",
            "二",
            "三",
            "四",
            "五",
            "六",
            "七",
            "八",
            "九",
            "十",
            "十一",
            "十二",
            "十三",
            "十四",
            "十五",
            "十六",
            "十七",
            "十八",
            "十九",
            "二十",
            "二十一",
            "二十二",
    };

    public static String toChineseNumber(int role) {
        String result = "";
        try {
            // The parameter is used as the number; anything outside 0 to 22 is caught and gives
            // "".
            result = chineseNumerals[role];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 比较版本号,第一个是不是小于第二个
     */
    public static boolean isVersionLower(String versionName1,String versionName2){
        boolean result = false;
        // Both strings must contain a dot; otherwise the result is false.
        if (TextUtils.isEmpty(versionName1)||TextUtils.isEmpty(versionName2)
                ||!versionName1.contains(".")||!versionName2.contains(".")){
            return false;
        }
        //1.2.3 1.3.2
        String[] splitedName1 = versionName1.split("\\.");
        String[] splitedName2 = versionName2.split("\\.");
        // Compares numeric segments from left to right, up to the shorter length, and the first
        // difference decides. For example, "1.2.3" vs "1.3.2" gives 2 < 3, so true. "1.2" vs
        // "1.2.1" gives false. A segment that is not an integer makes parseInt throw, and that
        // exception is not caught.
        for (int i = 0; i < splitedName1.length && i < splitedName2.length; i++) {
            if (Integer.parseInt(splitedName1[i])<Integer.parseInt(splitedName2[i])){
                result = true;
                break;
            }
            if (Integer.parseInt(splitedName1[i])>Integer.parseInt(splitedName2[i])){
                break;
            }
        }
        return result;
    }

    /**
     * 数量格式化，超过万、亿时换算单位并截断小数
     */
    public static String formatCount(double number) {
        String result = "";
        NumberFormat f = NumberFormat.getInstance();
        f.setGroupingUsed(false);
        f.setMaximumFractionDigits(0);
        // The number is rounded to a whole number with no grouping, and its character count picks
        // the unit. A minus sign counts toward that length.
        String numStr = f.format(number);
        BigDecimal decimal = new BigDecimal(numStr);
        switch (numStr.length()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                result = f.format(number);
                break;
            case 6://10w保留2位小数
                // Divides by 10000 and cuts, not rounds, the decimals. For example, 123456 gives
                // "12.34万", 1234567 gives "123.4万" and 12345678 gives "1234万".
                result = decimal.divide(new BigDecimal("10000"), 2, RoundingMode.DOWN).toPlainString() + "万";
                break;
            case 7://100w保1位小数
                result = decimal.divide(new BigDecimal("10000"), 1, RoundingMode.DOWN).toPlainString() + "万";
                break;
            case 8://1kw不保留小数
                result = decimal.divide(new BigDecimal("10000"), 0, RoundingMode.DOWN).toPlainString() + "万";
                break;
            case 9:
            case 10://1个亿保留两位小数
                // 9 or 10 digits are divided by 10^8 with 2 decimals cut: 123456789 gives "1.23亿".
                // 11 digits keep no decimals, and anything longer gives "......".
                result = decimal.divide(new BigDecimal("100000000"), 2, RoundingMode.DOWN).toPlainString() + "亿";
                break;
            case 11://100亿不保留小数
                result = decimal.divide(new BigDecimal("100000000"), 0, RoundingMode.DOWN).toPlainString() + "亿";
                break;
            default:
                result = "......";
                break;
        }
        return result;
    }

    /**
     * 集合用逗号分隔
     */
    public static String joinWithComma(Set<String> types){
        // Joins the items in the set's iteration order and removes the trailing comma; an empty
        // set gives "".
        StringBuilder sbTypes = new StringBuilder();
        for (String s : types) {
            sbTypes.append(s).append(",");
        }
        if (sbTypes.length() > 0) {
            sbTypes.deleteCharAt(sbTypes.length() - 1);
        }
        return sbTypes.toString();
    }

}
