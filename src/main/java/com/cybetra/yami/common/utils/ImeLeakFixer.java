/*
 * Uses reflection to set InputMethodManager's mLastSrvView field to null for the given context, so
 * the manager no longer holds the last view it served.
 */
package com.cybetra.yami.common.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class ImeLeakFixer {
    /**
     * Cached after the first successful lookup, so later calls skip getDeclaredField.
     */
    private static Field lastSrvViewField = null;
    private static boolean access = true;

    public static void fixLeak(Context context) {
        if (!access) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mLastSrvView"};
        for (int i = 0; i < arr.length; i++) {
            // getDeclaredField throws rather than returning null when the field is absent; the
            // catch prints the error, and the next call tries the lookup again.
            try {
                if (lastSrvViewField == null) {
                    lastSrvViewField = imm.getClass().getDeclaredField(arr[i]);
                }
                if (lastSrvViewField == null) {
                    access = false;
                }
                if (lastSrvViewField != null) {
                    lastSrvViewField.setAccessible(true);
                    lastSrvViewField.set(imm, null);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
