/*
 * Collects the addresses of the web pages the app opens, such as agreement, help, ranking,
 * personal, withdrawal and family pages. Two of them are file URLs into HTML packaged in the app's
 * assets. Every other one joins EnvironmentSwitcher.h5LittleSweetUrl with a fixed path, and the
 * ranking entries also carry a query string. Fields of an interface are implicitly public, static
 * and final, so each address is fixed once the interface is initialized, and a later change to the
 * environment base does not alter it.
 */
package com.cybetra.yami.router.config;

import com.cybetra.yami.debug.env.EnvironmentSwitcher;

/**
 * The agreements appear twice: userAgreementUrl and privacyPolicyUrl load the packaged copies,
 * while userAgreementWebUrl and privacyWebUrl point at the remote pages. The three ranking entries
 * share the indexrankinglist page and differ only in the id query value, 3, 2 and 1, which their
 * comments describe. Remote paths are grouped by their first segment, such as /app, /agreement,
 * /rank, /my and /cash_out.
 */
public interface ApiUrls {

    /**
     * 用户协议
     */
    String userAgreementUrl = "file:///android_asset/protocol/user_xy.html";
    /**
     * 隐私协议
     */
    String privacyPolicyUrl = "file:///android_asset/protocol/privacy_xy.html";
    /**
     * 系统消息-实名认证协议
     */
    String realNameAuthUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/protocol/realnameAuth";
    /**
     * 系统消息-认证
     */
    String approveIndexUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/approve/index";
    /**
     * 证件审核
     */
    String anchorAuthUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/approve/anchorAuth";
    /**
     * 徽章
     */
    String fansMedalSetupUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/fansMedal/setup";
    //贵族
    String nobleUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/noble";
    //签到
    String signInUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/signIn";
    //排行榜本周
    String rankingUrlId3 = EnvironmentSwitcher.h5LittleSweetUrl + "/app/indexrankinglist?id=3";
    //排行榜上周
    String rankingUrlId2 = EnvironmentSwitcher.h5LittleSweetUrl + "/app/indexrankinglist?id=2";
    //排行榜排行
    String rankingUrlId1 = EnvironmentSwitcher.h5LittleSweetUrl + "/app/indexrankinglist?id=1";
    //用户协议（web）
    String userAgreementWebUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/agreement/user_xy";
    //语聊房守规则
    String soundProtocolUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/protocol/sound";
    //充值服务协议
    String rechargeServiceUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/agreement/recharge_service_xy";
    //隐私协议
    String privacyWebUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/agreement/privacy_xy";
    //我的钱包协议
    String walletHelpUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/help/wallethelp";
    //充值引导页
    String rechargeHelpUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/help/recharge";
    // 口令红包帮助页
    String luckyRewardHelpUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/help/luckyRewardTreaQuesHelp";
    // 夺宝要趣帮助页
    String treasureQuestHelpUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/help/treasureQuestHelp";
    // 夺宝要趣排行榜
    String treasureQuestRankUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/rank/treasureQuestRank";
    // 领奖中心
    String drawAwardUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/drawAward";
    //你说我说规则
    String youSayRuleUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/app/protocol/youSayRule";
    // ===============我的===================
    // H5快速升级
    String fastUpgradeUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/my/fast_upgrade";
    // 我的等级
    String myLevelUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/my/my_level";
    // 任务中心
    String taskCenterUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/my/task_center";
    // 守护
    String guardUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/my/guard";
    // ===============提现===================
    // 常见疑难
    String commonProblemUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/cash_out/common_problem";
    // 红钻介绍
    String redDiamondInfoUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/cash_out/red_diamond_info";
    // 绑定银行卡
    String bindingBankCardUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/cash_out/binding_bank_card";
    // 提现
    String cashOutApplyUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/cash_out/cash_out_apply";
    // ===============我的房间===================
    // 房管
    String chatRoomMembersUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/my/chat_room_members";
    // 房间管理
    String familyMembersUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/my/family_members";
    // 家族中心
    String familyHomeUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/my/family_home";
    // ===============其他===================
    // 邀请好友
    String inviteFriendsUrl = EnvironmentSwitcher.h5LittleSweetUrl + "/my/invite_friends";

}
