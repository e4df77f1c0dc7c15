/*
 * Holds one topic entry as a plain bean (id, name, article and view counts, icon, jump URL,
 * creation time, follow state), with a toString that prints every field for logging.
 */
package com.cybetra.yami.ui.community.bean;

import com.cybetra.yami.common.base.BaseBean;

import org.jetbrains.annotations.NotNull;

public class HotTopicNameBean extends BaseBean {
    public String id;                  //话题id
    public String topicName;           //话题名称
    public int articleNum;             //文章数量
    public int viewNum;                //查看数量
    public String topicImage;          //话题图标
    public String jumpUrl;             //跳转地址
    public String createTime;          //创建时间
    public String isAttention;         //是否关注

    @NotNull
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the two counts are not, so a null string
        // field prints as 'null' with the quotes.
        return "HotTopicNameBean{" +
                "id='" + id + '\'' +
                ", topicName='" + topicName + '\'' +
                ", articleNum=" + articleNum +
                ", viewNum=" + viewNum +
                ", topicImage='" + topicImage + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isAttention='" + isAttention + '\'' +
                '}';
    }
}
