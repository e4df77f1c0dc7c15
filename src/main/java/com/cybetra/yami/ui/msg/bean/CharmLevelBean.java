/*
 * Carries a user's charm-level data as public fields: avatar, nickname, current level with its
 * name and icon, current experience, and the experience and level of the next step.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class CharmLevelBean extends BaseBean {

    /**
     * 头像
     */
    public String headUrl;

    /**
     * 昵称
     */
    public String nickname;

    /**
     * 当前魅力等级
     */
    public int charmLevel;

    /**
     * 当前魅力等级名称
     */
    public String levelName;

    /**
     * 当前经验值
     */
    public int experience;

    /**
     * 升级经验值
     */
    public int nextExperience;

    /**
     * 升级等级
     */
    public int nextLevel;

    /**
     * 当前等级图标
     */
    public String levelIcon;
}
