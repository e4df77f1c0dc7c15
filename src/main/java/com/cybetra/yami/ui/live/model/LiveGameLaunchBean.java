/*
 * Holds one game invitation: the ids, the kind, the game and the inviter's name and avatar. Every
 * field has a getter and none has a setter, so values come from deserialization or from direct
 * writes to the fields.
 */
package com.cybetra.yami.ui.live.model;

/**
 * A live-game invitation (type 1 invite, 2 cancelled by the inviter, 3 cancelled for the receiver).
 */
public class LiveGameLaunchBean implements java.io.Serializable {
    public String launchId;
    public String receiveId;
    public int type;
    public boolean fromApi;
    public String gameId;
    public String gameName;
    public String launchNickName;
    public String launchHeadUrl;

    public String getLaunchId() {
        return launchId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    /**
     * Only the three codes in the class comment have a meaning here.
     */
    public int getType() {
        return type;
    }

    public boolean isFromApi() {
        return fromApi;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getLaunchNickName() {
        return launchNickName;
    }

    public String getLaunchHeadUrl() {
        return launchHeadUrl;
    }
}
