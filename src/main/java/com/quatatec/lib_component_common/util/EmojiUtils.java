/*
 * Converts text to and from a form in which every code point that isEmojiCodePoint accepts becomes
 * &, the count of hex digits, u, :, and the lower-case hex digits, while removeEmoji simply drops
 * such code points. unescapeEmoji also accepts a shorter &u form with exactly four hex digits,
 * which escapeEmoji never writes. Writer and reader share the three char constants, so changing
 * one changes both the format written and the format parsed.
 */
package com.quatatec.lib_component_common.util;

import android.text.TextUtils;

public class EmojiUtils {
    private static final char ESCAPE_START = '&';
    private static final char UNICODE_MARKER = 'u';
    private static final char SEPARATOR = ':';

    public static String escapeEmoji(String input) {
        if (TextUtils.isEmpty(input))
            return input;
        StringBuilder escapedStringBuilder = new StringBuilder(input.length());
        int numCharacters = input.codePointCount(0, input.length());
        int currentOffset = input.offsetByCodePoints(0, 0);
        // endIndex is the char offset where the last code point starts, so the loop reaches it
        // even when that code point is a surrogate pair; null or empty input was already returned
        // unchanged.
        int endIndex = input.offsetByCodePoints(0, numCharacters - 1);

        for (int index = currentOffset; index <= endIndex; index++) {
            int codePoint = input.codePointAt(index);
            if (!isEmojiCodePoint(codePoint)) {
                // The cast cannot lose data, because every code point at or above 0x10000 counts
                // as emoji and only BMP values reach this branch.
                escapedStringBuilder.append((char) codePoint);
            } else {
                String hexValue = Integer.toHexString(codePoint);
                escapedStringBuilder.append(ESCAPE_START);
                escapedStringBuilder.append(hexValue.length());
                escapedStringBuilder.append(UNICODE_MARKER);
                escapedStringBuilder.append(SEPARATOR);
                escapedStringBuilder.append(hexValue);
                // Skips the low surrogate of a pair: 0x1f600 gives hex 1f600 of length 5, written
                // as &5u:1f600, and index grows by (5 - 1) / 4 = 1; a BMP value like 0x2600 has
                // length 4 and adds 0.
                index += (hexValue.length() - 1) / 4;
            }
        }
        return escapedStringBuilder.toString();
    }

    public static String removeEmoji(String string) {
        if (TextUtils.isEmpty(string)) return string;
        int numCharacters = string.codePointCount(0, string.length());
        int currentOffset = string.offsetByCodePoints(0, 0);
        int endIndex = string.offsetByCodePoints(0, numCharacters - 1);
        StringBuilder escapedStringBuilder = new StringBuilder(string.length());
        int unicode;
        // Advances two chars for a supplementary code point, so its low surrogate is never read as
        // a code point on its own.
        for (int index = currentOffset; index <= endIndex; index += Character.isSupplementaryCodePoint(unicode)? 2 : 1) {
            unicode = string.codePointAt(index);
            if(!isEmojiCodePoint(unicode)){
                System.err.println("codepoint:"+Integer.toHexString(unicode));
                escapedStringBuilder.append((char) unicode);
            }
        }

        return escapedStringBuilder.toString();
    }

