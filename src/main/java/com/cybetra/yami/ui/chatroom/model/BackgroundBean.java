package com.cybetra.yami.ui.chatroom.model;

import java.io.Serializable;

/**
 * A room's background: a picture and optionally an SVGA animation.
 */
public class BackgroundBean implements Serializable {
    public String bgUrl;
    public String bgUrlSvga;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getBgUrlSvga() {
        return bgUrlSvga;
    }
}
