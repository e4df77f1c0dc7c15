package com.quatatec.plus.statistic.media;

import com.quatatec.mediaEngine.bean.MediaInfo;
import com.cybetra.yami.ui.live.model.CurrentLiveInfoBean;

/**
 * The media engine's room description for watching a live room (as audience, stream open).
 */
public class MediaInfoFactory {

    public static MediaInfo create(CurrentLiveInfoBean liveInfo, String sourcePage) {
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setRoomId("" + liveInfo.roomId);
        mediaInfo.setMLiveUid("" + liveInfo.anchorUid);
        mediaInfo.setMHeadPortraitUrl(liveInfo.headPortraitUrl);
        mediaInfo.setMClientRole(2);
        mediaInfo.setOpenStream(true);
        return mediaInfo;
    }
}
