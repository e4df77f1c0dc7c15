/*
 * Carries family-join guidance data: a type code, a minimum experience stored as a double, the
 * family's avatar, name and string id, and a target user's avatar.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class GuideJoinFamilyBean extends BaseBean {

    /**
     * type : 0
     * minExperience : 30
     * familyHeadUrl : dfdfd
     * familyName : sdfgggg
     * familyId : 86798
     */

    public int type;
    public double minExperience;
    public String familyHeadUrl;
    public String familyName;
    public String familyId;
    public String targetUserHeadUrl;
}
