package com.cybetra.yami.ui.home.bean;

/**
 * One beauty setting: its key (such as "beautyGear_0"), current value and upper bound.
 */
public class FilterItem implements java.io.Serializable {
    public String label;
    public double value;
    public double max;
}
