package com.cybetra.yami.ui.family.bean;

import java.io.Serializable;

/**
 * One row of the family ranking. relation: 0 may apply, 1 applied, 2 member.
 */
public class FamilyRankingBean implements Serializable {
    public String familyId;
    public String familyHeadUrl;
    public String familyName;
    public String levelIcon;
    public Integer totalNum;
    public Long prestige;
    public String familySign;
    public int relation;
    public String groupId;
}
