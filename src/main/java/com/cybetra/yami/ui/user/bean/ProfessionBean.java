/*
 * Describes an occupation tree node with an int id and child nodes in sub; toString returns only
 * the name.
 */
package com.cybetra.yami.ui.user.bean;

import java.util.List;

/**
 *@describe: 职业
 */
public class ProfessionBean {

    public String name;
    public int id;
    public List<ProfessionBean> sub;

    @Override public String toString() {
        return name;
    }
}
