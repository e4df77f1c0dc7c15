package com.garrolia.pick.im.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field of the chat input bar; emoji are plain text in it.
 */
public class EmojiIconEditText extends AppCompatEditText {

    public EmojiIconEditText(Context context) {
        super(context);
    }

    public EmojiIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiIconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
