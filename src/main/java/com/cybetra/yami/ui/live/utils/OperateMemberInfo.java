package com.cybetra.yami.ui.live.utils;

import java.io.Serializable;

/**
 * A manager's action on a room member: type 1/5/9/13 ban (with a choice of duration), 3 mute
 * (with a choice), 4/6/7/8/10/11/12 done at once (kick, set/unset manager, ...).
 */
public class OperateMemberInfo implements Serializable {
    public int type;
    public String roomId;
    public String customerId;
    public String nickName;
    public int duration;
}
