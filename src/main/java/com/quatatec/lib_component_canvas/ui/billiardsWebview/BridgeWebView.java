package com.quatatec.lib_component_canvas.ui.billiardsWebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * WebView hosting an H5 room game (billiards). The room gives it the player data (initUserData);
 * the page reads it through the "android" bridge, reports events to the delegate, and is told to
 * join the game with joinGame. userType 1 = the game's owner/player, -1 = watcher.
 */
public class BridgeWebView extends WebView {
    private Gson gson = new Gson();
    private H5GameDelegate delegate;
    private int userType = -1;
    private final Map<String, Object> userData = new LinkedHashMap<>();

    @SuppressLint("SetJavaScriptEnabled")
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void initJsonUtil(Gson gson) {
        this.gson = gson;
    }

    public void setDelegate(H5GameDelegate delegate) {
        this.delegate = delegate;
    }

    public H5GameDelegate getDelegate() {
        return delegate;
    }

    public void initUserData(int gameId, int gameMode, String roomTitle, String roomId, String ownerId, String playerId,
                             String nickName, String headUrl, int userType, int gender) {
        this.userType = userType;
        userData.clear();
        userData.put("gameId", gameId);
        userData.put("gameMode", gameMode);
        userData.put("roomTitle", roomTitle);
        userData.put("roomId", roomId);
        userData.put("ownerId", ownerId);
        userData.put("playerId", playerId);
        userData.put("nickName", nickName);
        userData.put("headUrl", headUrl);
        userData.put("userType", userType);
        userData.put("gender", gender);
    }

    public int getUserType() {
        return userType;
    }

    /**
     * The player data as JSON, what the page asks for through the bridge.
     */
    public String getUserDataJson() {
        return gson.toJson(userData);
    }

    public void joinGame() {
        evaluateJavascript("javascript:window.joinGame && window.joinGame(" + getUserDataJson() + ")", null);
    }
}
