/*
 * One report reason with its id, its name and a checked flag.
 */
package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * One report reason.
 */
public class ReportBean extends BaseBean {
    private int id;
    private String name;
    /**
     * Defaults to false. setChecked is the only way to mark a reason chosen, and nothing here
     * stops several reasons from being checked at once.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
