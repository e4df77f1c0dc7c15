package com.cybetra.yami.ui.live.model;

/**
 * A quick chat phrase of the room.
 */
public class LiveHotWordsBean implements java.io.Serializable {
    public String content;
}
