// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer); a player is a renderer, so this is a plain stand-in:
// how the video is fitted into its view (0 default, 4 full screen crop ...), shared by all players.
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    private static int showType;

    private GSYVideoType() {
    }

    public static void setShowType(int type) {
        showType = type;
    }

}
