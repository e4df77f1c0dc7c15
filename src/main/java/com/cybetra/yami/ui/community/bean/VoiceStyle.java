/*
 * Defines three int constants for voice-style colours and an empty Type annotation.
 */
package com.cybetra.yami.ui.community.bean;

public interface VoiceStyle {
    int BLUE = 0;
    int WHITE = 1;
    int RED = 2;

    @interface Type {
    }
}
