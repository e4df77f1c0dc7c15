/*
 * Serializable holder of four URL strings, url1 through url4, with no other state.
 */
package com.cybetra.yami.ui.msg.bean;

import java.io.Serializable;

public class HomeVideoHeaderBean implements Serializable {

    public String url1;
    public String url2;
    public String url3;
    public String url4;
}
