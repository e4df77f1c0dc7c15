/*
 * Holds a user's wealth level progress as ints, along with the level icon and name and the user's
 * avatar and nickname.
 */
package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

public class WalthLevelBean extends BaseBean {

    public String levelIcon;
    public String levelName;
    public int experience;
    public int nextLevel;
    public int nextExperience;
    public int wealthLevel;
    public String headUrl;//头像
    public String nickname;//昵称
}
