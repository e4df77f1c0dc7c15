/*
 * Wraps a system push entity together with an offline flag.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

public class SystemPushCarryOffLineEntity implements Serializable {

    public SystemPushEntity systemPushEntity;            //系统推送消息内容

    public boolean offline;                             //是否为离线消息

    /**
     * Stores the given reference as is, without copying or null checks.
     */
    public SystemPushCarryOffLineEntity(SystemPushEntity systemPushEntity, boolean offline){
        this.systemPushEntity = systemPushEntity;
        this.offline = offline;
    }

}
