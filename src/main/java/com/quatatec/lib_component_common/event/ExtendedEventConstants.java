/*
 * Adds more string event identifiers and a few int message-type numbers on top of EventConstants;
 * because it extends that interface, a type implementing this one sees both sets of constants
 * unqualified. Every field is implicitly public static final.
 */
package com.quatatec.lib_component_common.event;

public interface ExtendedEventConstants extends EventConstants {

    /**
     * Lower-case value, unlike most of the upper-case values around it.
     */
    String homePageDestroy = "home_page_destroy";

    //充值成功
    String eventRechargeSuccess = "EVENT_RECHARGE_SUCCESS";
    //微信登陆success
    String wxLogin = "WX_LOGIN";
    //QQ登录成功
    String qqLoginSuccess = "QQ_LOGIN_SUCESS";
    //人脸识别
    String compareFaceAliPass = "COMPARE_FACE_ALI_PASS";

    //人脸识别刷新
    String compareFaceAliPassRefresh = "COMPARE_FACE_ALI_PASS_REFRESH";

    //会话列表刷新
    String conversationMessageListRefresh = "CONVERSATION_MESSAGE_LIST_REFRESH";

    //加入黑名单成功
    String addToBlackListSuccess = "ADD_TO_BLACK_LIST_SUCCESS";
    //准备更新avatar
    String updateAvatarPreStart = "UPDATE_AVATAR_PRE_START";

    String faceCancel = "FACE_CANCEL";

    //关闭更新avatar activity
    String closeUpdateAvatarActivity = "CLOSE_UPDATE_AVATAR_ACTIVITY";



    /*显示二次上传弹窗*/
     String showDialogReUploadAvatar="SHOW_DIALOG_RE_UPLOAD_AVATAR";

    //mine中的刷新金币使用事件
    String refreshMyCoin = "REFRESH_MY_COIN";

    String rechargeWechatSuccess="recharge_wechat_success";

    String showP2pChatGiftPanel="SHOW_P2P_CHAT_GIFT_PANEL";


    String refreshMsg="refresh_msg";

    /**
     * Shares the RECEIVE_SYSTEM_PUSH_NOTIFY prefix with the Video, VideoStatus and
     * VideoGoldNotEnough constants below, but each is a separate full string.
     */
    String receiveSystemPushNotify = "RECEIVE_SYSTEM_PUSH_NOTIFY";

    String loginOutRefresh = "login_out_refresh";

    String receiveChatRoomMessageNotify = "RECEIVE_CHAT_ROOM_MESSAGE_NOTIFY";
    //跳转某个tab
    String changeHomeShowIndex = "change_home_show_index";

    //会话列表刷新
    String conversationListRefresh = "CONVERSATION_LIST_REFRESH";

    //消息 发送成功，就是对方已接受
    String imReceiveMessage = "im_receive_message";
    //绑定手机成功
    String bindPhoneSuccess = "BIND_PHONE_SUCCESS";


    //消息 发送成功，就是对方已接受
    String imSendMessage = "im_send_message";
    //关闭绑定页面
    String finishBindPhoneActivity = "FINISH_BIND_PHONE_ACTIVITY";

    //隐藏底部的表情面板
    String hideEmojDialog = "HIDE_EMOJ_DIALIG";

    //我的余额刷新提现页状态
    String refreshWithDrawWebPageStatus = "REFRESH_WITH_DRAW_WEB_PAGE_STATUS";


    //消息 发送成功，就是对方已接受
    String imNotifyReceiveMessage = "im_notify_receive_message";

    //显示礼物面板
    String showGiftPanel = "SHOW_GIFT_PANEL";

    String singlePicUrl = "single_pic_url";

    //隐藏礼物面板
    String hideGiftPanel = "HIDE_GIFT_PANEL";

    //IM连接成功
    String rcConnectSuccess = "rc_connect_success";

    String eventClickRealName="EVENT_CLICK_REAL_NAME";

    String rcConnectStatusChange = "rc_connect_status_change";

    String familyAvatarUrl = "FAMILY_AVATAR_URL";

