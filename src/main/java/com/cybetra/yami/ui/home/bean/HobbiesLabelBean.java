/*
 * A label group as the label pages receive it; LabelsAdapter reads its name and its label list.
 */
package com.cybetra.yami.ui.home.bean;

import java.util.ArrayList;

/**
 * A label group (parent label) with its labels.
 */
public class HobbiesLabelBean {
    /**
     * Has a getter but no setter, unlike the name and the label list.
     */
    private String labelId;
    private String labelName;
    /**
     * Boxed, so it may be null, and unboxing it then throws.
     */
    private Integer interestType;
    /**
     * May be null, and LabelsAdapter then draws an empty flow. The setter stores the given list
     * itself, not a copy.
     */
    private ArrayList<LabelBean> labelDetailList;

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Integer getInterestType() {
        return interestType;
    }

    public ArrayList<LabelBean> getLabelDetailList() {
        return labelDetailList;
    }

    public void setLabelDetailList(ArrayList<LabelBean> labelDetailList) {
        this.labelDetailList = labelDetailList;
    }
}
