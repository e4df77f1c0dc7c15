package com.cybetra.yami.chat.voice;

import android.graphics.PointF;

/**
 * Callback that receives one PointF per event.
 */
public interface PointListener {
    void onPoint(PointF point);
}
