// Stand-in for Qiniu PLDroidPlayer's completion listener (com.pili.pldroid.player.e_2).
package com.pili.pldroid.player;

public interface e_2 {
    void onCompletion();
}
