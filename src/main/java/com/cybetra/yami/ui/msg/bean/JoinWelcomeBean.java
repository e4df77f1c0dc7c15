/*
 * Holds the welcome line for a user joining: the name, wealth level and level icon, all set once
 * through the constructor.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class JoinWelcomeBean extends BaseBean {

    public int wealthLevel;

    public String name;
    public String levelIcon;


    /**
     * The arguments arrive as name, level, icon; level is stored as wealthLevel.
     */
    public JoinWelcomeBean(String user, int level, String levelIcon) {
        this.wealthLevel = level;
        this.name = user;
        this.levelIcon = levelIcon;
    }

}
