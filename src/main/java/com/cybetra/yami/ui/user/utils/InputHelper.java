/*
 * Shared input-field helpers: attaching text watchers that filter, and optionally format, an
 * EditText's text before notifying a listener; building InputFilter arrays for names, plain
 * lengths and four-character digit input; and checking phone numbers. Both watcher classes go
 * through notifyTextChanged into applyTextChange, and differ only in the type flag: 1 turns
 * formatting on, 2 leaves it off.
 */
package com.cybetra.yami.ui.user.utils;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import com.quatatec.niudataplus.NiuData;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.user.widget.CharacterFilter;

import java.util.regex.Pattern;

public class InputHelper {
    /**
     * Receives the same arguments as TextWatcher.onTextChanged, called after filtering and, for
     * type 1, formatting have run.
     */
    public interface TextChangeListener {
        void onTextChanged(CharSequence charSequence, int i, int i1, int i2);
    }

    /**
     * Called on every text change. It initialises NiuData with the application, filters the
     * field's text, formats it only when smsType is 1, and then calls the listener, if one was
     * given, with the original arguments.
     */
    private static void applyTextChange(CharSequence charSequence, int i, int i1, int i2, EditText editText, TextChangeListener textChangeListener, int smsType) {
        NiuData.init(App.getInstance());
        ClickUtils.filterText(charSequence, editText);
        if(smsType == 1) {
        ClickUtils.formatText(charSequence, i, i1, i2, editText);
        }
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(charSequence, i, i1, i2);
        }
    }

    static void notifyTextChanged(Context context, CharSequence charSequence, int i, int i1, int i2, EditText editText, TextChangeListener textChangeListener, int smsType) {
        applyTextChange(charSequence, i, i1, i2, editText, textChangeListener, smsType);
    }


    /**
     * Adds a type 1 watcher, which filters and formats. Each call adds one more watcher, so
     * calling it twice on the same field runs the chain twice per change.
     */
    public static void addFirstWatcher(Context context, EditText editText, InputHelper.TextChangeListener textChangeListener) {
        editText.addTextChangedListener(new FirstInputWatcher(context, editText, textChangeListener));
    }

    /**
     * Type 2: filters but does not format.
     */
    public static void addSecondWatcher(Context context, EditText editText, InputHelper.TextChangeListener textChangeListener) {
        editText.addTextChangedListener(new SecondInputWatcher(context, editText, textChangeListener));
    }

    public static InputFilter[] createNameFilters() {
        // Names are capped at 12 characters and then pass through ClickUtils.nameFilter.
        return new InputFilter[]{new InputFilter.LengthFilter(12), ClickUtils.nameFilter()};
    }

    public static InputFilter[] createLengthFilters(int maxLength) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }

    public static InputFilter[] createPasswordFilters() {
        // At most four characters, each of which must pass CharacterFilter.DigitFilter.
        return new InputFilter[]{new InputFilter.LengthFilter(4), new CharacterFilter.DigitFilter()};
    }


    /**
     * Accepts exactly eleven digits starting with 1: "12345678901" passes, while "23456789012" and
     * any twelve-digit value fail. A null input throws, because Pattern.matcher needs a non-null
     * string.
     */
    public static boolean isValidPhone(String input) {
        String pattern = "^1\\d{10}$";// 11位，第一位以1开头
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(input).matches();// 不考虑大小写
    }
}
