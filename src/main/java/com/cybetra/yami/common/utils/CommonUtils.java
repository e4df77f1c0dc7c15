package com.cybetra.yami.common.utils;

import android.text.InputFilter;

/**
 * Input filters.
 */
public class CommonUtils {

    /**
     * Drops spaces and line breaks from what is typed or pasted.
     */
    public static InputFilter blankInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            CharSequence part = source.subSequence(start, end);
            String kept = part.toString().replaceAll("\\s", "");
            return kept.length() == part.length() ? null : kept;
        };
    }
}
