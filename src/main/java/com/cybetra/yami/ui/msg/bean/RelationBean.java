package com.cybetra.yami.ui.msg.bean;

import java.io.Serializable;

/**
 * The current user's relation to a chat peer: following, peer live, peer on a mic.
 */
public class RelationBean implements Serializable {
    public int attenFlag;
    public int liveFlag;
    public int onMacFlag;
}
