package com.garrolia.pick.im.emoji;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

/**
 * Puts emoji into and takes them out of an input field at its cursor.
 */
public class EmojiUtils {

    public static void insertEmoji(EditText editText, Emoji emoji) {
        if (editText == null || emoji == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), emoji.getText());
    }

    /**
     * Deletes the selection, or else the one character (a whole surrogate pair) before the cursor.
     */
    public static void deleteEmoji(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        if (start < 0 || end < 0) {
            return;
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (end > 0) {
            text.delete(Character.offsetByCodePoints(text, end, -1), end);
        }
    }
}
