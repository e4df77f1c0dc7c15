package com.garrolia.pick.im.model.privatechat;

/**
 * Description: 家族解散
 */

public class FamilyDismissEntity {

    /**
     * Both ids are public and start null. Nothing here checks that they are set.
     */
    public String familyId;         // 家族ID
    public String groupId;          // 家族im群组ID
}
