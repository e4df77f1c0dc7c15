// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer); a player is a renderer, so this is a plain stand-in:
// the video manager under its obfuscated name: l() = the instance, a(bool) sets and i() reads "muted".
package com.shuyu.gsyvideoplayer;

public class o {
    private static final o INSTANCE = new o();
    private boolean needMute;

    o() {
    }

    public static o l() {
        return INSTANCE;
    }

    public void a(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean i() {
        return needMute;
    }
}
