package com.cybetra.yami.ui.home.bean;

/**
 * A label the user created or deleted on the create-label page; addLabel tells which.
 */
public class LabelIdBean {
    private String labelId;
    private String labelName;
    private boolean addLabel;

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

    public boolean getAddLabel() {
        return addLabel;
    }

    public void setAddLabel(boolean addLabel) {
        this.addLabel = addLabel;
    }
}
