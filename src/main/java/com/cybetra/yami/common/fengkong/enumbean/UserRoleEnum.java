package com.cybetra.yami.common.fengkong.enumbean;

/**
 * Role of the sender of a message checked by the content-risk client; the code names no roles.
 */
public enum UserRoleEnum {
}
