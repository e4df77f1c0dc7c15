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
     * Plain GET with no parameters.
     */
    @GET("match/emq/timestamp")
    Observable<BaseResponse<TimeStamp>> getTimestamp();

    @com.alibaba.fastjson.a.b_2
    @POST("match/order/cancel")
    Observable<BaseResponse<BaseBean>> cancelMatchOrder(@Body RequestBody requestBody);

    /**
     * Same body style as cancelMatchOrder but without the com.alibaba.fastjson.a.b_2 annotation.
     * The reply's data is a String.
     */
    @POST("match/order/notifyConfirm")
    Observable<BaseResponse<String>> notifyMatchConfirm(@Body RequestBody requestBody);
}
