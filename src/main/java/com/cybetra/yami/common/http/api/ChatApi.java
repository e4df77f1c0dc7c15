/*
 * Declares the chat, voice room, common words, quick reply voice, red packet and live room
 * endpoints as Retrofit methods that return RxJava Observables of BaseResponse. All but two post a
 * RequestBody built by the caller, and getChatChargeConfig and getChatSquareInfo are GETs with no
 * parameters. No state is kept here, so each subscription is an independent request and any order
 * between calls, such as joining before leaving, is the callers' job. Some replies are typed beans
 * or lists, while others are a raw BaseResponse or BaseResponse<Object> whose payload has no
 * model.
 */
package com.cybetra.yami.common.http.api;

import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean;
import com.cybetra.yami.ui.home.bean.ChatUpBean;
import com.cybetra.yami.ui.msg.bean.ChatCheckResult;
import com.cybetra.yami.ui.msg.bean.ChatSqueraInfoBean;
import com.cybetra.yami.ui.chatroom.bean.ChatRoomListItem;
import com.cybetra.yami.ui.chatroom.bean.JoinRoomInfoBean;
import com.cybetra.yami.ui.home.bean.LiveRoomBean;
import com.cybetra.yami.ui.msg.bean.ConversationRespone;
import com.cybetra.yami.ui.msg.bean.SysMessage;
import com.cybetra.yami.ui.user.bean.ChatChargeRespone;
import com.cybetra.yami.ui.user.bean.ChatChargeSettingResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface ChatApi {
    /**
     * Writes the charge settings and gets back ChatChargeSettingResult, while reading them goes
     * through the parameterless GET chat/settings/list, which returns ChatChargeRespone instead.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("chat/config")
    Observable<BaseResponse<ChatChargeSettingResult>> setChatChargeConfig(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/quick")
    Observable<BaseResponse<ChatUpBean>> chatUp(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/check")
    Observable<BaseResponse<ChatCheckResult>> checkChat(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/upload")
    Observable<BaseResponse> reportChatMessage(@Body RequestBody requestBody);

    /**
     * The tips/send reply is parsed into the same ChatCheckResult bean as chat/check above.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("tips/send")
    Observable<BaseResponse<ChatCheckResult>> sendTips(@Body RequestBody requestBody);

    /**
     * The data field is List<ConversationRespone>, so callers receive a list of conversation beans
     * rather than a single one.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("chat/record")
    Observable<BaseResponse<List<ConversationRespone>>> getSessionInfo(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/remove")
    Observable<BaseResponse> l(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/room/user/list")
    Observable<BaseResponse<List<FamilyMembersListBean>>> getChatRoomMembers(@Body RequestBody requestBody);

    /**
     * Takes no arguments, so the request goes out with no query string and no body.
     */
    @GET("chat/settings/list")
    Observable<BaseResponse<ChatChargeRespone>> getChatChargeConfig();

    /**
     * Joining and leaving a room both return a raw BaseResponse, so callers get no typed payload
     * and can look only at the response itself.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("chat/room/join")
    Observable<BaseResponse> joinRoom(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/room/leave")
    Observable<BaseResponse> quitRoom(@Body RequestBody requestBody);

    /**
     * The message check also returns a raw BaseResponse.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("chat/room/message/check")
    Observable<BaseResponse> checkChatRoomMessage(@Body RequestBody requestBody);

    @GET("chat/room/list")
    Observable<BaseResponse<List<ChatSqueraInfoBean>>> getChatSquareInfo();

    @com.alibaba.fastjson.a.b_2
    @POST("system/info")
    Observable<BaseResponse<List<SysMessage>>> getSysMessageList(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/send/status")
    Observable<BaseResponse> reportSendStatus(@Body RequestBody requestBody);

    // Voice party rooms (ui/chatroom): open a room, seat and member management, invitations.
    @POST("chat/room/open")
    Observable<BaseResponse<JoinRoomInfoBean>> openChatRoom(@Body RequestBody requestBody);

    @POST("chat/room/recommend/list")
    Observable<BaseResponse<List<ChatRoomListItem>>> getRecommendRoomList(@Body RequestBody requestBody);

    /**
     * The seat and voice mic endpoints take every detail from the caller's body and return an
     * untyped BaseResponse.
     */
    @POST("chat/room/mic/seat")
    Observable<BaseResponse> liveMicSeat(@Body RequestBody requestBody);

    @POST("chat/room/mic/voice")
    Observable<BaseResponse> liveMicVoice(@Body RequestBody requestBody);

    @POST("chat/room/speak")
    Observable<BaseResponse> liveSpeak(@Body RequestBody requestBody);

    @POST("chat/room/kick")
    Observable<BaseResponse> liveKick(@Body RequestBody requestBody);

    /**
     * The payload is a boxed Integer, so it can be null, and unboxing it without a check would
     * throw.
     */
    @POST("chat/room/mic/invite/respond")
    Observable<BaseResponse<Integer>> respondMicInvite(@Body RequestBody requestBody);

    @POST("chat/room/call/friends")
    Observable<BaseResponse> callFriends(@Body RequestBody requestBody);

    /**
     * The party list and the collected list use different paths but parse into the same
     * List<LiveRoomBean>.
     */
    @POST("chat/room/party/list")
    Observable<BaseResponse<List<LiveRoomBean>>> getPartyRoomList(@Body RequestBody requestBody);

    @POST("chat/room/collect/list")
    Observable<BaseResponse<List<LiveRoomBean>>> getCollectedRoomList(@Body RequestBody requestBody);

    /**
     * Reading the common words yields a CommonWordsBean, while add and delete below declare
     * BaseResponse<Object>, so their payload is not mapped to a bean.
     */
    @POST("chat/common/words/list")
    Observable<BaseResponse<com.cybetra.yami.ui.msg.bean.CommonWordsBean>> getCommonWords(@Body RequestBody requestBody);

    @POST("chat/common/words/add")
    Observable<BaseResponse<Object>> addCommonWords(@Body RequestBody requestBody);

    @POST("chat/common/words/delete")
    Observable<BaseResponse<Object>> deleteCommonWords(@Body RequestBody requestBody);

    /**
     * The quick reply voices follow the same pattern: the list comes back as
     * QuickReplyVoiceResult, and add, delete and sort return BaseResponse<Object>.
     */
    @POST("chat/quick/voice/list")
    Observable<BaseResponse<com.cybetra.yami.ui.msg.bean.QuickReplyVoiceResult>> getQuickReplyVoiceList(@Body RequestBody requestBody);

    @POST("chat/quick/voice/add")
    Observable<BaseResponse<Object>> addQuickReplyVoice(@Body RequestBody requestBody);

    @POST("chat/quick/voice/delete")
    Observable<BaseResponse<Object>> deleteQuickReplyVoice(@Body RequestBody requestBody);

    /**
     * The only input is the body, so the new order must be encoded in the RequestBody the caller
     * builds.
     */
    @POST("chat/quick/voice/sort")
    Observable<BaseResponse<Object>> sortQuickReplyVoice(@Body RequestBody requestBody);

    /**
     * Sending returns SendRedPacketBean, while fetching the detail returns a different bean,
     * OpenRedPacketBean.
     */
    @POST("chat/red/packet/send")
    Observable<BaseResponse<com.cybetra.yami.ui.user.bean.SendRedPacketBean>> sendRedPacket(@Body RequestBody requestBody);

    @POST("chat/red/packet/detail")
    Observable<BaseResponse<com.cybetra.yami.ui.user.bean.OpenRedPacketBean>> getRedPacketDetail(@Body RequestBody requestBody);

    @POST("chat/bespoke/message/list")
    Observable<BaseResponse<List<com.cybetra.yami.ui.msg.bean.BespokeMsgBean>>> getBespokeMessages(@Body RequestBody requestBody);

    // Live room (ui/live audience): the room, entering and leaving it, the swipe list, user cards,
    // managers' actions.
    @POST("live/room/info")
    Observable<BaseResponse<com.cybetra.yami.ui.live.model.CurrentLiveInfoBean>> getLiveRoomInfo(@Body RequestBody requestBody);

    /**
     * live/room/join, live/room/exit and live/room/leave are three distinct paths, so exitLiveRoom
     * and reportLeaveLiveRoom reach different server endpoints.
     */
    @POST("live/room/join")
    Observable<BaseResponse> joinLiveRoom(@Body RequestBody requestBody);

    @POST("live/room/exit")
    Observable<BaseResponse> exitLiveRoom(@Body RequestBody requestBody);

    @POST("live/room/leave")
    Observable<BaseResponse> reportLeaveLiveRoom(@Body RequestBody requestBody);

    /**
     * The reply is a plain list of room ids held as strings.
     */
    @POST("live/room/ids")
    Observable<BaseResponse<List<String>>> getLiveRoomIds(@Body RequestBody requestBody);

    @POST("live/user/card")
    Observable<BaseResponse<com.cybetra.yami.ui.live.model.LiveUserCardBean>> getLiveUserCard(@Body RequestBody requestBody);

    /**
     * A single endpoint serves every member action, and because the body is the only input, the
     * choice of action must travel inside it.
     */
    @POST("live/member/operate")
    Observable<BaseResponse> operateLiveMember(@Body RequestBody requestBody);
}
