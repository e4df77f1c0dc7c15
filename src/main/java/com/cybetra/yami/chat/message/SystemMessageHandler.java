/*
 * Turns a system-conversation message into a SystemPushEntity and acts on it. The JSON content is
 * read once to get bizType, which selects the generic type argument so the full parse gives
 * msgContent its matching entity class. Pushes stamped no later than the app's start time are
 * ignored. Kick and dismiss pushes are handled here with a toast, and video-call orders and call
 * choices through MediaCallKit. Anything not reported as handled is posted on the event bus for
 * other screens.
 */
package com.cybetra.yami.chat.message;

import androidx.core.util.ObjectsCompat;

import com.blankj.utilcode.util.a_2;
import com.google.gson.internal.$Gson$Types;
import com.garrolia.pick.core.util.JsonUtils;
import com.garrolia.pick.im.RYSystemMessage;
import com.garrolia.pick.im.model.privatechat.AwardEntity;
import com.garrolia.pick.im.model.privatechat.BanLoginOutEntity;
import com.garrolia.pick.im.model.privatechat.CallChoiceEntity;
import com.garrolia.pick.im.model.privatechat.CallOrderEntity;
import com.garrolia.pick.im.model.privatechat.FamilyDismissEntity;
import com.garrolia.pick.im.model.privatechat.GoldNotEnoughEntity;
import com.garrolia.pick.im.model.privatechat.KIckFamilyMemberEntity;
import com.garrolia.pick.im.model.push.SystemPushEntity;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.quatatec.lib_component_common.util.ToastUtils;
import com.cybetra.yami.common.utils.LogUtils;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.msg.activity.ChatGroupActivity;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;
import com.cybetra.yami.ui.msg.plugins.media.callkit.MediaCallKit;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class SystemMessageHandler {

    private static SystemMessageHandler instance;

    /**
     * The bizType values matched against the pushed JSON; each one chooses the entity class used
     * for msgContent in parseSystemPush.
     */
    private String missionAwardType = "CHAT_SWEET:MISSION_AWARD";
    private String banLoginOutType = "CHAT_SWEET:BAN_LOGIN_OUT";
    private String callOrderType = "CHAT_SWEET:CALL_ORDER";
    private String familyKickType = "CHAT_SWEET:FAMILY_KICK_MEMBERS";
    private String familyDismissType = "CHAT_SWEET:FAMILY_DISMISS";
    private String videoCallOrderType = "CHAT_SWEET:VIDEO_CALL_ORDER";
    private String goldNotEnoughType = "CHAT_SWEET:GOLD_NOT_ENOUGH";
    private String callChoiceType = "CHAT_SWEET:CALL_CHOICE";

    public static SystemMessageHandler getInstance() {
        if (instance == null) {
            synchronized (SystemMessageHandler.class) {
                if (instance == null) {
                    instance = new SystemMessageHandler();
                }
            }
        }
        return instance;
    }

    public void dispatchSystemMessage(Message message) {
        if (message != null && message.getContent() != null && message.getContent() instanceof TextMessage) {
            SystemPushEntity systemPushEntity = null;
            // Any exception while reading or parsing the content is logged and leaves the entity
            // null, so nothing is dispatched.
            try {
                MessageContent content = message.getContent();
                if (content != null && ((RYSystemMessage) content).getContent() != null) {
                    String string = ((RYSystemMessage) content).getContent();
                    systemPushEntity = parseSystemPush(string);
                }
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
            // Only pushes newer than app start pass. With startTime 1000, a timestamp of 1000
            // gives 0 and is skipped, while 1001 passes.
            if (systemPushEntity != null && systemPushEntity.timestamp - App.getInstance().startTime > 0) {
                boolean handled = handleSystemPush(systemPushEntity);
                // A false result, including after a kick or dismiss toast, still posts the push to
                // subscribers.
                if (!handled) {
                    EventBusUtils.postEventWithObject("RECEIVE_SYSTEM_PUSH_NOTIFY", systemPushEntity);
                }
            }
        }
    }

    private SystemPushEntity parseSystemPush(String string) {
        SystemPushEntity systemPushEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(string);
            // A missing bizType matches no kind and falls through to the Object case.
            String bizType = jsonObject.optString("bizType");

            Type type;
            if (missionAwardType.equals(bizType)) {
                type = $Gson$Types.newParameterizedTypeWithOwner(null, SystemPushEntity.class, AwardEntity.class);
            } else if (banLoginOutType.equals(bizType)) {
                type = $Gson$Types.newParameterizedTypeWithOwner(null, SystemPushEntity.class, BanLoginOutEntity.class);
            } else if (callOrderType.equals(bizType)) {
                type = $Gson$Types.newParameterizedTypeWithOwner(null, SystemPushEntity.class, CallOrderEntity.class);
            } else if (familyKickType.equals(bizType)) {
                type = $Gson$Types.newParameterizedTypeWithOwner(null, SystemPushEntity.class, KIckFamilyMemberEntity.class);
            } else if (familyDismissType.equals(bizType)) {
                type = $Gson$Types.newParameterizedTypeWithOwner(null, SystemPushEntity.class, FamilyDismissEntity.class);
            } else if (videoCallOrderType.equals(bizType)) {
                type = $Gson$Types.newParameterizedTypeWithOwner(null, SystemPushEntity.class, MakePhoneCallBean.class);
            } else if (goldNotEnoughType.equals(bizType)) {
                type = $Gson$Types.newParameterizedTypeWithOwner(null, SystemPushEntity.class, GoldNotEnoughEntity.class);
            } else if (callChoiceType.equals(bizType)) {
                type = $Gson$Types.newParameterizedTypeWithOwner(null, SystemPushEntity.class, CallChoiceEntity.class);
            } else {
                // Unknown kinds still parse, leaving msgContent as whatever Gson builds for a
                // plain Object, so they end up on the event bus.
                type = $Gson$Types.newParameterizedTypeWithOwner(null, SystemPushEntity.class, Object.class);
            }

            // The cast is unchecked; the type argument chosen above decides the class of
            // msgContent.
            systemPushEntity = (SystemPushEntity) JsonUtils.fromJson(string, type);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return systemPushEntity;
    }

    private boolean handleSystemPush(SystemPushEntity entity) {
        // The kick and dismiss toasts also depend on two static checks and are skipped when
        // a_2.f() returns a ChatGroupActivity; either way false is returned.
        if (ObjectsCompat.equals(entity.bizType, familyKickType) && com.blankj.utilcode.util.f_2.q()
                && !(a_2.f() instanceof ChatGroupActivity)) {
            ToastUtils.showToast("你已被家族踢出");
        } else if (ObjectsCompat.equals(entity.bizType, familyDismissType) && com.blankj.utilcode.util.f_2.q()
                && !(a_2.f() instanceof ChatGroupActivity)) {
            ToastUtils.showToast("你的家族已解散");
        } else if (ObjectsCompat.equals(entity.bizType, videoCallOrderType)) {
            // The cast relies on parseSystemPush having picked MakePhoneCallBean for this bizType.
            // The MediaCallKit result decides whether the push is also posted.
            return MediaCallKit.handleIncomingVideoCall(App.getInstance(), (MakePhoneCallBean) entity.msgContent);
        } else if (ObjectsCompat.equals(entity.bizType, callChoiceType)) {
            return MediaCallKit.onPushCallChoice(App.getInstance(), (CallChoiceEntity) entity.msgContent);
        }
        return false;
    }

}
