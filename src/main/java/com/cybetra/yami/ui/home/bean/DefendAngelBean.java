package com.cybetra.yami.ui.home.bean;

import java.io.Serializable;

/**
 * A user's defend angel (guardian) as shown on the profile and in the defender dialog.
 */
public class DefendAngelBean implements Serializable {
    public String customerId;
    public String nickName;
    public String headUrl;
    public Integer level;
    public String levelName;
    /** coins needed to become (or stay) the angel */
    public String replace;
    /** "她" / "他" */
    public String ta;
}
