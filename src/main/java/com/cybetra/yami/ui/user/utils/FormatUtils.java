package com.cybetra.yami.ui.user.utils;

/**
 * Display formats for phone numbers and money.
 */
public class FormatUtils {

    /** "13800138000" as "138 0013 8000"; other lengths are returned as they are. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** Money with two decimals, e.g. "6" as "6.00". */
    public static String formatMoney(String money) {
        return NumberFormatUtils.formatTwoDecimalString(money);
    }
}
