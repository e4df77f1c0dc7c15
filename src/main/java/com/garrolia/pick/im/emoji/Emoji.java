package com.garrolia.pick.im.emoji;

/**
 * One emoji of the panel: the text it inserts.
 */
public class Emoji {

    private final String text;

    public Emoji(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
