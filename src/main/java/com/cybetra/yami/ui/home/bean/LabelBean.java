/*
 * One label with its id, name, creator flag and chosen flag, each behind a getter and a setter. It
 * is Serializable, so it can be put into an Intent or Bundle.
 */
package com.cybetra.yami.ui.home.bean;

import java.io.Serializable;

/**
 * One label (interest / personality tag) under a label group.
 */
public class LabelBean implements Serializable {
    private String labelId;
    private String labelName;
    /** 1 = created by the user */
    private Integer labelFlag;
    /** 1 = chosen */
    private int selected;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * Boxed, so it may be null, and unboxing it then throws; check for null or compare with
     * equals.
     */
    public Integer getLabelFlag() {
        return labelFlag;
    }

    public void setLabelFlag(Integer labelFlag) {
        this.labelFlag = labelFlag;
    }

    /**
     * Returns the int flag despite the is- name; LabelsAdapter tests it with == 1.
     */
    public int isSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
