/*
 * Static helpers shared across screens: click checks forwarded to ClickThrottle, a lazily made
 * main-thread Handler, the process name looked up by pid, and text-field helpers. The filter and
 * watcher helpers come under several names, and each of them reaches one of emojiInputFilter,
 * filterInput, formatInput or applyInputStyle.
 */
package com.cybetra.yami.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cybetra.yami.common.listener.SimpleTextWatcher;
import com.quatatec.lib_component_common.util.ClickThrottle;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Click debouncing (kept in ClickThrottle), input helpers for name and phone fields, the process
 * name and a main-thread post.
 */
public class ClickUtils {

    /**
     * This is made by init or by the first postDelayed, so callers need not call init first.
     */
    private static Handler mainHandler;

    public static void init() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts the click guard's window at start-up: a click within 800 ms of it is ignored.
     */
    public static void initGuard() {
        ClickThrottle.isFastClickWithin(0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (mainHandler == null) {
            init();
        }
        // Runs runnable on the main thread after delayMillis, whatever thread posts it.
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static boolean isFastClick() {
        return ClickThrottle.isFastClick();
    }

    public static boolean isFastClick(long period) {
        return ClickThrottle.isFastClickWithin(period);
    }

    public static boolean isFastDoubleClick() {
        return ClickThrottle.isFastDoubleClick();
    }

    public static String getProcessName(Context context) {
        return getProcessName(context, android.os.Process.myPid());
    }

    public static String getProcessName(int pid) {
        return getProcessName(ContextHolder.getContext(), pid);
    }

    /**
     * Returns null when no context is given or no running process has the pid; ContextHolder must
     * be set up before the pid-only overload can find anything.
     */
    private static String getProcessName(Context context, int pid) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list is handled the same as the pid not being found.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // There is nothing to hide when no view has focus.
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isValidPhone(String phone) {
        // Only an 11-digit string starting with 1 passes: "13812345678" does, while "138 1234
        // 5678" from formatInput fails until its spaces are removed.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    /**
     * 1 to 10 characters.
     */
    public static boolean isValidNickName(String nickName) {
        // This counts UTF-16 chars, so a character outside the basic plane uses two of the ten.
        return nickName != null && nickName.length() >= 1 && nickName.length() <= 10;
    }

    private static boolean isEmoji(int codePoint) {
        int type = Character.getType(codePoint);
        // Besides the emoji block, OTHER_SYMBOL also catches signs such as © and ™. SURROGATE only
        // matches a lone surrogate, because codePointAt joins valid pairs.
        return type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                || (codePoint >= 0x1F000 && codePoint <= 0x1FAFF);
    }

    private static String removeEmoji(CharSequence source) {
        StringBuilder sb = new StringBuilder();
        String s = source.toString();
        // Steps by whole code points, so a surrogate pair is kept or dropped together.
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (!isEmoji(cp)) {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /**
     * Input filter dropping emoji from what is typed or pasted.
     */
    public static InputFilter emojiInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            CharSequence part = source.subSequence(start, end);
            String kept = removeEmoji(part);
            // Returning null keeps the typed text as it is; a shorter string replaces it, so "hi"
            // followed by a smiley becomes "hi".
            return kept.length() == part.length() ? null : kept;
        };
    }

    public static InputFilter getNickNameFilter() {
        return emojiInputFilter();
    }

    public static InputFilter createInputFilter() {
        return emojiInputFilter();
    }

    public static InputFilter nameFilter() {
        return emojiInputFilter();
    }

    /**
     * Takes emoji out of the field's text, keeping the cursor at the end of what stays.
     */
    public static void filterInput(CharSequence s, EditText editText) {
        if (s == null || editText == null) {
            return;
        }
        String kept = removeEmoji(s);
        // Text is set only when something was removed. setText fires the field's watchers again,
        // and on that pass nothing is removed, so the cycle stops.
        if (kept.length() != s.length()) {
            editText.setText(kept);
            editText.setSelection(kept.length());
        }
    }

    public static void filterText(CharSequence s, EditText editText) {
        filterInput(s, editText);
    }

    public static void handleText(CharSequence s, EditText editText) {
        filterInput(s, editText);
    }

    /**
     * Shows a phone number as "138 1234 5678" while it is typed; readers strip the spaces.
     */
    public static void formatInput(CharSequence s, int start, int before, int count, EditText editText) {
        if (s == null || editText == null) {
            return;
        }
        // Only spaces are stripped, so any other character stays and is grouped as if it were a
        // digit.
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before index 3 and index 7: "13812345678" gives "138 1234 5678".
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        // As in filterInput, the rewritten text already matches its own format, so the call that
        // setText triggers changes nothing. The cursor goes to the end even when the edit was made
        // in the middle.
        if (!formatted.equals(s.toString())) {
            editText.setText(formatted);
            editText.setSelection(formatted.length());
        }
    }

    public static void formatText(CharSequence s, int start, int before, int count, EditText editText) {
        formatInput(s, start, before, count, editText);
    }

    public static void handleTextChange(CharSequence s, int start, int before, int count, EditText editText) {
        formatInput(s, start, before, count, editText);
    }

    /**
     * Type "1": the field's text shows bold while it holds text.
     */
    public static void applyInputStyle(String type, EditText editText) {
        if (editText != null && TextUtils.equals("1", type)) {
            // Applied once for the current text, then again after every change.
            updateBold(editText);
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateBold(editText);
                }
            });
        }
    }

    private static void updateBold(EditText editText) {
        // Checks the field's current text, not the text passed to the watcher.
        editText.setTypeface(editText.length() > 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static void configureEditText(String type, EditText editText) {
        applyInputStyle(type, editText);
    }
}
