package com.cybetra.yami.ui.msg.bean;

import java.util.List;

/**
 * Extended data of a Zego room stream update: why the streams were deleted.
 */
public class ZeGoRoomStreamUpdateExtendedDataBean {
    public List<ExtendedDataBean> stream_delete_reason;

    public static class ExtendedDataBean {
        public String description;
    }
}
