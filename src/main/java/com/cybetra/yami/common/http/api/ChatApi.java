package com.cybetra.yami.common.http.api;

import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.ui.family.bean.FamilyMembersListBean;
import com.cybetra.yami.ui.home.bean.ChatUpBean;
import com.cybetra.yami.ui.msg.bean.ChatCheckResult;
import com.cybetra.yami.ui.msg.bean.ChatSqueraInfoBean;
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

/**
 * Chat, chat-room and system-message calls. Only getChatSettings and getChatRoomList are GETs, and
 * both take no arguments.
 */
public interface ChatApi {
    @com.alibaba.fastjson.a.b_2
    @POST("chat/config")
    Observable<BaseResponse<ChatChargeSettingResult>> getChatConfig(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/quick")
    Observable<BaseResponse<ChatUpBean>> quickChat(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/check")
    Observable<BaseResponse<ChatCheckResult>> checkChat(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/upload")
    Observable<BaseResponse> uploadChat(@Body RequestBody requestBody);

    /**
     * The path lies outside chat/, but the reply is parsed into the same ChatCheckResult type as
     * checkChat.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("tips/send")
    Observable<BaseResponse<ChatCheckResult>> sendTips(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/record")
    Observable<BaseResponse<List<ConversationRespone>>> getChatRecords(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/remove")
    Observable<BaseResponse> removeChat(@Body RequestBody requestBody);

    /**
     * The list items are parsed as FamilyMembersListBean even though the path is a chat-room user
     * list.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("chat/room/user/list")
    Observable<BaseResponse<List<FamilyMembersListBean>>> getRoomUserList(@Body RequestBody requestBody);

    @GET("chat/settings/list")
    Observable<BaseResponse<ChatChargeRespone>> getChatSettings();

    /**
     * joinChatRoom, leaveChatRoom and checkRoomMessage return a raw BaseResponse, so only the
     * envelope is read, not a typed payload.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("chat/room/join")
    Observable<BaseResponse> joinChatRoom(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/room/leave")
    Observable<BaseResponse> leaveChatRoom(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("chat/room/message/check")
    Observable<BaseResponse> checkRoomMessage(@Body RequestBody requestBody);

    @GET("chat/room/list")
    Observable<BaseResponse<List<ChatSqueraInfoBean>>> getChatRoomList();

    /**
     * The path sits outside chat/, yet the reply is parsed as a list of SysMessage.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("system/info")
    Observable<BaseResponse<List<SysMessage>>> getSystemMessages(@Body RequestBody requestBody);
}
