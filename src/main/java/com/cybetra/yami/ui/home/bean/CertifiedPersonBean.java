package com.cybetra.yami.ui.home.bean;

import java.io.Serializable;

/**
 * A real-person-certified user shown in the certification dialog.
 */
public class CertifiedPersonBean implements Serializable {
    public String headUrl;
}
