/*
 * Shows message text with clickable mentions. setMentionText finds each "@name" run with a pattern
 * and pairs the nth match with the nth MentionInfo in the list. Each paired run gets a
 * ClickAtUserSpan drawn in the mention color. Tapping it forwards its MentionInfo to the
 * OnAtClickListener unless it is the all-members mention. The LinkMovementMethod set in init is
 * what delivers taps to those spans.
 */
package com.garrolia.pick.im.mention;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionTextView extends AppCompatTextView {
    /**
     * Matches "@" followed by one or more CJK ideographs, word characters or hyphens, so a run
     * stops at a space or punctuation.
     */
    public static final String DEFAULT_MENTION_PATTERN = "@[\\u4e00-\\u9fa5\\w\\-]+";

    /**
     * Reused across calls and cleared each time rather than reallocated.
     */
    private SpannableStringBuilder spannableStringBuilder;
    private Pattern mPattern = Pattern.compile(DEFAULT_MENTION_PATTERN);
    private int mMentionTextColor = Color.parseColor("#3681FF");
    private OnAtClickListener mOnAtClickListener;


    public MentionTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public MentionTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMentionText(String content, List<MentionInfo> mentionInfoList) {
        if (spannableStringBuilder == null) {
            spannableStringBuilder = new SpannableStringBuilder();
        }
        content = content == null ? "" : content;
        spannableStringBuilder.clear();
        spannableStringBuilder.append(content);

        Matcher matcher = mPattern.matcher(content);
        int startIndex = 0;
        int endIndex = -1;
        String findStr;
        int indexOfMention = 0;
        while (matcher.find()) {
            findStr = matcher.group();
            // 从上一个@对象的结束位置开始查找，按顺序与mentionInfoList对应
            startIndex = endIndex != -1 ? content.indexOf(findStr, endIndex) : content.indexOf(findStr);
            endIndex = startIndex + findStr.length();

            // A null list, or more matches than entries, leaves the extra matches as plain text.
            // The index still advances, so later pairings stay aligned by position.
            MentionInfo info = mentionInfoList != null && indexOfMention < mentionInfoList.size() ? mentionInfoList.get(indexOfMention) : null;
            if (info != null) {
                ClickAtUserSpan userSpan = new ClickAtUserSpan(info, mMentionTextColor) {
                    @Override
                    public void onClick(View widget) {
                        if (mOnAtClickListener != null &&
                                !MentionInfo.MENTION_ALL_ID.equals(mentionInfo.customerId)) {
                            mOnAtClickListener.onAtClick(mentionInfo);
                        }
                    }
                };
                spannableStringBuilder.setSpan(userSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ++indexOfMention;
        }

        setText(spannableStringBuilder);


    }

    public void setOnAtClickListener(OnAtClickListener onAtClickListener) {
        mOnAtClickListener = onAtClickListener;
    }

    public class ClickAtUserSpan extends ClickableSpan {
        private int color;
        protected MentionInfo mentionInfo;

        public ClickAtUserSpan(MentionInfo mentionInfo, int color) {
            this.color = color;
            this.mentionInfo = mentionInfo;
        }

        @Override
        public void updateDrawState(TextPaint ps) {
            ps.setColor(color);
            // Colors the text without the default link underline.
            ps.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    public interface OnAtClickListener {
        void onAtClick(MentionInfo mentionInfo);
    }
}
