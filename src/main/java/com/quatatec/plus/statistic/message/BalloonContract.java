package com.quatatec.plus.statistic.message;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * The room's balloon strip: balloons that gifts and messages let fly.
 */
public interface BalloonContract {
    void addBalloon(BaseBean balloon);
}
