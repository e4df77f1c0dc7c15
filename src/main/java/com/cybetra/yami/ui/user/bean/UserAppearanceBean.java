/*
 * Pairs a numeric long id with its appearanceUrl string for one appearance entry.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

public class UserAppearanceBean extends BaseBean {
    /**
     * id : 1
     * appearanceUrl : string
     */
    public long id;
    public String appearanceUrl;
}
