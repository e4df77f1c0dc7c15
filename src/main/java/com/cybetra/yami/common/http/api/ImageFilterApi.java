/*
 * Posts a caller-built body to analysis/image/filter and emits the server's Boolean answer wrapped
 * in BaseResponse once subscribed.
 */
package com.cybetra.yami.common.http.api;

import com.cybetra.yami.common.base.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ImageFilterApi {
    @POST("analysis/image/filter")
    Observable<BaseResponse<Boolean>> filterImage(@Body RequestBody requestBody);
}
