package com.garrolia.pick.im.model.privatechat;

/**
 * Description:  家族成员退出im群组
 */

public class KIckFamilyMemberEntity {

    /**
     * Same shape as FamilyDismissEntity. Both ids start null and are unchecked.
     */
    public String familyId;         // 家族ID
    public String groupId;          // 家族im群组ID
}
