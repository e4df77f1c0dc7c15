package com.cybetra.yami.ui.community.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One dynamic (post) of the community lists, detail and photo preview: the author, text, pictures,
 * likes and chat-up state.
 */
public class CommunifyItemBean implements Serializable {
    public String articleId;
    public String customerId;
    public String nickName;
    public String headUrl;
    public String headFrameUrl;
    public Integer sex;
    public Integer age;
    /** 1 = real name verified */
    public Integer identityStatus;
    /** 2 = real person verified */
    public Integer isLivingAuth;
    public String content;
    /** picture / video addresses */
    public List<String> url;
    public Long createTime;
    public Long viewNum;
    /** 1 = liked by me */
    public Integer goodStatus;
    public Integer goodNum;
    /** 1 = I already chatted the author up */
    public Integer chatUpStatus;
    /** 1 = I follow the author */
    public Integer attention;
    /** non-zero = featured */
    public Integer selected;
    public String chatHouseId;
}
