/*
 * Holds one community post as a plain data bean: the author's profile, skill and live-room data,
 * the post's content and media, share data, and its topic, mention and resource lists, plus two
 * display-state fields. getItemType returns the itemType field, which lets a multi-type list
 * adapter choose the row layout; itemType defaults to 0. textState tracks whether the post text
 * fits, is collapsed or is expanded, and starts at STATE_UNKNOW.
 */
package com.cybetra.yami.ui.community.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cybetra.yami.common.base.BaseBean;
import com.cybetra.yami.common.widget.nine.bean.ImageViewInfo;
import com.cybetra.yami.ui.user.bean.AtUserModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicItemModel extends BaseBean implements MultiItemEntity {
    /**
     * The four STATE_ values are the allowed values of textState; -1 means the text has not been
     * checked yet.
     */
    public final static int STATE_UNKNOW = -1;              //初始化状态
    public final static int STATE_NOT_OVERFLOW = 1;         //文本内容未超出
    public final static int STATE_COLLAPSED = 2;            //折叠后状态
    public final static int STATE_EXPANDED = 3;             //展开后状态

    public Long id;
    public Long customerId;
    public Long skillId;
    public String nickName;
    public String headPortraitUrl;
    public int sex;//用户性别
    public int customerLevel = 0;
    public int isGood;
    public String skillPrice;
    public String serviceUnit;
    public String skillName;
    public String skillFontColor;
    public String skillBackColor;
    public String anchorStatus;
    public String icon;
    public String isTop;
    public String isCmtTop;
    public String isPersonalTop;
    public String dateLabel;
    public String recommendedTime;
    public String publishDurationDesc;
    public String location;
    public Long customerSkillId;
    public int goodNum = 0;
    public int commentNum = 0;
    public String vStatus;
    public int age = 0;
    public int liveState;  //直播间状态
    public String roomId;

    //内容
    public int dyType; //动态类型
    public String cityName; //城市名称
    public String content; //内容
    public String thumbnailUrl;
    public String url; //文件地址
    public int voiceTime; //音频时长
    public double geoLong; //经度
    public double geoLat; //纬度
    public String shareLinkUrl;//分享链接
    public String shareTitle;//分享标题
    public String shareContent;//分享内容
    public String shareIconUrl;//分享icon网址
    public int scoreTotal;//积分
    public int isAttention;//关注状态
    public long createTime;//创建时间
    public String useDurationDesc;
    //图片九宫格集合
    public List<ImageViewInfo> imageViewInfoList = new ArrayList<>();

    public List<HotTopicNameBean> topicList;   //话题名称

    public List<AtUserModel> remindsCustomers;     //提醒谁看
    public List<com.cybetra.yami.ui.community.model.CmrResourceItemModel> resourceList; //资源

    public int textState = STATE_UNKNOW;//伸缩状态
    public double imgProportion;

    /**
     * Returned by getItemType, so set it before the item reaches the multi-type adapter, which
     * picks the row layout from this value.
     */
    public int itemType = 0;

    @Override
    public int getItemType() {
        return itemType;
    }

}
