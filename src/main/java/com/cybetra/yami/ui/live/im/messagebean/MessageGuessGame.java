package com.cybetra.yami.ui.live.im.messagebean;

import com.quatatec.lib_component_common.im.BaseBean;

/**
 * Room IM game message: play type 1 rock-paper-scissors (roll 1-3), 2 dice (roll 1-6).
 */
public class MessageGuessGame extends BaseBean {
    public int playType;
    public int roll;
}
