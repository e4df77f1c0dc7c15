/*
 * Foreground color span that also carries the MentionInfo it marks, so mentions can be recovered
 * from the text's spans.
 */
package com.garrolia.pick.im.mention;

import android.text.style.ForegroundColorSpan;

public class MentionForegroundColorSpan extends ForegroundColorSpan {

    private MentionInfo mMentionInfo;

    public MentionForegroundColorSpan(int color, MentionInfo mentionInfo) {
        super(color);
        mMentionInfo = mentionInfo;
    }

    public MentionInfo getMentionInfo() {
        return mMentionInfo;
    }
}
