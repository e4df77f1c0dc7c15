/*
 * Holds the two visibility flags behind plain getters and setters.
 */
package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * Defender / angel visibility settings (1 = shown, 2 = hidden).
 */
public class DefenderVisibleBean extends BaseBean {
    /**
     * An int that is never set is 0, which matches neither the shown value nor the hidden value.
     */
    private int defendVisible;
    private int angelVisible;

    public int getDefendVisible() {
        return defendVisible;
    }

    public void setDefendVisible(int defendVisible) {
        this.defendVisible = defendVisible;
    }

    public int getAngelVisible() {
        return angelVisible;
    }

    public void setAngelVisible(int angelVisible) {
        this.angelVisible = angelVisible;
    }
}
