package com.cybetra.yami.ui.family.bean;

import java.io.Serializable;

/**
 * What the user still has to complete before creating a family (pass false: something is missing).
 */
public class PerfectInfoBean implements Serializable {
    public Boolean pass;
    public int bindPhone;
    public int realPerson;
    public int realPersonStatus;
    public int identity;
}
