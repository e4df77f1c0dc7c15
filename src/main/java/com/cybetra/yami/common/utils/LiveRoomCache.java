package com.cybetra.yami.common.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * What the live rooms keep between rooms while the app runs: the order of rooms swiped through,
 * the room the media engine was in before, and the user's chat bubbles.
 */
public class LiveRoomCache {

    private static LiveRoomCache instance;

    private final ArrayList<String> localRoomIds = new ArrayList<>();
    private String previousRoomId;
    private final List<Object> myBubbles = new ArrayList<>();

    public static synchronized LiveRoomCache getInstance() {
        if (instance == null) {
            instance = new LiveRoomCache();
        }
        return instance;
    }

    public ArrayList<String> getLocalRoomIds() {
        return localRoomIds;
    }

    public String getPreviousRoomId() {
        return previousRoomId;
    }

    public void setPreviousRoomId(String previousRoomId) {
        this.previousRoomId = previousRoomId;
    }

    public void saveMyBubbles(Context context, List<?> list) {
        myBubbles.clear();
        myBubbles.addAll(list);
    }
}
