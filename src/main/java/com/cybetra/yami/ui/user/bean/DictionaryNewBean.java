/*
 * Holds one dictionary entry. sort is text, so text ordering puts "10" before "9".
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

public class DictionaryNewBean extends BaseBean {
    public String description;
    public String label;
    public String value;
    public String sort;
}
