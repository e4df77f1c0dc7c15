/*
 * Serializable carrier for the common fields of an MQ message (business description, business
 * type, a notify flag and a target), each read and written through a plain getter and setter.
 */
package com.cybetra.yami.common.base;

import java.io.Serializable;

/**
 * @description MQ消息基类
 */
public class BaseMQBean implements Serializable {

    private String bizDesc;  //业务描述
    private String bizType;  //业务类型
    /**
     * Defaults to false when never set.
     */
    private boolean notify;  //是否通知
    private String target;   //目标

    public String getBizDesc() {
        return bizDesc;
    }

    public String getBizType() {
        return bizType;
    }

    public String getTarget() {
        return target;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
