/*
 * Declares the app configuration, recharge, payment and feedback endpoints for Retrofit, each
 * returning an RxJava Observable of BaseResponse. Reads use GET with @Query parameters. The
 * recharge/config and alipay/recharge calls send form fields through @FormUrlEncoded, and
 * feedback, report and the wechat order send a caller-built RequestBody. Nothing is cached or
 * shared here, so every subscription issues its own request.
 */
package com.cybetra.yami.common.http.api;

import com.cybetra.yami.common.base.BaseResponse;
import com.cybetra.yami.common.widget.banner.custom.BannerItemBean;
import com.cybetra.yami.ui.home.bean.AppVersionBean;
import com.cybetra.yami.ui.user.bean.DictionaryNewBean;
import com.cybetra.yami.ui.user.bean.PayWxInfo;
import com.cybetra.yami.ui.user.bean.RechargeConfigBean;
import com.cybetra.yami.ui.user.bean.YlAlipayInfo;
import com.cybetra.yami.ui.user.bean.YlYsfInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ConfigApi {
    @GET("web/config/os-banner-list")
    Observable<BaseResponse<List<BannerItemBean>>> getBannerList(@Query("bannerPosition") String bannerPosition);

    /**
     * The four values become separate query parameters, and Retrofit leaves out any that is null,
     * so a null channel simply drops from the URL.
     */
    @GET("web/config/get-app-version")
    Observable<BaseResponse<AppVersionBean>> checkAppVersion(@Query("appName") String appName, @Query("appType") String appType, @Query("channel") String channel, @Query("appVersion") String appVersion);

    @GET("web/config/appDictList")
    Observable<BaseResponse<List<DictionaryNewBean>>> getDictionary(@Query("type") String type);

    /**
     * Recharge config can be fetched two ways, a form POST to recharge/config here or a GET to
     * web/config/recharge below, and both take osPlatform and return List<RechargeConfigBean>.
     */
    @FormUrlEncoded
    @POST("recharge/config")
    Observable<BaseResponse<List<RechargeConfigBean>>> getRechargeConfig(@Field("osPlatform") String osPlatform);

    @GET("web/config/recharge")
    Observable<BaseResponse<List<RechargeConfigBean>>> getRechargeConfigList(@Query("osPlatform") String osPlatform);

    @com.alibaba.fastjson.a.b_2
    @POST("web/config/feedback")
    Observable<BaseResponse> submitFeedback(@Body RequestBody requestBody);

    /**
     * payYsf, queryPayStatus, payAlipay and payWx all post the same three form fields to
     * alipay/recharge. Only the declared reply type differs (String, YlAlipayInfo, YlYsfInfo and
     * PayWxInfo), so picking the method decides how the reply is parsed.
     */
    @FormUrlEncoded
    @POST("alipay/recharge")
    Observable<BaseResponse<String>> payYsf(@Field("customerId") String customerId, @Field("amount") String amount, @Field("payType") String payType);

    @FormUrlEncoded
    @POST("alipay/recharge")
    Observable<BaseResponse<YlAlipayInfo>> queryPayStatus(@Field("customerId") String customerId, @Field("amount") String amount, @Field("payType") String payType);

    @FormUrlEncoded
    @POST("alipay/recharge")
    Observable<BaseResponse<YlYsfInfo>> payAlipay(@Field("customerId") String customerId, @Field("amount") String amount, @Field("payType") String payType);

    @FormUrlEncoded
    @POST("alipay/recharge")
    Observable<BaseResponse<PayWxInfo>> payWx(@Field("customerId") String customerId, @Field("amount") String amount, @Field("payType") String payType);

    /**
     * This takes a JSON body under user/recharge, unlike the form posts above, and parses the
     * reply into the same PayWxInfo as payWx.
     */
    @com.alibaba.fastjson.a.b_2
    @POST("user/recharge/wechat/pay")
    Observable<BaseResponse<PayWxInfo>> createRechargeOrder(@Body RequestBody requestBody);

    @com.alibaba.fastjson.a.b_2
    @POST("web/config/report")
    Observable<BaseResponse> report(@Body RequestBody requestBody);
}
