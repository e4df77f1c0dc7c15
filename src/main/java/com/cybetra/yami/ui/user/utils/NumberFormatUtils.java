/*
 * Static helpers that turn numbers and numeric text into display strings (thousands separators,
 * 万/w/亿 units, k/m/b, badge caps, fixed decimals) and parse text to numbers, falling back to 0 on
 * failure. Several helpers round through BigDecimal.valueOf, which uses the double's shortest
 * decimal text rather than its binary value. Unit formatting picks its branch either from a
 * numeric threshold or from the digit count of the floored text.
 */
package com.cybetra.yami.ui.user.utils;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数据格式化工具类
 */
public class NumberFormatUtils {
    /**
     * Shared formatters built with the default locale and HALF_EVEN rounding, so 0.125 gives
     * "0.12" and 0.375 gives "0.38"; in some locales the decimal separator is a comma.
     */
    private static DecimalFormat twoDecimals = new DecimalFormat("#0.00");
    private static DecimalFormat oneDecimal = new DecimalFormat("#0.0");
    private static DecimalFormat flexDecimal = new DecimalFormat("#0.#");
    /**
     * Same pattern as oneDecimal, but formatWanShort and formatYiWan set it to FLOOR before each
     * use, while oneDecimal keeps the default rounding.
     */
    private static DecimalFormat oneDecimalFloor = new DecimalFormat("#0.0");

    /**
     * 亿
     */
    private static int YI_UNIT = 100000000; //1亿

    /**
     * 千分位
     *
     * @param input
     * @return
     */
    public static String formatThousands(String input) {
        // The text is parsed as a double and the integer-only pattern rounds away any fraction
        // (1234.5 gives "1,234" under HALF_EVEN); non-numeric or null text throws.
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(Double.parseDouble(input));
    }

    // 数值保留四位小数，至少显示两位
    public static String formatDecimal(double money) {
        double value = 0;
        try {
            // Rounds half-up to 4 places, strips trailing zeros, then pads back to at least 2
            // places: 3.14159 gives "3.1416", 2.5 gives "2.50", 7.0 gives "7.00". NaN throws
            // inside and yields "0.00".
            value = roundDouble(money, 4);
            // toPlainString avoids exponent form: 1.0E7 becomes "10000000", takes the no-point
            // branch and is returned as "10000000.00".
            String s = BigDecimal.valueOf(value).toPlainString();
            String[] split = s.split("\\.");
            if (split.length == 2) {
                String split1 = split[1];
                while (split1.endsWith("0")) {
                    split1 = split1.substring(0, split1.length() - 1);
                }

                if (TextUtils.isEmpty(split1))
                    return split[0] + ".00";
                else if (split1.length() >= 2) {
                    return split[0] + "." + split1;
                } else if (split1.length() == 1) {
                    return split[0] + "." + split1 + "0";
                }
            } else {
                return split[0] + ".00";
            }
        } catch (Exception e) {
            return "0.00";
        }
        return String.valueOf(value);
    }

    /**
     * 功能描述：返回1位的小数
     *
     * @param money 数字
     */
    public static String formatOneDecimal(double money) {
        try {
            return oneDecimal.format(money);
        } catch (Exception e) {
            return "0.0";
        }
    }

