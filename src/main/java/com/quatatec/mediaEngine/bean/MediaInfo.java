/*
 * Holds the settings a media engine reads for a room and the state it writes back, with plain
 * getters and setters and no checks. In the shown engine, the context and app id are read once
 * when the RTC engine is first created, the role is read on each join, and roomId, isOpenStream
 * and muteLocalStream are written from join, leave and mute calls.
 */
package com.quatatec.mediaEngine.bean;

import android.content.Context;

/**
 * What the engine needs for a room: the room (channel) id, the user's role and uid, and the
 * state the engine reports back (isOpenStream, muteLocalStream).
 */
public class MediaInfo {
    /**
     * Read only when the RTC engine is first created; changing it afterwards does not affect an
     * engine that already exists.
     */
    private String appId;
    private Context context;
    private boolean debug;
    /**
     * Overwritten with the channel name when a join succeeds.
     */
    private String roomId;
    /**
     * 1 = on the mic (broadcaster), 2 = listener (audience).
     */
    private int mClientRole = 2;
    /**
     * 1 = BasicMediaEngine, 2 = AdvancedMediaEngine.
     */
    private int mEngineType = 1;
    private int mRoomMode;
    private String mLiveUid;
    private String mHeadPortraitUrl;
    private boolean bypassPush;
    /**
     * True while the engine is in the room's channel.
     */
    private boolean isOpenStream;
    /**
     * Set before the RTC mute call runs, so it records the request even when that call returns an
     * error.
     */
    private boolean muteLocalStream;
    private MediaMusicInfo mediaMusicInfo;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public int getMClientRole() { return mClientRole; }
    public void setMClientRole(int mClientRole) { this.mClientRole = mClientRole; }
    public int getMEngineType() { return mEngineType; }
    public void setMEngineType(int mEngineType) { this.mEngineType = mEngineType; }
    public int getMRoomMode() { return mRoomMode; }
    public void setMRoomMode(int mRoomMode) { this.mRoomMode = mRoomMode; }
    public String getMLiveUid() { return mLiveUid; }
    public void setMLiveUid(String mLiveUid) { this.mLiveUid = mLiveUid; }
    public String getMHeadPortraitUrl() { return mHeadPortraitUrl; }
    public void setMHeadPortraitUrl(String mHeadPortraitUrl) { this.mHeadPortraitUrl = mHeadPortraitUrl; }
    public boolean isBypassPush() { return bypassPush; }
    public void setBypassPush(boolean bypassPush) { this.bypassPush = bypassPush; }
    public boolean isOpenStream() { return isOpenStream; }
    public void setOpenStream(boolean openStream) { this.isOpenStream = openStream; }
    public boolean getMuteLocalStream() { return muteLocalStream; }
    public void setMuteLocalStream(boolean muteLocalStream) { this.muteLocalStream = muteLocalStream; }
    public MediaMusicInfo getMediaMusicInfo() { return mediaMusicInfo; }
    public void setMediaMusicInfo(MediaMusicInfo mediaMusicInfo) { this.mediaMusicInfo = mediaMusicInfo; }
}
