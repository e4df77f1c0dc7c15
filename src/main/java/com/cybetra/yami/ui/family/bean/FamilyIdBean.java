package com.cybetra.yami.ui.family.bean;

import java.io.Serializable;

/**
 * Id of a newly created family.
 */
public class FamilyIdBean implements Serializable {
    public String familyId;
}
