/*
 * Builds and caches two Retrofit RiskApi clients, one general and one audio, each bound to its own
 * fixed base URL. Each getter builds its client through createClient on the first call and returns
 * the cached instance after that.
 */
package com.cybetra.yami.risk.client;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {


    /**
     * Used for connect, read and write alike, so each phase may take up to 8 seconds.
     */
    private static final int TIMEOUT_SECONDS = 8;
    private static RiskApi apiClient;
    private static RiskApi audioApiClient;


    public static RiskApi getAudioApiClient() {

        if (audioApiClient == null) {
            audioApiClient = createClient("https://audio-api.fengkongcloud.com");
        }
        return audioApiClient;
    }

    public static RiskApi getApiClient() {

        if (apiClient == null) {
            apiClient = createClient("https://api-sh.fengkongcloud.com");
        }
        return apiClient;
    }

    private static RiskApi createClient(String url) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        RiskInterceptor riskInterceptor = new RiskInterceptor();
        // Level NONE keeps the logging interceptor in the chain but makes it log nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Interceptors run in the order added: logging first, then RiskInterceptor.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(riskInterceptor)
                .build();

        // Gson converts request and response bodies, and the RxJava adapter lets RiskApi methods
        // return RxJava call types.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(RiskApi.class);
    }

}
