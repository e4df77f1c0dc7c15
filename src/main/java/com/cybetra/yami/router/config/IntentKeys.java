/*
 * Collects the string constants the router works with: the link scheme and host, path segments for
 * in-page actions, keys of URL and intent parameters, and the route names that AppRouter maps to
 * activities. The scheme, host and channel fields are neither final nor constant, so they can be
 * reassigned at run time, and AppRouter reads their current value each time it builds a link. All
 * other fields are final compile-time constants, copied into the code that uses them.
 */
package com.cybetra.yami.router.config;

/**
 * The route names near the end are the keys of AppRouter's static table. There, privateChat,
 * homePage and chatUpBeauty all lead to MainActivity, and each name is stored exactly as spelled
 * here, for example fllow_and_fans.
 */
public class IntentKeys {

    /**
     * 跳转路径
     */
    public static String scheme = "sweety";
    public static String hostName = "voice.app.example";
    public static String channelName = "qmgame";
    public static final String noTitleKey ="no_title";
    public static final String statusBarBlackKey ="status_bar_black";
    /**
     * route() leaves this key out of the rebuilt query and uses its value as the path segment
     * instead, so jumpType=share leads to /share.
     */
    public static final String jumpTypeKey ="jumpType";
    public static final String jumpPath = "/jump"; //页面跳转
    /**
     * AppRouter uses this path when an intent link has no jumpType, and in routeNative when login
     * is needed.
     */
    public static final String nativePath = "/native"; // 传参native 跳转
    public static final String nativeNoParamsPath = "/native_no_params";// 不传参native跳转
    public static final String copyPath = "/copy"; // 复制文本
    public static final String openRealNamePath = "/open_realname_authentication";// 打开实名认证
    public static final String inviteRealNamePath = "/invite_realname_authentication";// 邀请做主播
    public static final String sharePath = "/share";
    public static final String inviteSharePath = "/inviteShare"; // 好友邀请
    public static final String kefuPath = "/kefu";//客服
    public static final String taskCenterPath = "/taskCenter";//任务中心
    public static final String isInstallPath = "/isInstall";//是否安装客户端
    public static final String closePath = "/close";//关闭当前页面
     public static final String closeWithDrawPath = "/closeWithDraw";// 关闭当前页面后跳转到提现页面
    public static final String removeBlackListPath = "/remove_black_list"; // 删除黑名单



    /**
     * url key
     */
    public static final String itemKey = "item";
    /**
     * urlKey and linkUrlKey hold the same value, url, so they name one parameter. AppRouter's
     * browser intents use the literal url, which is the same key.
     */
    public static final String urlKey ="url";
    public static final String linkUrlKey ="url";
    public static final String imageKey ="img";
    public static final String shareUrlKey ="share_url";
    public static final String titleKey ="title";
    public static final String contentKey ="content";
    public static final String uidKey ="uid";
    public static final String typeKey ="type";
    public static final String targetKey ="target";
    public static final String nickNameKey ="nickName";
    public static final String headPortraitUrlKey ="headPortraitUrl";
    public static final String qqKey ="qq";
    public static final String phoneKey ="phone";
    public static final String wxAccountIdKey ="wx_account_id";
    public static final String categoryIdKey ="category_id";
    public static final String downAppUrlKey ="downAppUrl";
    public static final String categoryNameKey ="category_name";
    public static final String keepAliveKey ="keep_alive";//是否保活

    public static final String needResumeRefreshKey = "need_resume_refresh";// 是否需要在resume时刷新
    public static final String needLoginKey = "need_login";//是否需要登录
    public static final String needTokenKey = "need_token";
    public static final String roomIdKey = "roomId";//房间Id
    public static final String specialTitleKey = "special_title";//标题配置且不滚动
    public static final String rightBtnTitleKey = "right_btn_title";//右按钮配置
    public static final String showKefuKey = "is_show_kefu";//右上角是否显示客服按钮
    public static final String callbackKey = "callback";
    public static final String canGoBackKey = "can_go_back";
    public static final String wxDevelopIdKey = "wx_develop_id";// 微信开发者ID
    public static final String dialogStyleKey = "dialog_style";// 自定义分享弹窗样式
    /**
     * routeNative puts the route name under this key when login is needed, and otherwise under
     * a_name with the /native_new path.
     */
    public static final String nameKey = "name";
    public static final String customerIdKey = "customerId";//客服Id
    public static final String schemeExtraKey = "scheme_extra";//路由额外参数
    public static final String isShareKey = "is_share";//是否支持分享
    public static final String isSendVoucherKey = "is_send_voucher";//是否分享赠送代金券
    public static final String voucherNumberKey = "voucher_number";//代金券分享个数，》=1生效
    public static final String shareDialogTitleKey = "share_dialog_title";//分享标题
    public static final String isShareImageKey = "is_share_image";//true表示分享图片 false 表示分享网页
    /**
     * Paired with the /native_new path in routeNative; that path has no constant of its own here.
     */
    public static final String nativeNameKey = "a_name"; //跳转
    public static final String pushNotificationMessageKey = "pushNotificationMessage";//保存推送消息
    public static final String noStatusBarKey = "no_status_bar";//无状态栏黑色字体
    public static final String jumpUriKey = "jump_uri";//跳转地址
    public static final String taskNameKey = "taskName";
    public static final String loginManageLevelKey = "login_manage_level"; // 房间等级


    //conversation

    public static final String  privateChatRoute = "privateChat"; //私信聊“密友”

    //Route path
    // 首页
    public static final String homeRoute = "home";
    //个人主页
    public static final String homePageRoute = "homePage";
    // 个人主页
    public static final String personHomeRoute = "person_home";
    // 会话
    public static final String conversationRoute = "conversation";
    // 系统消息 route
    public static final String systemMessageRoute = "system_message";
    // 充值
    public static final String rechargeRoute = "recharge";
    // 编辑资料
    public static final String editUserInfoRoute = "edit_user_info";
     // 完善资料
    public static final String perfectDataRoute = "perfectData";
    // 编辑语音签名
    public static final String editVoiceSignInfoRoute="edit_voice_sign_info";
    // 关注与粉丝
    public static final String followAndFansRoute = "fllow_and_fans";
    // 黑名单
    public static final String blackListRoute = "black_list";

    // 活体认证路由
    public static final String realPersonAuthRoute = "realPersonAuth";
    // 聊美认证
    public static final String chatUpBeautyRoute = "chatUpBeauty";
    // 实名认证
    public static final String realNameRoute = "realName";

    // 绑定手机号
    public static final String bindPhoneRoute = "bindPhone";
    // 验证手机号
    public static final String verifyPhoneRoute = "verifyPhone";
    //设置答聊时的语音价格
    public static final String setAnswerVoiceRoute = "setAnswerVoice";
    // 查看我的收益
    public static final String checkMyEarningRoute = "checkMyEarning";
    //家族相关
    //家族聊天室
    public static final String  familyGroupChatRoute = "familyGroupChat";
    //家族列表
    public static final String  familyListRoute = "familyList";
    //家族设置
    public static final String  familySettingRoute = "familySetting";
    //家族申请审核
    public static final String  applyCheckRoute = "applyCheck";
    //家族成员邀请
    public static final String  familyMemberInviteRoute = "familyMemberInvite";
    //家族举报
    public static final String  familyReportRoute = "family_report";
}
