package com.garrolia.pick.im.emoji;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared emoji list of the input panels: the Unicode emoticons block, filled on first load.
 */
public class EmojiManager {

    private static final List<Emoji> EMOJIS = new ArrayList<>();

    public static List<Emoji> getEmojis() {
        return EMOJIS;
    }

    public static void init(Context context) {
        load(context);
    }

    public static synchronized void load(Context context) {
        if (!EMOJIS.isEmpty()) {
            return;
        }
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            EMOJIS.add(new Emoji(new String(Character.toChars(codePoint))));
        }
    }
}
