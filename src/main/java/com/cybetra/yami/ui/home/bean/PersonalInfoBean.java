package com.cybetra.yami.ui.home.bean;

/**
 * One row of the profile's info grid: a label (string resource) and its value.
 */
public class PersonalInfoBean {
    public int id;
    /** string resource of the label */
    public int name;
    public String content;
    /** 0 plain row, 1 real-name row, 2 real-person row */
    public int leftIcon;
    /** the value can be copied (uid) */
    public boolean isCopy;
}
