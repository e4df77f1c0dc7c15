package com.cybetra.yami.ui.user.bean;

/**
 * One bottom tab sent by the server: its title and the URL of its SVGA icon.
 */
public class AppTabBean {
    public String name;
    public String iconUrl;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
