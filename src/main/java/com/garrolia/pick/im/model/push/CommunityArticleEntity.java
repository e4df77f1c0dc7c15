/*
 * Holds a type code and a nickname in two public Serializable fields.
 */
package com.garrolia.pick.im.model.push;

import java.io.Serializable;

public class CommunityArticleEntity implements Serializable {

    /**
     * 类型
     */
    public int type;

    /**
     * 昵称
     */
    public String nickName;

}
