/*
 * Pairs a family id with a group id in public Serializable fields.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

/**
 * 将成员踢出家族群组的推送消息实体
 */
public class KIckFamilyMemberEntity implements Serializable {
    public String familyId; // 目标家族的id
    public String groupId; // 家族群id
}
