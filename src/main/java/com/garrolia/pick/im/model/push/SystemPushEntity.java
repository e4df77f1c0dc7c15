/*
 * Generic holder for one system push message: operation type, business type, message text, a
 * payload of caller-chosen type T, and a timestamp.
 */
package com.garrolia.pick.im.model.push;

import org.jetbrains.annotations.NotNull;

public class SystemPushEntity<T> {

    /*
     * 操作类型
     * */
    public String type;
    /*
     * 业务类型
     * */
    public String bizType;
    /*
     * push消息文案
     * */
    public String content;
    /*
     * 推送内容
     * */
    public T msgContent;
    public long timestamp;

    @NotNull
    @Override
    public String toString() {
        // Renders all five fields for logging; msgContent uses its own toString, and a null field
        // prints as null.
        return "SystemPushEntity{" +
                "type='" + type + '\'' +
                ", bizType='" + bizType + '\'' +
                ", content='" + content + '\'' +
                ", msgContent=" + msgContent +
                ", timestamp=" + timestamp +
                '}';
    }
}
