package com.cybetra.yami.ui.family.bean;

import java.io.Serializable;

/**
 * A family's recruitment red packet: the family and what is left to draw.
 */
public class DrawRedPackageItemBean implements Serializable {
    public String id;
    public String familyId;
    public String familyName;
    public String familyHeadUrl;
    public String familySign;
    public Integer totalNum;
    public Integer remainNum;
}
