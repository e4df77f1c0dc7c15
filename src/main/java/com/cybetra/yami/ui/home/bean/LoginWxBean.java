/*
 * Holds a WeChat user profile reply. Each field has a plain getter and setter, and nothing is
 * checked or derived.
 */
package com.cybetra.yami.ui.home.bean;

import com.cybetra.yami.common.base.BaseBean;

/**
 * WeChat user info (multiport/weixin/userInfo).
 */
public class LoginWxBean extends BaseBean {
    /**
     * The field names follow the lowercase keys of the WeChat userInfo reply, headimgurl included.
     * A name-matching JSON mapper fills them only while the names stay exactly as they are.
     */
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
