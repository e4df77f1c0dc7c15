package com.quatatec.lib_component_common.im;

import java.io.Serializable;

/**
 * Base of the room IM message beans: the message type code and the room (target) it belongs to.
 */
public class BaseBean implements Serializable {

    public int type;
    public String targetId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
