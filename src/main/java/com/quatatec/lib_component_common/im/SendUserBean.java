/*
 * Serializable sender of a room message with three public text fields, read through getters; there
 * are no setters, so values are written to the fields directly.
 */
package com.quatatec.lib_component_common.im;

import java.io.Serializable;

/**
 * The sender carried by a room IM message.
 */
public class SendUserBean implements Serializable {

    public String name;
    public String customerId;
    public String uid;

    public String getName() {
        return name;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getUid() {
        return uid;
    }
}
