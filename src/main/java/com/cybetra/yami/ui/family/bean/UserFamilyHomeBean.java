package com.cybetra.yami.ui.family.bean;

import java.io.Serializable;

/**
 * The family the user belongs to (empty familyId: none).
 */
public class UserFamilyHomeBean implements Serializable {
    public String familyId;
    public String familyName;
    public String familyHeadUrl;
    public String familySign;
    public String levelIcon;
    public Integer totalNum;
    public Long dayPrestige;

    public String getFamilyId() {
        return familyId;
    }
}