    String updateUnreadMsg = "update_unread_msg";

    //成功修改家族名字
    String eventModifyFamilyNameSuccess="EVENT_MODIFY_FAMILY_NAME_SUCCESS";

    //清除未读消息数量
    String eventClearUnreadCount="EVENT_CLEAR_UNREAD_COUNT";

    //成功修改家族签名
    String eventModifyFamilySignSuccess="EVENT_MODIFY_FAMILY_SIGN_SUCCESS";


    //更新语音和视频接单状态
    String eventUpdateReceiveStatus="EVENT_UPDATE_RECEIVE_STATUS";

    //显示礼物面板 for 派单
    String showGiftPanelReceiver = "SHOW_GIFT_PANEL_RECEIVER";

    String updateGiftMoney="update_gift_money";  //更新月额度

    //检测家族权限
    String checkFamilyPermissions="CHECK_FAMILY_PERMISSIONS";

    String onGuideAfter="on_guide_after";

    //显示弹出视频消息
    String receiveSystemPushNotifyVideo = "RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO";
    //派单成功后 更新外层
    String msgOrderStateChanged = "msg_order_state_changed";
    //显示视频消息过期
    String receiveSystemPushNotifyVideoStatus = "RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO_STATUS";

    /**
     * The int message types carry their own number as value: 1, 2, 3, 6, 7 and 8; no constant here
     * holds 4 or 5.
     */
    int messageTypeOne=1;

    /**
     * A string constant placed between the int message types; its type, not its position, decides
     * which group it belongs to.
     */
    String receiveSystemPushNotifyVideoGoldNotEnough = "RECEIVE_SYSTEM_PUSH_NOTIFY_VIDEO_GOLD_NOT_ENOUGH";

    int   messageTypeTwo=2;
    int   messageTypeThree=3;
    int   messageTypeSix=6;
    int   messageTypeSeven=7;
    int   messageTypeEight=8;
    //最底部-我-的三角标
    String eventMineTabDot="EVENT_MINE_TAB_DOT";

    //开始心跳
    String eventStartBeat="EVENT_START_BEAT";
    //停止心跳
    String eventStopBeat="EVENT_STOP_BEAT";

    //长连接关闭进行重连
    String eventReconnectSubscribeTopic="EVENT_RECONNECT_SUBCRIBE_TOPIC";

    //退出登录
    String eventLoginOut="EVENT_LOGIN_OUT";

    /**
     * Its value is distinct from eventLoginOut above and from eventRegisterIn and
     * eventRegisterInSaveInfo below.
     */
    String eventLoginIn="EVENT_LOGIN_IN";
    //登录成功，注册成功
    String eventRegisterIn="EVENT_REGISTER_IN";
    //登录成功，注册成功
    String eventRegisterInSaveInfo="EVENT_REGISTER_IN_SAVE_INFO";

    //关闭一键登陆
    String eventCloseOneKeyLogin="EVENT_CLOSE_ONE_KEY_LOGIN";

    //关闭账号登录界面
    String destroyLoginCodeActivityResult="destory_login_code_activity_result";

    //支付成功刷新 首页图标
    String eventPaySuccessRefreshFirstRecharge="EVENT_PAY_SUCCESS_REFRESH_FIRST_RECHARGE";

    //播放svga 完毕
    String eventSvgaFinish="EVENT_SVGA_FINISH";

    String prohibitionGlobeUnban="PROHIBITION_GLOBE_UNBAN";

    /**
     * 修改绑定需要的
     */
    //修 改签名
    String eventModifySignSuccess = "EVENT_MODIFY_SIGN_SUCCESS";
    /**
     * This constant and the two after it share the EVENT_ prefix used by eventModifySignSuccess;
     * each value is a distinct string.
     */
    String eventModifyNickNameSuccess = "EVENT_MODIFY_NICK_NAME_SUCCESS";
    String eventRefreshBirthDaySelect = "EVENT_REFRESH_BIRTH_DAY_SELECT";
    String eventEditUserPersonalPhoto = "EVENT_EDIT_USER_PERSONAL_PHOTO";
}
