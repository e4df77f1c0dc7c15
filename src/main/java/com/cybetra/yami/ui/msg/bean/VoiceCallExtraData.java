/*
 * Extra data for a call invite: invite type, match pool, countdown in seconds, invited coin
 * amount, an order number and the sending user entity.
 */
package com.cybetra.yami.ui.msg.bean;

import com.garrolia.pick.im.model.privatechat.UserEntity;
import com.cybetra.yami.common.base.BaseBean;

public class VoiceCallExtraData extends BaseBean {

    /**
     * isQuickMatch : 1
     * matchPool : 1
     * voiceFreeTime : 240
     * invitedCoinNum : 3
     */

    //扩展字段：邀请通话类型(1闪聊/萌对象、2即时语音通话、3即时视频通话 )
    public int isQuickMatch;
    //萌对象邀请力度池标识(1、2、3、4)
    public int matchPool;
    //倒计时：时间单位s
    public int voiceFreeTime;
    //邀请注册新用户,赠送K币后,女生被邀请语音(闪聊)通话倒计时提示K币(48)
    public int invitedCoinNum;
    public String orderNumber;
    public UserEntity sendUser;

}
