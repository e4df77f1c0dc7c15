package com.cybetra.yami.ui.family.bean;

import java.io.Serializable;

/**
 * The family behind a group chat, and the current user's relation to it.
 */
public class ChatGroup2Family implements Serializable {
    private String familyId;
    private String familyName;
    private String familyHeadUrl;
    private Integer relation;

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyHeadUrl() {
        return familyHeadUrl;
    }

    public Integer getRelation() {
        return relation;
    }
}
