/*
 * Serializable wrapper for a server response: a return code, a message, a timestamp and a typed
 * data payload. The errorMsg and returnCode accessors read and write the message and code fields.
 */
package com.cybetra.yami.common.base;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    public T data;
    private String code;
    private String message;
    private long timestamp;

    public T getData() {
        return data;
    }

    public String getErrorMsg() {
        return message;
    }

    public String getReturnCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.message = errorMsg;
    }

    public void setReturnCode(String returnCode) {
        this.code = returnCode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Includes every field, so the payload appears through its own toString, or as null.
        return "BaseResponse{" +
                "code='" + code + '\'' +
                ", timestamp=" + timestamp +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
