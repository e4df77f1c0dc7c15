/*
 * Declares the match endpoints for Retrofit: a parameterless GET for the server timestamp, and
 * POSTs of caller-built bodies for match orders, prices and user cards. Each returns an RxJava
 * Observable of BaseResponse, and the payload type differs per endpoint.
 */
package com.cybetra.yami.common.http.api;

import com.cybetra.yami.common.base.BaseBean;
import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.ui.user.bean.TimeStamp;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface MatchApi {
    /**
     * Sends no arguments, and the reply is parsed into a TimeStamp bean.
     */
    @GET("match/emq/timestamp")
    Observable<BaseResponse<TimeStamp>> getServerTime();

    @com.alibaba.fastjson.a.b_2
    @POST("match/order/cancel")
    Observable<BaseResponse<BaseBean>> cancelMatchOrder(@Body RequestBody requestBody);

    @POST("match/order/notifyConfirm")
    Observable<BaseResponse<String>> notifyMatchConfirm(@Body RequestBody requestBody);

    /**
     * The status update and the price selection both return BaseResponse<Object>, so no bean
     * describes their payload.
     */
    @POST("match/order/status")
    Observable<BaseResponse<Object>> updateMatchOrderStatus(@Body RequestBody requestBody);

    @POST("match/order/price")
    Observable<BaseResponse<com.cybetra.yami.ui.home.bean.TryChatBean>> getMatchPrice(@Body RequestBody requestBody);

    @POST("match/order/price/select")
    Observable<BaseResponse<Object>> selectMatchPrice(@Body RequestBody requestBody);

    @POST("match/user/card")
    Observable<BaseResponse<com.cybetra.yami.ui.home.bean.UserCardBean>> getMatchUserCard(@Body RequestBody requestBody);
}
