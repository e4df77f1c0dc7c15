package com.quatatec.lib_component_common.im;

/**
 * Custom message type codes of the live room IM.
 */
public enum ChatRoomMessageType {
    LIVE_GAME(600);      // 直播间小游戏（猜拳、骰子）

    private final int type;

    ChatRoomMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
