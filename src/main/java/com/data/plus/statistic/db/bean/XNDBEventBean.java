/*
 * Room entity row storing one event's text alongside its code, type and url, keyed by an id Room
 * generates on insert. The two constructors leave id at 0 and the setters let Room fill each
 * column when reading rows.
 */
package com.data.plus.statistic.db.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * <p>
 * 描述：需要存储的埋点数据类
 * </p>
 */
@Entity
public class XNDBEventBean {
    /**
     * Left at 0 by both constructors; with autoGenerate Room treats 0 as unset and assigns a new
     * id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String event;
    public String event_code;
    public String event_type;
    public String url;

    public XNDBEventBean() {
    }

    /**
     * The argument order differs from the field order: url comes first and event last, so callers
     * must pass them in that order.
     */
    public XNDBEventBean(String url, String eventType, String eventCode, String event) {
        this.url = url;
        this.event_type = eventType;
        this.event_code = eventCode;
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    public String getEvent_code() {
        return event_code;
    }

    public String getEvent_type() {
        return event_type;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEvent_code(String event_code) {
        this.event_code = event_code;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
