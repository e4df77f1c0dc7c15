/*
 * Puts text in a TextView and makes the first match of a substring call back when it is tapped.
 */
package com.cybetra.yami.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Shows text in a TextView with one part of it tappable.
 */
public class ClickableTextHelper {

    public interface OnSpanClickListener {
        void onClick();
    }

    /**
     * Sets fullText on textView; the first occurrence of clickablePart calls listener when tapped.
     */
    public static void makeClickableText(Context context, String fullText, TextView textView, String clickablePart,
                                         OnSpanClickListener listener) {
        if (textView == null || fullText == null) {
            return;
        }
        SpannableString text = new SpannableString(fullText);
        // A null or absent clickablePart leaves start at -1, so the text is shown with no tappable
        // part.
        int start = clickablePart == null ? -1 : fullText.indexOf(clickablePart);
        if (start >= 0) {
            // The span runs from start to start plus the part's length: "Read the Terms" with
            // "Terms" spans 9 to 14. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside
            // the span.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            }, start, start + clickablePart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