    public static String unescapeEmoji(String input) {
        if (TextUtils.isEmpty(input))
            return input;
        StringBuilder escapedStringBuilder = new StringBuilder(input.length());
        char[] unescapedCharArray = input.toCharArray();
        // every branch advances index by itself
        outer:
        for (int index = 0; index < unescapedCharArray.length; ) {
            if (unescapedCharArray[index] != ESCAPE_START) {
                escapedStringBuilder.append(unescapedCharArray[index]);
                index++;
            } else if (index + 6 < unescapedCharArray.length) {
                // A count of 4 to 6 matches what escapeEmoji writes; the last test keeps the
                // digits inside the array, e.g. &5u:1f600 at index 0 needs 0 + 4 + 5 = 9, not more
                // than the length.
                if (unescapedCharArray[index + 1] >= '4'
                        && unescapedCharArray[index + 1] <= '6'
                        && unescapedCharArray[index + 2] == UNICODE_MARKER
                        && unescapedCharArray[index + 3] == SEPARATOR
                        && index + 4 + (unescapedCharArray[index + 1] - '0') <= unescapedCharArray.length) {
                    int unicodeNumber = Integer.parseInt(String.valueOf(unescapedCharArray[index + 1]));
                    char[] unicode = new char[unicodeNumber];
                    for (int innerIndex = 0; innerIndex < unicodeNumber; innerIndex++) {
                        // Only lower-case hex is accepted, matching Integer.toHexString; any other
                        // char copies just the & and resumes scanning at the next char, leaving
                        // the rest as plain text.
                        if ((unescapedCharArray[index + 4 + innerIndex] >= '0' &&
                                unescapedCharArray[index + 4 + innerIndex] <= '9') ||
                                (unescapedCharArray[index + 4 + innerIndex] >= 'a' &&
                                        unescapedCharArray[index + 4 + innerIndex] <= 'f') ) {
                            unicode[innerIndex] = unescapedCharArray[index + 4 + innerIndex];
                        } else {
                            escapedStringBuilder.append(unescapedCharArray[index]);
                            index++;
                            continue outer;
                        }
                    }
                    String hexValue = new String(unicode);
                    int unicodeValue = Integer.parseInt(hexValue, 16);
                    // Character.toChars yields two chars for values from 0x10000 up and one
                    // otherwise, restoring the surrogate pair that escapeEmoji collapsed.
                    escapedStringBuilder.append(Character.toChars(unicodeValue));
                    index += 4 + unicodeNumber;

                } else if (unescapedCharArray[index + 1] == UNICODE_MARKER) {
                    char[] unicode = new char[4];
                    for (int innerIndex = 0; innerIndex < 4; innerIndex++) {

                        if ((unescapedCharArray[index + 2 + innerIndex] >= '0' &&
                                unescapedCharArray[index + 2 + innerIndex] <= '9') ||
                                (unescapedCharArray[index + 2 + innerIndex] >= 'a' &&
                                        unescapedCharArray[index + 2 + innerIndex] <= 'f') ) {
                            unicode[innerIndex] = unescapedCharArray[index + 2 + innerIndex];
                        } else {
                            escapedStringBuilder.append(unescapedCharArray[index]);
                            index++;
                            continue outer;
                        }
                    }
                    String hexValue = new String(unicode);
                    int unicodeValue = Integer.parseInt(String.valueOf(hexValue), 16);
                    escapedStringBuilder.append(Character.toChars(unicodeValue));
                    index += 6;
                } else {
                    escapedStringBuilder.append(unescapedCharArray[index]);
                    index++;
                }
            } else {
                escapedStringBuilder.append(unescapedCharArray[index]);
                index++;
            }
        }
        return escapedStringBuilder.toString();
    }

    /**
     * Counts every code point from 0x10000 up as emoji, plus BMP ranges that include spacing and
     * formatting marks, letterlike symbols and lone surrogates; e.g. 0x2122 falls in 0x2100 to
     * 0x214F and is escaped as &4u:2122.
     */
    public static boolean isEmojiCodePoint(int codePoint){
        return (codePoint >= 0x2600 && codePoint <= 0x27BF) // 杂项符号与符号字体
                || codePoint == 0x303D //某些CJK标点符号
                || codePoint == 0x2049
                || codePoint == 0x203C
                || (codePoint >= 0x2000 && codePoint <= 0x200F)
                || (codePoint >= 0x2028 && codePoint <= 0x202F)
                || codePoint == 0x205F
                || (codePoint >= 0x2065 && codePoint <= 0x206F)
                || (codePoint >= 0x2100 && codePoint <= 0x214F)//类字母符号
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)//杂项符号和箭头
                || (codePoint >= 0x2900 && codePoint <= 0x297F)
                || (codePoint >= 0x3200 && codePoint <= 0x32FF)
                || (codePoint >= 0xD800 && codePoint <= 0xDFFF)//高低位替代符保留区域
                || (codePoint >= 0xE000 && codePoint <= 0xF8FF)//私有保留区域
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)//变异选择器
                || codePoint >= 0x10000;//其他类型
    }
}
