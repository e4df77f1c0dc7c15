package com.cybetra.yami.ui.home.bean;

import java.util.List;

/**
 * The labels added and deleted under one label group (its position in the list).
 */
public class LabelModifyBean {
    private Integer parentLabelPosition;
    private List<LabelIdBean> labelDetailList;

    public Integer getParentLabelPosition() {
        return parentLabelPosition;
    }

    public void setParentLabelPosition(Integer parentLabelPosition) {
        this.parentLabelPosition = parentLabelPosition;
    }

    public List<LabelIdBean> getLabelDetailList() {
        return labelDetailList;
    }

    public void setLabelDetailList(List<LabelIdBean> labelDetailList) {
        this.labelDetailList = labelDetailList;
    }
}
