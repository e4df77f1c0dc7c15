package com.cybetra.yami.ui.community.model;

import com.cybetra.yami.common.base.BaseBean;

/** One picture, video or voice clip of a dynamic. */
public class CmrResourceItemModel extends BaseBean {
    public String url;
    public String thumbnailUrl;
    /** height / width of the picture or video; 0 when unknown */
    public double imgProportion;
    /** seconds, voice clips only */
    public int voiceTime;
}
