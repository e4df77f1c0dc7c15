/*
 * Shows text folded to a few lines with a coloured "全文" suffix, and unfolds it on any tap of the
 * view. setContentText stores the text and folds it. show() rebuilds the spanned text each time
 * from content, expanded, closeInNewLine and the two colours, so a colour or placement setter
 * takes effect at the next setContentText or tap. The view is its own click listener, and onClick
 * only flips expanded and redraws.
 */
package com.cybetra.yami.ui.community.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text shown in at most maxLines lines with a "全文" suffix; a tap expands it (with "收起" to fold it
 * again, on a new line when setCloseInNewLine(true)).
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    private static final String OPEN_SUFFIX = "全文";
    private static final String CLOSE_SUFFIX = "收起";
    private CharSequence content = "";
    private int collapsedLines = 3;
    private boolean expanded;
    private boolean closeInNewLine;
    private int openSuffixColor = 0xFF000000;
    private int closeSuffixColor = 0xFF000000;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Keeps the caller's limit as the folded height. show() calls super.setMaxLines, so
        // raising the limit while expanded does not overwrite this value.
        collapsedLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setHasAnimation(boolean hasAnimation) {
        // expanding and folding are immediate here
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        this.openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        this.closeSuffixColor = color;
    }

    public void setContentText(CharSequence text) {
        content = text == null ? "" : text;
        // Each new text starts folded, even if the previous one was expanded.
        expanded = false;
        show();
    }

    private void show() {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        if (expanded) {
            super.setMaxLines(Integer.MAX_VALUE);
            sb.append(closeInNewLine ? "\n" : " ");
            int start = sb.length();
            sb.append(CLOSE_SUFFIX);
            sb.setSpan(new ForegroundColorSpan(closeSuffixColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setEllipsize(null);
        } else {
            super.setMaxLines(collapsedLines);
            // The end ellipsis still covers text under the character threshold that wraps past the
            // line limit; such text gets no "全文" suffix.
            setEllipsize(TextUtils.TruncateAt.END);
            // Folding is judged by character count, about 20 characters per line, not by the
            // measured layout. With 3 lines, text longer than 60 characters is cut at 56, and "… "
            // plus "全文" bring it back to exactly 60.
            if (content.length() > collapsedLines * 20) {
                // cut the text so the suffix falls inside the collapsed lines, not after the ellipsis
                sb.replace(collapsedLines * 20 - OPEN_SUFFIX.length() - 2, sb.length(), "… ");
                int start = sb.length();
                sb.append(OPEN_SUFFIX);
                sb.setSpan(new ForegroundColorSpan(openSuffixColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(sb);
    }

    @Override
    public void onClick(View v) {
        // Any tap on the view toggles, including taps on text short enough to show no suffix.
        expanded = !expanded;
        show();
    }
}
