/*
 * Pairs a family id with its group id in public fields.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

public class FamilyDismissEntity implements Serializable {
    public String familyId; //解散的家族ID
    public String groupId;  // 家族群ID
}
