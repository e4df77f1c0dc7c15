package com.cybetra.yami.common.emq.model;

import java.io.Serializable;

/**
 * A room-wide "plane" gift marquee of a wedding room, posted on EVENT_WEDDING_GLOBAL_PLANE_GIFT; the
 * live room queues it and hands it to its marquee view.
 */
public class GlobalPlanePmdBean implements Serializable {
}
