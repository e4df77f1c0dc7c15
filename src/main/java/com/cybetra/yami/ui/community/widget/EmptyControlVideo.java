package com.cybetra.yami.ui.community.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cybetra.yami.ui.community.bean.DynamicItemModel;

/** The list video player of the dynamics feed: VideoDetailsControlVideo that holds the dynamic it plays. */
public class EmptyControlVideo extends VideoDetailsControlVideo {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setData(DynamicItemModel item) {
        dynamicItem = item;
    }

    public DynamicItemModel getItem() {
        return dynamicItem;
    }
}
