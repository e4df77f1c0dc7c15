/*
 * Holds one public integer, banState, on top of BaseBean.
 */
package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

public class BanStateBean extends BaseBean {

    public int banState;
}
