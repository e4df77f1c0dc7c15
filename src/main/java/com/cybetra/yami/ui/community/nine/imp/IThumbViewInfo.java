package com.cybetra.yami.ui.community.nine.imp;

import android.graphics.Rect;
import android.os.Parcelable;

/** A picture the preview pages through: its address and where its thumbnail sits on screen (may be null). */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();
}
