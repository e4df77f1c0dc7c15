/*
 * Declares the callbacks the audience live-room screen takes, with AudiencePresenter in this
 * document as one caller. Most methods push one loaded or pushed bean into the screen. Two ask the
 * screen for state it holds, and some are plain commands such as switching, leaving or releasing
 * rooms. Nothing here fixes an order of calls. The room itself reaches the screen through
 * onLiveInfoLoaded, driven by the presenter's loadLiveInfo.
 */
package com.quatatec.plus.statistic.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.chatroom.model.BackgroundBean;
import com.cybetra.yami.ui.chatroom.model.FlowerSwitchBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageFansUpgradeBean;
import com.cybetra.yami.ui.live.im.messagebean.MessagePkInvestResultBean;
import com.cybetra.yami.ui.live.im.messagebean.MessagePkResultBean;
import com.cybetra.yami.ui.live.im.messagebean.MessagePkValueBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageRedPackageMarqueeBean;
import com.cybetra.yami.ui.live.im.messagebean.MessageXtgPmdNoticeBean;
import com.cybetra.yami.ui.live.model.BiSaiHuoliMQBean;
import com.cybetra.yami.ui.live.model.CurrentLiveInfoBean;
import com.cybetra.yami.ui.live.model.CurrentMedalInfo;
import com.cybetra.yami.ui.live.model.DailyTaskResultBean;
import com.cybetra.yami.ui.live.model.GiftSendBean;
import com.cybetra.yami.ui.live.model.HotContestsConfigBean;
import com.cybetra.yami.ui.live.model.LiveAdvertisingBean;
import com.cybetra.yami.ui.live.model.LiveHotWordsBean;
import com.cybetra.yami.ui.live.model.LiveHourRankResultMQBean;
import com.cybetra.yami.ui.live.model.LiveRankMQBean;
import com.cybetra.yami.ui.live.model.LiveRankPhotosBean;
import com.cybetra.yami.ui.live.model.LiveUserCardBean;
import com.cybetra.yami.ui.live.model.PkStateBean;
import com.cybetra.yami.ui.live.model.WaitReceiveRedpInfoBean;
import com.cybetra.yami.ui.live.model.XingGuanBannerBean;
import com.cybetra.yami.ui.user.bean.DisplayFirstCharge;
import com.cybetra.yami.ui.user.bean.FirstChargeBonus;
import com.cybetra.yami.ui.user.bean.MyDressListBean;
import com.cybetra.yami.ui.user.bean.User;
import com.quatatec.lib_component_common.im.MessageGiftAnimationBean;

import java.util.List;

/**
 * Live room (audience): what the presenter and the room's chat model tell the room screen.
 */
public interface LiveRoomContract {

    /**
     * Extends BaseView, so the screen also implements whatever BaseView declares.
     * AudiencePresenter holds it as a nullable field and skips every callback while it is null.
     */
    interface AudienceView extends BaseView {
        void refreshView();

        void release();

        /**
         * These two getters run the other way round: the screen returns its current red-packet
         * marquee and gift-animation beans instead of receiving them.
         */
        MessageRedPackageMarqueeBean getRoomRedPackageInfo();

        MessageGiftAnimationBean getRoomGiftInfo();

        void loadMyBubbles();

        void resetDailyTask();

        void refreshAnchorFollowGuide();

        void switchToNextRoom();

        void switchToPreviousRoom();

        void onExitGuideRoom();

        void onHotWordsLoaded(List<LiveHotWordsBean> list);

        void hideHotContests();

        void onTaskPointStatus(int status);

        void onWelcomeWordsLoaded(List<String> list);

        void setGameSwitch(int gameSwitch);

        void sendRoomRedPackage();

        void onRoomTouched();

        void onRankPhotosLoaded(List<LiveRankPhotosBean> list);

        void onReleaseAndInit(int loginId);

        /**
         * AudiencePresenter.checkExitRoom calls this with 2 when a guide room is over. The
         * presenter's reportLeaveRoom documents 1 as swiped to the next room and 2 as closed.
         */
        void leaveRoom(int leaveType);

        void setBannerVisible(boolean visible);

        void onRedPackageInfo(String redPackageId, String redPackageInfo);

        void onDailyTaskTrigger(int taskId, String taskValue);

        void onUserTaskConfig(int index);

        void onMedalInfoLoaded(CurrentMedalInfo currentMedalInfo);

        void onAdvertisingLoaded(List<LiveAdvertisingBean> advertising);

        void onMyBubblesLoaded(List<MyDressListBean.MyBubbleBean> list);

        void onFansUpgrade(MessageFansUpgradeBean messageFansUpgradeBean);

        void onChatRoomStatus(int charRoomStatus);

        void onDisplayFirstCharge(DisplayFirstCharge displayFirstCharge);

        void onFirstChargeBonus(FirstChargeBonus firstChargeBonus);

        /**
         * AudiencePresenter.loadRoomIds turns the server's list into this array and calls only
         * when the list is non-null, so a null response body produces no call.
         */
        void onRoomIdsLoaded(String[] roomIds);

        void onUserInfoLoaded(User user);

        /**
         * On failure AudiencePresenter passes null here, which its docs say closes the screen.
         * rejoin is passed through unchanged from loadLiveInfo and is true after a short network
         * loss.
         */
        void onLiveInfoLoaded(CurrentLiveInfoBean currentLiveInfoBean, boolean rejoin);

        void handleGiftSend(GiftSendBean giftSendBean, int type);

        void onBackgroundLoaded(BackgroundBean backgroundBean);

        void onDailyTaskResult(DailyTaskResultBean dailyTaskResultBean);

        void onWaitReceiveRedpInfo(WaitReceiveRedpInfoBean waitReceiveRedpInfoBean);

        /**
         * From AudiencePresenter.loadUserCard, cardSource is always "live" and manageLevel is the
         * value the caller passed into the request, handed back unchanged.
         */
        void onUserCardLoaded(LiveUserCardBean liveUserCardBean, String cardSource, int manageLevel);

        void onPkState(PkStateBean pkStateBean);

        void onPkInvestResult(MessagePkInvestResultBean messagePkInvestResultBean);

        void onPkValue(MessagePkValueBean messagePkValueBean);

        void onPkResult(MessagePkResultBean messagePkResultBean);

        void onRedPackageMarquee(MessageRedPackageMarqueeBean messageRedPackageMarqueeBean);

        void onFlowerSwitch(FlowerSwitchBean flowerSwitchBean);

        void onHotContestsConfig(HotContestsConfigBean hotContestsConfigBean);

        /**
         * These three take only the nested ContentBean of their message beans, not the whole
         * message.
         */
        void onLiveRank(LiveRankMQBean.ContentBean contentBean);

        void onHourRankResult(LiveHourRankResultMQBean.ContentBean contentBean);

        void onBisaiPopularity(BiSaiHuoliMQBean.ContentBean contentBean);

        void onXtgPmdNotice(MessageXtgPmdNoticeBean messageXtgPmdNoticeBean);

        void onXingGuanBanner(XingGuanBannerBean xingGuanBannerBean);
    }
}
