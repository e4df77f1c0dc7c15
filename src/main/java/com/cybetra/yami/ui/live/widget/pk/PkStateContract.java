package com.cybetra.yami.ui.live.widget.pk;

/**
 * What the PK bar asks of its room: play the result animation (1 win, 2 lose, 3 draw) and learn
 * that the PK state changed (0 none, 1 running, 2 punishment).
 */
public interface PkStateContract {
    void showPkResultAnime(int result);

    void onStateChanged(int flag);
}
