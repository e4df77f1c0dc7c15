package com.quatatec.lib_component_common.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Display formatting of distances, counts, amounts and resource links.
 */
public class DistanceFormatter {

    /**
     * 资源链接，开关打开时换成图片域名 (see StringUtils.toCdnUrl).
     */
    public static String formatUrl(String url) {
        return StringUtils.toCdnUrl(url);
    }

    /**
     * 距离(km)：under 1 km in whole metres ("850m"), else one decimal ("1.2km"); "" without a distance.
     */
    public static String format(Double distance) {
        if (distance == null || distance < 0) {
            return "";
        }
        if (distance < 1) {
            return (int) (distance * 1000) + "m";
        }
        return String.format(Locale.US, "%.1fkm", distance);
    }

    public static String ellipsize(String raw, int targetLength) {
        return StringUtils.ellipsize(raw, targetLength);
    }

    public static String formatCount(long number) {
        return StringUtils.formatCount(number);
    }

    /**
     * 数字字体 (assets/fonts/DIN-BoldItalic.otf).
     */
    public static void setNumberTypeface(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/DIN-BoldItalic.otf"));
    }

    /**
     * The amount without trailing zeros, its whole part at intSizePx and the decimals at
     * decimalSizePx, e.g. 12.50 gives "12" + ".5".
     */
    public static CharSequence formatAmount(double amount, int intSizePx, int decimalSizePx) {
        String text = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
        SpannableString span = new SpannableString(text);
        int dot = text.indexOf('.');
        int intEnd = dot < 0 ? text.length() : dot;
        span.setSpan(new AbsoluteSizeSpan(intSizePx), 0, intEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (dot >= 0) {
            span.setSpan(new AbsoluteSizeSpan(decimalSizePx), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
