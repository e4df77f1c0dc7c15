/*
 * Declares the gift, banner, sign-in and bonus endpoints as Retrofit methods that return RxJava
 * Observables of BaseResponse. Most post a caller-built RequestBody. queryBanners sends three form
 * fields, getGiftResourceUrls is a GET with no parameters, and getInfo posts with no parameter at
 * all. gift/list/v2 and sign/signInlet are each reached by two methods, so a change to either
 * endpoint affects both methods that name it.
 */
package com.cybetra.yami.common.http.api;

import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.ui.home.bean.BannerBean;
import com.cybetra.yami.ui.home.bean.PersonalGiftWallBean;
import com.cybetra.yami.ui.home.bean.SignInEntity;
import com.cybetra.yami.ui.msg.plugins.gifts.ChatGiftBean;
import com.cybetra.yami.ui.msg.plugins.gifts.ChatGiftListBean;
import com.cybetra.yami.ui.user.bean.ChargeLuckCount;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface GiftApi {
    @FormUrlEncoded
    @POST("appConfigData/bannerQuery")
    Observable<BaseResponse<List<BannerBean>>> queryBanners(@Field("bannerType") String bannerType, @Field("deviceType") String deviceType, @Field("appVersion") String appVersion);

    /**
     * getGiftList and getGiftInfo both post to gift/list/v2 and parse the same
     * List<ChatGiftListBean>.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("gift/list/v2")
    Observable<BaseResponse<List<ChatGiftListBean>>> getGiftList(@Body RequestBody requestBody);

    /**
     * This method posts to gift/receive/list, and the reply is parsed as
     * List<PersonalGiftWallBean>.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("gift/receive/list")
    Observable<BaseResponse<List<PersonalGiftWallBean>>> cancelDefend(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("gift/assemble/list")
    Observable<BaseResponse<List<String>>> assembleGiftList(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("gift/send")
    Observable<BaseResponse> sendGift(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("firstCharge/qryAmountBonus")
    Observable<BaseResponse<ChargeLuckCount>> getChargeLuckCount(@Body RequestBody requestBody);

    /**
     * A parameterless GET whose payload is a plain list of strings.
     */
    @GET("gift/resource/download")
    Observable<BaseResponse<List<String>>> getGiftResourceUrls();

    @com.alibaba.fastjson.a.b_2
    @POST("gift/giveback")
    Observable<BaseResponse<ChatGiftBean>> getGiftDetail(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("roomBreakEgg/showSwitchOper")
    Observable<BaseResponse<String>> showBreakEggSwitch(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("task/getBonus")
    Observable<BaseResponse<String>> getTaskBonus(@Body RequestBody requestBody);

    /**
     * getSignInInfo and getInfo both reach sign/signInlet. This one sends a body, while getInfo
     * has no parameter, so Retrofit sends it with an empty body.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("sign/signInlet")
    Observable<BaseResponse<SignInEntity>> getSignInInfo(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("gift/list/v2")
    Observable<BaseResponse<List<ChatGiftListBean>>> getGiftInfo(@Body RequestBody requestBody);

    /** Sign-in (check-in) state of the signed-in user; the Kotlin callers read it as "info". */
    @POST("sign/signInlet")
    Observable<BaseResponse<SignInEntity>> getInfo();
}