    /**
     * 功能描述：返回2位的小数
     *
     * @param money 数字
     */
    public static String formatTwoDecimal(double money) {
        try {
            return twoDecimals.format(money);
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 功能描述：返回灵活数据小数，最多1位
     *
     * @param money 数字
     */
    public static String formatFlexDecimal(double money) {
        try {
            return flexDecimal.format(money);
        } catch (Exception e) {
            return "0";
        }
    }

    /** Intimacy as the chat screens show it, in °C with at most one decimal: 12.0 gives "12°C". */
    public static String formatIntimacy(double experience) {
        return formatFlexDecimal(experience) + "°C";
    }

    /** A number text with at most one decimal, a zero decimal dropped: "10.0" gives "10". */
    public static String formatNumber(String value) {
        return formatFlexDecimalString(value);
    }

    /**
     * 功能描述：取整，有小数时远离零进位
     *
     * @param money 数字
     */
    public static int roundToInt(double money) {
        // ROUND_UP rounds away from zero: 2.1 gives 3, -2.1 gives -3, and 2.0 stays 2.
        return BigDecimal.valueOf(money).setScale(0, BigDecimal.ROUND_UP).intValue();
    }

    public static String formatWan(long count) {
        String result;
        // Below 10000, negatives included, the number is printed as is. From 10000 it divides by
        // 10^4 and truncates to one decimal, and the pattern drops a zero decimal: 15678 gives
        // "1.5w", 20000 gives "2w".
        if (count < 10000) {
            result = count + "";
        } else {
            BigDecimal bigDecimal = BigDecimal.valueOf(count);
            final BigDecimal ten_thousand = new BigDecimal("10000");
            // Dividing by 10000 always gives a terminating decimal, so exact divide cannot throw
            // here.
            BigDecimal wan = bigDecimal.divide(ten_thousand);
            DecimalFormat df = new DecimalFormat("0.#");
            df.setRoundingMode(RoundingMode.DOWN);
            result = df.format(wan) + "w";
        }
        return result;
    }

    /**
     * Trailing fraction zeros are stripped, then the value is rounded half-up to 4 places; text
     * with no point goes through parseIntSafe. So "12.50" gives 12.5, "3.141592" gives 3.1416, "7"
     * gives 7.0, and null gives 0.
     */
    public static double parseDecimal(String m) {
        try {
            String[] arr = m.split("\\.");
            if (arr.length > 1) {
                String split1 = arr[1];
                while (split1.endsWith("0")) {
                    split1 = split1.substring(0, split1.length() - 1);
                }
                m = arr[0] + "." + split1;
                return parseRoundedDouble(m);
            } else {
                return parseIntSafe(m);
            }

        } catch (Exception e) {
            return 0.00;
        }
    }


    /**
     * 功能描述：保留4位小数
     *
     * @param m 数字
     */
    public static double parseRoundedDouble(String m) {
        try {
            // "1.23456" gives 1.2346; unparsable or null text gives 0.
            double d = roundDouble(Double.parseDouble(m), 4);
            return d;
        } catch (Exception e) {
            return 0.00;
        }
    }

    /**
     * 功能描述：保留4位小数
     *
     * @param money 数字
     */
    public static float parseRoundedFloat(String money) {
        try {
            // Parses as a float and rounds through roundFloat; any failure gives 0.
            float d = roundFloat(Float.parseFloat(money), 4);
            return d;
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * 功能描述：返回1位的小数
     *
     * @param m 数字
     */
    public static String formatOneDecimalString(String m) {
        try {
            return oneDecimal.format(Double.parseDouble(m));
        } catch (Exception e) {
            return "0.0";
        }
    }

    /**
     * 功能描述：返回2位的小数
     *
     * @param money 数字
     */
    public static String formatTwoDecimalString(String money) {
        try {
            return twoDecimals.format(Double.parseDouble(money));
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Integer text parses directly. Otherwise the double fallback truncates toward zero and caps
     * at the int range: "3.9" gives 3, "-3.9" gives -3, "1e10" gives 2147483647, and null or "abc"
     * gives 0.
     */
    public static int parseIntSafe(String i) {
        int integer;
        try {
            integer = Integer.parseInt(i);
        } catch (Exception e) {
            try {
                integer = (int) Double.parseDouble(i);
            } catch (Exception ex) {
                return 0;
            }
        }
        return integer;
    }

    /**
     * 功能描述：返回灵活的小数
     *
     * @param m 数字
     */
    public static String formatFlexDecimalString(String m) {
        try {
            return flexDecimal.format(Double.parseDouble(m));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Same two-step parse at long width: "12.7" gives 12, and anything unparsable gives 0.
     */
    public static long parseLongSafe(String i) {
        long integer;
        try {
            integer = Long.parseLong(i);
        } catch (Exception e) {
            try {
                integer = (long) Double.parseDouble(i);
            } catch (Exception ex) {
                return 0;
            }
        }
        return integer;
    }

    /**
     * Length counts every character. Under 7 gives thousands separators ("123456" gives
     * "123,456"); 7 or more gives 万 with one decimal ("12345678" gives "1,234.6万"). Null or
     * empty yields "-".
     */
    public static String formatCount(String s) {
        // A sign or point counts toward the length, so "-123456" becomes "-12.3万". The pattern has
        // no required integer digit, so "1000.00" gives ".1万".
        String result = "-";
        try {
            if (!TextUtils.isEmpty(s)) {
                if (s.length() < 7) {
                    // 不足7位，千分位显示
                    DecimalFormat decimalFormat = new DecimalFormat(",###");
                    result = decimalFormat.format(Double.parseDouble(s));
                } else {
                    // 7位及以上，以万为单位
                    DecimalFormat decimalFormat = new DecimalFormat("#,###.0");
                    String format = decimalFormat.format(Double.parseDouble(s) / 10000.0);
                    result = format + "万";
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 超过一万 数字展示后面加 w
     *
     * @param value
     * @return
     */
    public static String formatWanShort(String value) {
        // Floors to an integer first; from 5 characters up it divides by 10^4 and floors to one
        // decimal: "123456.7" gives "12.3w". A minus sign counts as a character, so "-1234" gives
        // "-0.2w". Text outside the long range throws NumberFormatException.
        final DecimalFormat decimalFormat = new DecimalFormat("#0");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        String floorValue = decimalFormat.format(Double.parseDouble(value));
        double valueDouble = Long.parseLong(floorValue);
        if (floorValue.length() >= 5) {
            oneDecimalFloor.setRoundingMode(RoundingMode.FLOOR);
            return oneDecimalFloor.format(valueDouble / 10000.0) + "w";
        }
        return new DecimalFormat("#0").format(Double.parseDouble(value)) + "";
    }

    /**
     * 亿 万
     *
     * @param value
     * @return
     */
    public static String formatYiWan(String value) {
        // The branch is chosen by the length of the floored text. Nine or more characters divide
        // by 10^8 with oneDecimal's half-even rounding: "123456789" gives "1.2亿". Seven or eight
        // divide by 10^4 and floor to one decimal: "1234567" gives "123.4w". Shorter values print
        // as whole numbers.
        final DecimalFormat decimalFormat = new DecimalFormat("#0");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        String floorValue = decimalFormat.format(Double.parseDouble(value));
        double valueDouble = Long.parseLong(floorValue);
        if (floorValue.length() >= 9) {
            return formatOneDecimal(valueDouble / 100000000) + "亿";
        } else if (floorValue.length() >= 7) {
            oneDecimalFloor.setRoundingMode(RoundingMode.FLOOR);
            return oneDecimalFloor.format(valueDouble / 10000.0) + "w";
        }
        return new DecimalFormat("#0").format(Double.parseDouble(value)) + "";
    }

    public static long parseLongOrZero(String v) {
        try {
            return Long.parseLong(v);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 四舍五入后限制在 5 到 15 之间，0 保持为 0
     */
    public static String clampToRange(String v) {
        // "3.4" rounds to 3 and becomes 5, "0.4" rounds to 0 and stays 0, "-2" becomes 5, and "20"
        // becomes 15. Unparsable text comes back unchanged, and null comes back as "0".
        try {
            int roundInt = Math.round(Float.parseFloat(v));
            // This branch only keeps 0 out of the clamp to 5 below.
            if (roundInt == 0) {
                roundInt = 0;
            } else if (roundInt < 5) {
                roundInt = 5;
            } else if (roundInt > 15) {
                roundInt = 15;
            }
            return "" + roundInt;
        } catch (Exception e) {
            if (v == null) {
                v = "0";
            }
            return v;
        }
    }

    /**
     * 超过十万 以万为单位显示整数，向下取整
     *
     * @param value
     * @return
     */
    public static String formatWanInt(int value) {
        // No unit is appended: 123456 gives "12". Values below 100000, negatives included, print
        // as is.
        String result;
        if (value < 100000) {
            result = value + "";
        } else {
            BigDecimal bigDecimal = new BigDecimal(value);
            final BigDecimal ten_thousand = new BigDecimal("10000");
            BigDecimal wan = bigDecimal.divide(ten_thousand);
            DecimalFormat df = new DecimalFormat("0");
            df.setRoundingMode(RoundingMode.DOWN);
            result = df.format(wan);
        }
        return result;
    }

    /**
     * 超过一万 显示 w，保留一位小数 向下舍位
     *
     * @param value
     * @return
     */
    public static String formatWanWithSign(long value) {
        // Truncates toward zero to one decimal, then passes through a double: 15000 gives "1.5w",
        // 20000 gives "2.0w", -15678 gives "-1.5w".
        if (value >= 10000) {
            double newValue = Double.parseDouble(BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000)).setScale(1, BigDecimal.ROUND_DOWN).toString());
            return newValue + "w";
        } else if (value <= -10000) {
            double newValue = Double.parseDouble(BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000)).setScale(1, BigDecimal.ROUND_DOWN).toString());
            return newValue + "w";
        } else {
            return value + "";
        }
    }

    /**
     * 超过十万 以万为单位 四舍五入保留一位小数，否则用逗号分隔
     *
     * @param strValue
     * @return
     */
    public static String formatWanChinese(long strValue) {
        // Above 99999 it divides by 10^4 and rounds half-up to one decimal: 125000 gives "12.5万",
        // 100000 gives "10.0万". Smaller values go through formatThousands, so 99999 gives
        // "99,999".
        if (strValue > 99999) {
            BigDecimal value = BigDecimal.valueOf(strValue).divide(BigDecimal.valueOf(10000));
            return Double.parseDouble(value.setScale(1, BigDecimal.ROUND_HALF_UP).toString()) + "万";
        }
        return formatThousands(strValue + "");
    }

    /**
     * 超过一亿 以万为单位 直接向下取整
     *
     * @param value
     * @return
     */
    public static String formatWanDouble(double value) {
        // Only values strictly above 10^8 are converted. Math.floor returns a double, so
        // 123456789.0 gives "12345.0万", and 5.0 gives "5.0".
        if (value > 100000000) {
            return Math.floor(value / 10000) + "万";
        } else {
            return value + "";
        }
    }

    /**
     * 亿，万,和数量
     *
     * @param value
     * @return
     */
    public static String formatYiWanString(String value) {
        // Null or empty text gives "". After flooring, 9 or more characters give 亿 and exactly 8
        // give w, both with half-even rounding: "123456789" gives "1.2亿", "12345678" gives
        // "1234.6w". Shorter values get thousands separators.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        final DecimalFormat decimalFormat = new DecimalFormat("#0");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        value = decimalFormat.format(Double.parseDouble(value));
        double valueDouble = Long.parseLong(value);
        if (value.length() >= 9) {
            return formatOneDecimal(valueDouble / 100000000) + "亿";
        } else if (value.length() >= 8) {
            return formatOneDecimal(valueDouble / 10000) + "w";
        }
        return formatThousands(value);
    }

    /**
     * 功能描述：返回灵活数据小数
     *
     * @param m 数字
     */
    public static String formatFlexFloat(float m) {
        try {
            return flexDecimal.format(m);
        } catch (Exception e) {
            return "0";
        }
    }

    @Nullable
    public static String maskPhone(@NotNull String phone) {
        // Only an 11-character string without five asterisks in a row is masked, with characters 4
        // to 7 replaced: "12345678901" gives "123****8901". A null argument throws.
        if (!phone.contains("*****") && phone.length() == 11)
            return phone.substring(0, 3) + "****" + phone.substring(7);
        return phone;
    }


    /**
     * describe: double 精确 四舍五入 ROUND_HALF_UP 被舍弃部分前面的数值 大于等于 [0.5]时向上入位，否则向下舍位。
     *
     * @param value    double数值
     * @param newScale 保留小数位数
     * @return double数值
     */
    public static double roundDouble(double value, int newScale) {
        // BigDecimal.valueOf rounds the value as written, so roundDouble(2.675, 2) gives 2.68,
        // while Math.round(2.675 * 100) / 100.0 gives 2.67. NaN or infinity throws
        // NumberFormatException.
        BigDecimal b = BigDecimal.valueOf(value);
        return b.setScale(newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 亿 w
     *
     * @param text
     * @return
     */
    public static String formatCountShort(String text) {
        // Truncates by digit count instead of dividing: "123456789" gives "1亿", "12345678" gives
        // "1千万", "56789" gives "5万", "1234" stays "1234".
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        final DecimalFormat decimalFormat = new DecimalFormat("#0");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        text = decimalFormat.format(Double.parseDouble(text));
        if (text.length() >= 9) {
            return text.substring(0, text.length() - 8) + "亿";
        } else if (text.length() >= 8) {
            return text.substring(0, text.length() - 7) + "千万";
        } else if (text.length() >= 5) {
            return text.substring(0, text.length() - 4) + "万";
        }
        return text;
    }

    /**
     * 超过一万 数字展示后面加 w, 保留一位小数 向下舍位
     *
     * @param value
     * @return
     */
    public static String formatWanLong(long value) {
        // Gives the same text as formatWanWithSign and formatWanCompact: 15678 gives "1.5w",
        // -20000 gives "-2.0w".
        String result;
        if (value >= 10000) {
            String value2 = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000)).setScale(1, BigDecimal.ROUND_DOWN).toString();
            double newValue = Double.parseDouble(value2);
            if (!TextUtils.isEmpty(value2)) {
                result = newValue + "w";
            } else {
                result = "";
            }

        } else if (value <= -10000) {
            String value2 = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000)).setScale(1, BigDecimal.ROUND_DOWN).toString();
            double newValue = Double.parseDouble(value2);
            if (!TextUtils.isEmpty(value2)) {
                result = newValue + "w";
            } else {
                result = "";
            }
        } else {
            result = value + "";
        }
        return result;
    }

    /**
     * describe: 以 k、m、b 为单位简写
     * 1000 以内 显示实际数值
     * 其余保留小数点2位，向下舍位
     *
     * @param v
     * @return
     */
    public static String formatCountAbbrev(long v) {
        // Two decimals rounded down; negatives are shown as is. 1500 gives "1.50k", 999999 gives
        // "999.99k", 12345678 gives "12.34m", 2500000000 gives "2.50b".
        BigDecimal b = new BigDecimal(v);
        String abbreviation = "";
        //向下舍位
        DecimalFormat df = new DecimalFormat("#.00");
        // In every unit branch the quotient is at least 1, so "#.00" always prints an integer
        // part.
        df.setRoundingMode(RoundingMode.DOWN);

        if (v < 1000) {
            abbreviation = "" + v;
        } else if (v >= 1000 && v < 1000_000) { //1000-99万
            abbreviation = df.format(b.divide(new BigDecimal("1000"))) + "k";
        } else if (v >= 1000_000 && v < 1000_000_000) { //100万~9.9亿
            abbreviation = df.format(b.divide(new BigDecimal("1000000"))) + "m";
        } else if (v >= 1000_000_000) {
            abbreviation = df.format(b.divide(new BigDecimal("1000000000"))) + "b";
        }

        return abbreviation;
    }

    /**
     * 必须是保留2位小数点
     *
     * @param text
     * @return
     */
    public static String ensureTwoDecimals(String text) {
        // Pads a single decimal and cuts anything past two without rounding: "1.5" gives "1.50",
        // "1.239" gives "1.23", "7" gives "7.00". Exactly "0" and "1." come back unchanged, and a
        // null argument throws.
        if (!text.equals("0")) {
            if (text.contains(".")) {
                String substring = text.substring(text.indexOf("."));
                if (substring.length() == 2) {
                    text = text + "0";
                } else if (substring.length() > 3) {
                    text = text.substring(0, text.indexOf(".")) + text.substring(text.indexOf("."), text.indexOf(".") + 3);
                }
            } else {
                text = text + ".00";
            }
        }
        return text;
    }

    /**
     * float 精确 四舍五入 ROUND_HALF_UP 被舍弃部分前面的数值 大于等于 [0.5]时向上入位，否则向下舍位。
     *
     * @param value    float数值
     * @param newScale 保留小数位数
     * @return float数值
     */
    public static float roundFloat(float value, int newScale) {
        // The float widens to double before BigDecimal.valueOf, so 0.1f enters as
        // 0.10000000149011612 and still rounds to 0.1 at 4 places.
        BigDecimal b = BigDecimal.valueOf(value);
        return b.setScale(newScale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 功能描述：按指定位数 远离零进位
     *
     * @param m 数字
     */
    public static double roundUpDouble(double m, int newScale) {
        // roundUpDouble(1.201, 2) gives 1.21 and roundUpDouble(-1.201, 2) gives -1.21; a value
        // already at that scale is unchanged.
        double d = BigDecimal.valueOf(m).setScale(newScale, BigDecimal.ROUND_UP).doubleValue();
        return d;
    }

    /**
     * Returns the index of the first match, and 0 when nothing matches or the array is empty.
     */
    public static int indexOf(int[] arr, int value) {
        int k = 0;
        for (int i = 0; i < arr.length; i++) {
            if (value == arr[i]) {
                k = i;
                break;
            }
        }
        return k;
    }

    /**
     * 提供精确的减法运算
     *
     * @param v1
     * @param v2
     * @return 两个参数的差
     */
    public static float subtractFloat(float v1, float v2) {
        // Float.toString gives the float's shortest decimal text, so 0.3f minus 0.1f is computed
        // on 0.3 and 0.1, and the exact 0.2 is converted back to float.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }

    /**
     * 超过一万 显示 w，保留一位小数 向下舍位
     *
     * @param value
     * @return
     */
    public static String formatWanCompact(long value) {
        String result = "";
        if (value >= 10000) {
            String value2 = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000)).setScale(1, BigDecimal.ROUND_DOWN).toString();
            double newValue2 = Double.parseDouble(value2);
            if (!TextUtils.isEmpty(value2)) {
                result = newValue2 + "w";
            }
        } else if (value <= -10000) {
            String value2 = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000)).setScale(1, BigDecimal.ROUND_DOWN).toString();
            double newValue2 = Double.parseDouble(value2);
            if (!TextUtils.isEmpty(value2)) {
                result = newValue2 + "w";
            }
        } else {
            result = value + "";
        }

        return result;
    }

    /**
     * 提供精确的加法运算
     *
     * @param v1
     * @param v2
     * @return 两个参数的和
     */
    public static float addFloat(float v1, float v2) {
        // Adds the decimal texts as well, so 0.1f plus 0.2f is summed as exactly 0.3 before
        // conversion back to float.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.add(b2).floatValue();
    }

    /**
     * 截断为1位小数，含 .0 时只保留整数部分
     *
     * @return
     */
    public static String truncateToOneDecimal(String stringText) {

        // A ".0" anywhere drops the whole fraction, so "5.08" and "10.05" give "5" and "10".
        // Otherwise the fraction is cut to one digit without rounding ("4.66" gives "4.6"), and
        // "1.50" gives "1.5".
        if (stringText.contains(".")) {
            // 4.6, 4.66
            if (stringText.contains(".0")) {
                //4.0 ， 5.08
                stringText = stringText.substring(0, stringText.indexOf("."));
            } else {
                //4.6, 4.66
                String substring1 = stringText.substring(stringText.indexOf("."));
                if (substring1.length() == 1) {
                    // 4.
                    stringText = stringText.substring(0, stringText.indexOf("."));
                } else if (substring1.length() > 2) {
                    //4.66
                    stringText = stringText.substring(0, stringText.indexOf(".")) + stringText.substring(stringText.indexOf("."), stringText.indexOf(".") + 2);
                }
            }

        }

        return stringText;
    }

    /**
     * 超过万 以万为单位取整，否则保留整数 5613.4 -> 5613
     *
     * @param strValue
     * @return
     */
    public static String formatWanString(String strValue) {
        // Floors first; at 5 or more characters it keeps only the digits above the last four:
        // "123456" gives "12万".
        if (TextUtils.isEmpty(strValue)) {
            return "";
        }
        final DecimalFormat decimalFormat = new DecimalFormat("#0");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        strValue = decimalFormat.format(Double.parseDouble(strValue));
        if (strValue.length() >= 5) {
            return strValue.substring(0, strValue.length() - 4) + "万";
        } else {
            return strValue;
        }
    }

    /**
     * 超过一万 以 w 为单位取整
     *
     * @param value
     * @return
     */
    public static String formatWanRounded(long value) {
        // df keeps the default half-even rounding: 15000 gives "2w", 25000 gives "2w", 25001 gives
        // "3w".
        String result;
        if (value < 10000) {
            result = value + "";
        } else {
            BigDecimal bigDecimal = BigDecimal.valueOf(value);
            final BigDecimal ten_thousand = new BigDecimal("10000");
            BigDecimal wan = bigDecimal.divide(ten_thousand);
            DecimalFormat df = new DecimalFormat("#0");
            result = df.format(wan) + "w";
        }
        return result;
    }

    /**
     * 未读与角标
     *
     * @param unreadCount
     * @return
     */
    public static String formatBadgeCount(int unreadCount) {
        // Negative counts print as is.
        return unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
    }

    /**
     * 未读与角标
     *
     * @param unreadCount
     * @return
     */
    public static String formatBadgeCount999(int unreadCount) {
        // Counts from 100 to 999 still give "99+"; only counts over 999 give "999+".
        if (unreadCount > 999) {
            return "999+";
        }
        return unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
    }

    /**
     * Divides to one decimal, truncating toward zero, and appends the suffix only when the
     * absolute value is at least ratio: formatRatio(12345, 1000, "k") gives "12.3k", and 999 gives
     * "999". A ratio of 0 throws ArithmeticException.
     */
    public static String formatRatio(int value, int ratio, String suffix) {
        //展示规则，保留1位小数 向下舍位，绝对值不小于 ratio 时带单位
        BigDecimal bigDecimal = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(ratio), 1, BigDecimal.ROUND_DOWN);
        if (value >= ratio) {
            return bigDecimal.doubleValue() + suffix;
        }
        if (value <= -ratio) {
            return bigDecimal.doubleValue() + suffix;
        }
        return value + "";
    }

    /**
     * From 10^8 in absolute value the unit is 亿, otherwise w, with one decimal truncated toward
     * zero: 123456789 gives "1.2亿", 56789 gives "5.6w", -123456 gives "-12.3w".
     */
    public static String formatYiOrWan(long value) {
        String result;
        if (value >= 10000) {
            boolean isYi = value >= YI_UNIT;
            String value2 = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(isYi ? YI_UNIT : 10000L)).setScale(1, BigDecimal.ROUND_DOWN).toString();
            double newValue2 = Double.parseDouble(value2);
            result = newValue2 + (isYi ? "亿" : "w");
        } else if (value <= -10000) {
            boolean isYi = value <= -YI_UNIT;
            String value2 = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(isYi ? YI_UNIT : 10000L)).setScale(1, BigDecimal.ROUND_DOWN).toString();
            double newValue2 = Double.parseDouble(value2);
            result = newValue2 + (isYi ? "亿" : "w");
        } else {
            result = value + "";
        }
        return result;
    }

    /**
     * 去小数点需求
     * decimalType 为 1 时只保留整数；否则 .00 去掉，其余补足或截断为2位小数
     *
     * @return
     */
    public static String trimDecimal(int decimalType, String doubleString) {
        // Type 1 cuts at the point without rounding, so "3.99" gives "3". Otherwise a ".00"
        // anywhere drops the fraction ("2.005" gives "2"), one decimal is padded ("1.9" gives
        // "1.90"), and longer fractions are cut to two ("1.956" gives "1.95").
        if (decimalType == 1) {
            //只保留整数
            if (doubleString.contains(".")) {
                doubleString = doubleString.substring(0, doubleString.indexOf("."));
            }
        } else {
            //1.95, 1.9 ,1.00 ,1.06
            if (doubleString.contains(".00")) {
                //1.00 -> 1
                doubleString = doubleString.substring(0, doubleString.indexOf("."));
            } else if (doubleString.contains(".")) {
                //1.9, 1.06 ,1.95
                String decimalString = doubleString.substring(doubleString.indexOf("."));
                if (decimalString.length() == 2) {
                    // .9
                    doubleString = doubleString + "0";
                } else if (decimalString.length() > 3) {
                    doubleString = doubleString.substring(0, doubleString.indexOf(".")) + decimalString.substring(0, decimalString.indexOf(".") + 3);
                }
            }
        }
        return doubleString;
    }
}
