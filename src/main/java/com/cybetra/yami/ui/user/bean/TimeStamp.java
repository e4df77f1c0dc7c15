/*
 * Carries a single long timestamp as a BaseRouteBean subtype.
 */
package com.cybetra.yami.ui.user.bean;

import com.almefen.applicaton.route.bean.BaseRouteBean;

public class TimeStamp extends BaseRouteBean {

    /**
     * timestamp : 1521713792285
     */

    public long timestamp;
}
