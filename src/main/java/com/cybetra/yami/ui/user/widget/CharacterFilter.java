/*
 * Android InputFilter that strips, from newly inserted text, characters a subclass's isAllowed
 * rejects, or keeps them when built with keepInvalid. Each filter pass calls onFilterStart first
 * and onFilterEnd last. In between it calls onRejected for every disallowed character in the text
 * the edit would produce: the kept part of dest before the edit, the inserted source, and the kept
 * part after it. Subclasses can use these hooks to count or report invalid input in one batch.
 */
package com.cybetra.yami.ui.user.widget;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public abstract class CharacterFilter implements InputFilter {
    /**
     * Set only by the constructor; when true, invalid source characters are reported but left in
     * place, and filter returns null.
     */
    private boolean keepInvalid;

    CharacterFilter() {
        this(false);
    }

    CharacterFilter(boolean keepInvalid) {
        this.keepInvalid = keepInvalid;
    }

    public abstract boolean isAllowed(char c);

    /**
     * 处理出现的无用字符
     *
     * @param c 字符
     */
    public void onRejected(char c) {
    }

    public void onFilterStart() {
    }

    public void onFilterEnd() {
    }

    public static class DigitFilter extends CharacterFilter {

        @Override
        public boolean isAllowed(char c) {
            return '0' <= c && c <= '9';
        }
    }

    public static class AlphanumericFilter extends CharacterFilter {

        @Override
        public boolean isAllowed(char c) {
            return '0' <= c && c <= '9'
                    || 'a' <= c && c <= 'z'
                    || 'A' <= c && c <= 'Z';
        }
    }

    /**
     * source 有些字符可以删除
     * source——要插入的字符串
     * start-要插入的字符串起始下标
     * end-要插入的字符串结束下标
     * dest-要被插入字符串
     * dstart-即将插入代替字符的开始位置，若进行的是删除操作则Dstart等于Dend
     * dend-即将替换字符的结束位置，从0开始计算
     *
     * @return 过滤后的字符串, 无需修改时为 null
     */
    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {
        onFilterStart();
        for (int i = 0; i < dstart; i++) {
            char c = dest.charAt(i);
            if (!isAllowed(c)) {
                onRejected(c);
            }
        }

        SpannableStringBuilder ssb = null;

        // j is the next index in ssb, and a deleted character does not advance it. Example:
        // DigitFilter on "a1b2" creates ssb at 'a' and deletes index 0; '1' moves j to 1; 'b' is
        // then deleted at index 1, giving "12".
        int j = 0;
        for (int i = start; i < end; i++){
            char c = source.charAt(i);
            if (isAllowed(c)) {
                j++;
                continue;
            }
            if (keepInvalid) {
                j++;
            } else {
                if (ssb == null) {
                    ssb = new SpannableStringBuilder(source, start, end);
                    j = i - start;
                }
                ssb.delete(j, j + 1);
            }

            onRejected(c);
        }

        for (int i = dend, l = dest.length(); i < l; i++){
            char c = dest.charAt(i);
            if (!isAllowed(c)) {
                onRejected(c);
            }
        }

        onFilterEnd();
        return ssb;
    }

}
