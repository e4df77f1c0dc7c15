/*
 * Holds the server's newest version data, read through getters only.
 */
package com.cybetra.yami.ui.home.bean;

import java.io.Serializable;

/**
 * The newest app version the server offers.
 */
public class AppVersionBean implements Serializable {
    private String appVersion;
    private String updateUrl;
    private String updateDescription;
    /**
     * There are no setters, so these fields can only be filled by reflection-based mapping or
     * deserialization; otherwise they stay null or 0.
     */
    private int forceUpdate;

    public String getAppVersion() {
        return appVersion;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
