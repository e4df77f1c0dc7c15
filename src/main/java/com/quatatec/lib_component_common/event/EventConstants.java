/*
 * String constants used as event identifiers; as interface fields they are implicitly public,
 * static and final, so any class can read them, and a type implementing this interface or
 * ExtendedEventConstants, which extends it, sees them unqualified. The values mix upper snake
 * case, lower snake case and class-name style, and none is built from its field name at run time,
 * so code comparing against these strings has to use the exact literal held here.
 */
package com.quatatec.lib_component_common.event;

public interface EventConstants {


    /**
     * The value is the field name in upper snake case; most constants below follow that pattern,
     * but not all of them do.
     */
    String onLiverKickedOfflineByOtherClient = "ON_LIVER_KICKED_OFFLINE_BY_OTHER_CLIENT";

    /**
     * 主播在聊天室发送图片
     */
    String chatRoomAnchorSendImg = "CHAT_ROOM_ANCHOR_SEND_IMG";

    /**
     * 聊天室私信 和TA解除好友关系
     */
    String chatRoomDefriend = "chat_room_defriend";
    /*
     * 我被踢出聊天室
     */
    String chatRoomUserWorkOut = "chat_room_user_work_out";

    /**
     * Lower-case value; string comparison is case-sensitive, so this differs from an upper-case
     * spelling of the same words.
     */
    String liveRoomUserCardChat = "live_room_user_card_chat";

    String showLiveEmojiPager = "show_live_emoji_pager";

    String liveRoomUserCardLetter = "live_room_user_card_letter";

    /*
     *  获得记录接口
     */
    String liveRoomUserGetRecord = "LIVE_ROOM_USER_GET_RECORD";

    /*刷新气球数量*/
    String liveRoomBalloonDetail = "LIVE_ROOM_BALLOON_DETAIL";


    String liveRoomVolume = "LIVE_ROOM_VOLUME";

    /**
     * The value writes SENDGIFT as one word, so it is not simply the field name converted to upper
     * snake case.
     */
    String onAudienceCardSendGiftClick = "ON_AUDIENCE_CARD_SENDGIFT_CLICK";

    //刷新红包
    String onLiveReceiveRedpSuccess = "ON_LIVE_RECEIVE_REDP_SUCCESS";
    //刷新勋章墙
    String onRefreshMedalInfo = "ON_REFRESH_MEDAL_INFO";

    //选择贵族气泡
    String onSelectNobleBubble = "ON_SELECT_NOBLE_BUBBLE";

    String nextRoom="NEXT_ROOM";


    /**
     * This value and the next two are in class-name style rather than snake case, yet they are
     * still plain strings, not class references.
     */
    String messageHeadLineBean ="MessageHeadLineBean";

    String messageHeadLineRemoveBean ="MessageHeadLineRemoveBean";

    String messageHotRoomCloseBean ="MessageHotRoomCloseBean";

    String onViewPageStart = "ON_VIEW_PAGE_START";

    String onViewPageEnd = "ON_VIEW_PAGE_END";

    //打开会话 fragment
    String openPrivateConversationFragment = "OPEN_PRIVATE_CONVERSATION_FRAGMENT";

    String closePrivateConversationFragment = "CLOSE_PRIVATE_CONVERSATION_FRAGMENT";

    String openPrivateConversationUserInfo = "OPEN_PRIVATE_CONVERSATION_USER_INFO";

    String closePrivateConversationUserInfo = "CLOSE_PRIVATE_CONVERSATION_USER_INFO";

    //显示会话 表情面板
    String showPrivateConversationEmoji = "SHOW_PRIVATE_CONVERSATION_EMOJI";


    //直播间，主持按住说话
    String onActionDown = "ON_ACTION_DOWN";

    String updateLoveSwitch = "UPDATE_LOVE_SWITCH";

    //直播间添加本地数据 变化
    String liveLocalCacheChange= "live_local_cache_change";

    String onCloseLive= "ON_CLOSE_LIVE";

    /**
     * Another lower-case value beside upper-case ones; both casing styles coexist in this
     * interface.
     */
    String eventClickLanternImage="event_click_lantern_image";

    String onClickLiveRank= "ON_CLICK_LIVE_RANK";


    //主播编辑房间标题成功
    String eventOnModifyRoomTitle= "EVENT_ON_MODIFY_ROOM_TITLE";

    //点击在麦列表底部的点击事件
    String onAudienceBottomAction ="ON_AUDIENCE_BOTTOM_ACTION";

    //在麦列表上点击旁听
    String eventClickRoomStandUp ="event_click_room_stand_up";

    String onChatroomGiftBottomAction ="ON_CHATROOM_GIFT_BOTTOM_ACTION";

