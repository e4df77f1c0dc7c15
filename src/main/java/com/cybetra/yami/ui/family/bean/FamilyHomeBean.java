/*
 * Holds a family's centre data, including its group chat id and leader. familyIdentityType is
 * boxed and can be null, so check it before unboxing.
 */
package com.cybetra.yami.ui.family.bean;

import java.io.Serializable;

/**
 * Family center info (family/center/info). familyIdentityType: 99 leader, 90 deputy, 80 elder.
 */
public class FamilyHomeBean implements Serializable {
    public String familyId;
    public String groupId;
    public String leaderCustomerId;
    public String familyName;
    public String familySign;
    public String familyHeadUrl;
    public Integer familyIdentityType;
}
