/*
 * Declares the call endpoints as Retrofit methods. Each method posts a RequestBody that the caller
 * has already built to a path under call/. Each returns an RxJava Observable of BaseResponse, and
 * the request is sent only when something subscribes. Ten methods parse the reply as
 * MakePhoneCallBean and call/authority yields CallPermissionsRespone. The silence, video check and
 * match order endpoints declare a raw BaseResponse, so their payload has no type. Nothing is
 * stored here, so the order of calls and the content of each body are left to the callers.
 */
package com.cybetra.yami.common.http.api;

import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.ui.msg.bean.CallPermissionsRespone;
import com.cybetra.yami.ui.msg.bean.MakePhoneCallBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CallApi {
    /**
     * The video order path goes out from this method and the voice order path from the next one,
     * and both parse the reply into the same MakePhoneCallBean.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("call/video/order")
    Observable<BaseResponse<MakePhoneCallBean>> getReceiverState(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/voice/order")
    Observable<BaseResponse<MakePhoneCallBean>> getReceiverStatus(@Body RequestBody requestBody);

    /**
     * Subscribing sends the body to call/voice/cancel, and the reply is parsed as
     * MakePhoneCallBean like the other voice endpoints.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("call/voice/cancel")
    Observable<BaseResponse<MakePhoneCallBean>> queryOrder(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/voice/refused")
    Observable<BaseResponse<MakePhoneCallBean>> reportCallStatus(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/voice/accept")
    Observable<BaseResponse<MakePhoneCallBean>> acceptCall(@Body RequestBody requestBody);

    /**
     * hangUp, reportHangup and hangupCall all post to call/voice/hangup with the same reply type,
     * so they differ only in name, and a change to this endpoint reaches all three.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("call/voice/hangup")
    Observable<BaseResponse<MakePhoneCallBean>> hangUp(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/silence")
    Observable<BaseResponse> silenceCall(@Body RequestBody requestBody);

    /**
     * This is the only call endpoint whose payload is CallPermissionsRespone rather than
     * MakePhoneCallBean.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("call/authority")
    Observable<BaseResponse<CallPermissionsRespone>> checkMatchOrder(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/voice/hangup")
    Observable<BaseResponse<MakePhoneCallBean>> reportHangup(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/voice/hangup")
    Observable<BaseResponse<MakePhoneCallBean>> hangupCall(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/video/check")
    Observable<BaseResponse> checkCallOrder(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/order/detail")
    Observable<BaseResponse<MakePhoneCallBean>> getOrderDetail(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/video/session")
    Observable<BaseResponse<MakePhoneCallBean>> requestCallSession(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("call/match/order")
    Observable<BaseResponse> requestMatchOrder(@Body RequestBody requestBody);
}