    //在麦列表上点击上麦
    String eventClickRoomHoldUser ="event_click_room_hold_user";

    String onChatroomGiftBottomHide ="ON_CHATROOM_GIFT_BOTTOM_HIDE";

    //在麦列表上点击下麦
    String eventClickRoomKickUser ="event_click_room_kick_user";

    //聊天室登陆成功
    String onInChatroomSucceed ="ON_IN_CHATROOM_SUCCEED";

    //点击管理界面
    String eventGameRoomManager="event_game_room_manager";

    //点击分享
    String onOpenShare="ON_OPEN_SHARE";


    //点击战力设置
    String onChatRoomShowWarSetting="ON_CHAT_ROOM_SHOW_WAR_SETTING";


    //关注发生变化
    String onLiveFollow="ON_LIVE_FOLLOW";


    //战力开关变化
    String onChatRoomWarStateChange="ON_CHAT_ROOM_WAR_STATE_CHANGE";


    //点击在麦列表
    String onClickUpMic="ON_CLICK_UP_MIC";

    String onMonthRankingResumeChange="ON_MONTH_RANKING_RESUME_CHANGE";

    //点击首充
    String onClickFirstRecharge="ON_CLICK_FIRST_RECHARGE";

    /**
     * /储值/大R 隐藏开关改变了
     */
    String eventRicheRankHiderPermissionChange="EVENT_RICHE_RANK_HIDER_PERMISSION_CHANGE";

    //            setUserMuteAudio 用户是否屏蔽其音频；true：不接收该用户的音频；false：接收该用户的音频
    String onUserMuteAudio = "ON_USER_MUTE_AUDIO";

    //直播间用户是否开启游戏
    String eventLiveGameSwitch = "EVENT_LIVE_GAME_SWITCH";
    //主播分享成功
    String onShareSuccess = "ON_SHARE_SUCCESS";

    //游戏结束
    String onCloseLiveGameFinish = "ON_CLOSE_LIVE_GAME_FINISH";
    //主播点击更多功能key
    String onLiverClickMore= "ON_LIVER_CLICK_MORE";
    //展示礼物弹窗标识
    String showSendGiftDialogInChat="SHOW_SEND_GIFT_DIALOG_IN_CHAT";

    String liveMoreEvent="live_more_event";


    //展示礼物弹窗标识
    String showSendGiftDialogInChat1="SHOW_SEND_GIFT_DIALOG_IN_CHAT_1";

    /**
     * Sits among the numbered showSendGiftDialogInChat variants; the base name and suffixes 1 to 4
     * give five distinct strings, so those constants are not interchangeable.
     */
    String onLiveEffectChange="ON_LIVE_EFFECT_CHANGE";

    //展示礼物弹窗标识
    String showSendGiftDialogInChat2="SHOW_SEND_GIFT_DIALOG_IN_CHAT_2";
    //直播间用户的状态发生了变化
    String onLiveOperateMemberInfo="ON_LIVE_OPERATE_MEMBER_INFO";

    //展示礼物弹窗标识
    String showSendGiftDialogInChat3="SHOW_SEND_GIFT_DIALOG_IN_CHAT_3";
    //直播间用户退出
    String onUserExitRoom="ON_USER_EXIT_ROOM";


    //展示礼物弹窗标识
    String showSendGiftDialogInChat4="SHOW_SEND_GIFT_DIALOG_IN_CHAT_4";
    //直播间用户退出游戏房间
    String onUserExitGameRoom="ON_USER_EXIT_GAME_ROOM";

    //点击派单推荐主播
    String eventClickChooseMember="EVENT_CLICK_CHOOSE_MEMBER";

    //退出直播间确认
    String onExitRoomCheck="ON_EXIT_ROOM_CHECK";

    //点击家族
    String eventClickFamily="EVENT_CLICK_FAMILY";

    //主播静音（发起静音）
    String onMuteStreamVoice="ON_MUTE_STREAM_VOICE";


    //刷新我的家族
    String eventRefreshMyFamily="EVENT_REFRESH_MY_FAMILY";
    //主播手动静音（发起静音）
    String onHandMuteStreamVoice="ON_HAND_MUTE_STREAM_VOICE";

    //主播直播中退出后台
    String onLivePlayPause="ON_LIVE_PLAY_PAUSE";


    //主播 退出直播间点击小窗模式
    String onLiverClickMicBack="ON_LIVER_CLICK_MIC_BACK";

    //观众禁麦
    String onCrBanVoice="ON_CR_BAN_VOICE";

    /**
     * Last constant here; a value duplicated in this interface or in ExtendedEventConstants would
     * still compile, but two names would then hold the same string.
     */
    String onLiverBanStream="ON_LIVER_BAN_STREAM";

}
