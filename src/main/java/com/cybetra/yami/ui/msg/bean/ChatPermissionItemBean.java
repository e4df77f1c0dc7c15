/*
 * Describes one chat permission entry, with an icon resource id, a locked flag, and title and
 * subtitle text, all set by the constructor.
 */
package com.cybetra.yami.ui.msg.bean;

public class ChatPermissionItemBean {

    public int permissionIconResId;
    public boolean isLock;
    public String title;
    public String subTitle;

    public ChatPermissionItemBean(int permissionIconResId, boolean isLock, String title, String subTitle) {
        this.permissionIconResId = permissionIconResId;
        this.isLock = isLock;
        this.title = title;
        this.subTitle = subTitle;
    }
}
