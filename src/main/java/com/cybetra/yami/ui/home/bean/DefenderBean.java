package com.cybetra.yami.ui.home.bean;

import java.util.List;

/**
 * A page of a user's defenders with their total count.
 */
public class DefenderBean {
    public Integer defendSum;
    public List<DefendDetailBean> defendList;

    public List<DefendDetailBean> getDefendList() {
        return defendList;
    }
}
