/*
 * Builds and hands out the app's Retrofit service interfaces. A lazily created singleton sets up
 * eight Retrofit instances, each on its own base URL from EnvironmentSwitcher. Seven of them share
 * one OkHttpClient whose timestamp and HMAC sign header are fixed when the singleton is built.
 * retrofitGateway uses a second client that computes a fresh timestamp and an extra SignUtils
 * signature for every request. The static getters create each service once and keep it in a small
 * LRU map keyed by interface name, and both clients share one 100 MiB disk cache.
 */
package com.cybetra.yami.common.http;

import android.os.Build;
import android.util.LruCache;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ishumei.smantifraud.SmAntiFraud;
import com.garrolia.pick.core.util.JsonUtils;
import com.cybetra.yami.common.http.api.CallApi;
import com.cybetra.yami.common.http.api.ChatApi;
import com.cybetra.yami.common.http.api.ConfigApi;
import com.cybetra.yami.common.http.api.GiftApi;
import com.cybetra.yami.common.http.api.ImageFilterApi;
import com.cybetra.yami.common.http.api.MatchApi;
import com.cybetra.yami.common.http.api.PlaceholderApi;
import com.cybetra.yami.common.http.api.YamiApi;
import com.cybetra.yami.common.update.Md5Utils;
import com.cybetra.yami.common.utils.DeviceUtils;
import com.cybetra.yami.common.utils.LogInterceptor;
import com.cybetra.yami.common.utils.UserSession;
import com.cybetra.yami.debug.env.EnvironmentSwitcher;
import com.cybetra.yami.ui.app.App;
import com.cybetra.yami.ui.user.utils.SignUtils;
import com.cybetra.yami.ui.user.utils.TimestampCache;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.Proxy;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求创建
 */
public class ApiClient {
    /**
     * Maximum entry count of the service map below. LruCache counts each entry as 1 unless sizeOf
     * is overridden, so it holds up to 10 services, which is room for all eight interface types
     * the getters store.
     */
    private static int cacheSize = 10;
    /**
     * volatile so that a thread which sees a non-null instance in getInstance() also sees the
     * fields the constructor assigned, under the Java memory model.
     */
    private static volatile ApiClient instance;
    /**
     * Holds one created service per interface, keyed by the interface's canonical name. Each
     * getter both reads and fills it, and casts the stored object back to its own interface type.
     */
    private static LruCache<String, Object> cache = new LruCache<String, Object>(cacheSize);
    /**
     * One Retrofit per backend base URL, each assigned once in the constructor; all of them except
     * retrofitGateway use the same OkHttpClient.
     */
    Retrofit retrofitUser;
    Retrofit retrofitChat;
    Retrofit retrofitPay;
    Retrofit retrofitGift;
    Retrofit retrofitGateway;
    Retrofit retrofitLive;
    Retrofit retrofitRoom;
    Retrofit retrofitPush;

    /**
     * Kotlin callers' property form of getOrderApi(): each call goes to getOrderApi() when made,
     * so reading this field builds no client.
     */
    public static final YamiApi orderApi = (YamiApi) java.lang.reflect.Proxy.newProxyInstance(
            YamiApi.class.getClassLoader(), new Class<?>[]{YamiApi.class},
            (proxy, method, args) -> {
                // Every method, including Object methods such as toString, is forwarded to the
                // cached YamiApi service, which getOrderApi() builds on first use.
                try {
                    return method.invoke(getOrderApi(), args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // Reflection wraps whatever the service method threw, so rethrowing the cause
                    // lets callers catch the original exception rather than
                    // InvocationTargetException.
                    throw e.getCause();
                }
            });

    /** Short names the Kotlin callers use for getOrderApi() and getLiveApi(). */
    public static YamiApi api() {
        return getOrderApi();
    }

    public static ChatApi liveApi() {
        return getLiveApi();
    }

    /**
     * Returns the ConfigApi service built from retrofitPay (gatewayUrlB). It is created on the
     * first call and then served from the map; the other getters below follow the same pattern,
     * each with its own interface and Retrofit.
     */
    public static ConfigApi getUserApi() {
        if (cache != null) {
            ConfigApi impl = (ConfigApi) cache.get(ConfigApi.class.getCanonicalName());
            // A miss happens on first use or after eviction; the service is then built and stored,
            // so later calls skip Retrofit.create.
            if (impl == null) {
                impl = getInstance().retrofitPay.create(ConfigApi.class);
                cache.put(ConfigApi.class.getCanonicalName(), impl);
            }
            return impl;
        } else {
            return getInstance().retrofitPay.create(ConfigApi.class);
        }
    }

    /**
     * GiftApi, built on retrofitChat, whose base URL is gatewayUrl.
     */
    public static GiftApi getChatApi() {
        if (cache != null) {
            GiftApi impl = (GiftApi) cache.get(GiftApi.class.getCanonicalName());
            if (impl == null) {
                impl = getInstance().retrofitChat.create(GiftApi.class);
                cache.put(GiftApi.class.getCanonicalName(), impl);
            }
            return impl;
        } else {
            return getInstance().retrofitChat.create(GiftApi.class);
        }
    }

    /**
     * PlaceholderApi, built on retrofitRoom (customerDeviceUrl).
     */
    public static PlaceholderApi getRoomApi() {
        if (cache != null) {
            PlaceholderApi impl = (PlaceholderApi) cache.get(PlaceholderApi.class.getCanonicalName());
            if (impl == null) {
                impl = getInstance().retrofitRoom.create(PlaceholderApi.class);
                cache.put(PlaceholderApi.class.getCanonicalName(), impl);
            }
            return impl;
        } else {
            return getInstance().retrofitRoom.create(PlaceholderApi.class);
        }
    }

    /**
     * ImageFilterApi, built on retrofitGift (gatewayUrlC).
     */
    public static ImageFilterApi getGiftApi() {
        if (cache != null) {
            ImageFilterApi impl = (ImageFilterApi) cache.get(ImageFilterApi.class.getCanonicalName());
            if (impl == null) {
                impl = getInstance().retrofitGift.create(ImageFilterApi.class);
                cache.put(ImageFilterApi.class.getCanonicalName(), impl);
            }
            return impl;
        } else {
            return getInstance().retrofitGift.create(ImageFilterApi.class);
        }
    }

    /**
     * MatchApi, built on retrofitGateway (gatewayUrlD). It is the only service whose requests pass
     * through createGatewayClient() and its per-request SignUtils signature.
     */
    public static MatchApi getChannelApi() {
        if (cache != null) {
            MatchApi impl = (MatchApi) cache.get(MatchApi.class.getCanonicalName());
            if (impl == null) {
                impl = getInstance().retrofitGateway.create(MatchApi.class);
                cache.put(MatchApi.class.getCanonicalName(), impl);
            }
            return impl;
        } else {
            return getInstance().retrofitGateway.create(MatchApi.class);
        }
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps the common path free of the
     * lock. The second check inside the lock stops two threads that both saw null from building
     * two clients.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * CallApi, built on retrofitPush (matchApiUrl).
     */
    public static CallApi getFeedApi() {
        if (cache != null) {
            CallApi impl = (CallApi) cache.get(CallApi.class.getCanonicalName());
            if (impl == null) {
                impl = getInstance().retrofitPush.create(CallApi.class);
                cache.put(CallApi.class.getCanonicalName(), impl);
            }
            return impl;
        } else {
            return getInstance().retrofitPush.create(CallApi.class);
        }
    }

    /**
     * ChatApi, built on retrofitLive (messageApiUrl).
     */
    public static ChatApi getLiveApi() {
        if (cache != null) {
            ChatApi impl = (ChatApi) cache.get(ChatApi.class.getCanonicalName());
            if (impl == null) {
                impl = getInstance().retrofitLive.create(ChatApi.class);
                cache.put(ChatApi.class.getCanonicalName(), impl);
            }
            return impl;
        } else {
            return getInstance().retrofitLive.create(ChatApi.class);
        }
    }

    /**
     * YamiApi, built on retrofitUser (userApiUrl); orderApi and api() both resolve to this
     * service.
     */
    public static YamiApi getOrderApi() {
        if (cache != null) {
            YamiApi impl = (YamiApi) cache.get(YamiApi.class.getCanonicalName());
            if (impl == null) {
                impl = getInstance().retrofitUser.create(YamiApi.class);
                cache.put(YamiApi.class.getCanonicalName(), impl);
            }
            return impl;
        } else {
            return getInstance().retrofitUser.create(YamiApi.class);
        }
    }

    /**
     * Reads the EnvironmentSwitcher URLs only here, so changing them after the singleton exists
     * does not change the base URLs already in use.
     */
    private ApiClient() {
        // Now minus the stored offset: with now at 1,700,000 and a stored 2,000, the result is
        // 1,698,000. It is computed once, so every request on the shared client carries this same
        // timestamp and HMAC sign for the life of the singleton.
        final long timestamp = System.currentTimeMillis() + TimestampCache.loadTimestamp(App.getInstance()) * -1;
        // Date fields are parsed from and written to JSON as yyyy-MM-dd HH:mm:ss.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        // One client, and so one connection pool and one cookie store, serves seven of the eight
        // Retrofit instances.
        OkHttpClient httpClient = createClient(timestamp);
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson)
                ;
        RxJavaCallAdapterFactory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
        retrofitUser = new Retrofit.Builder()
                .baseUrl(EnvironmentSwitcher.userApiUrl)
                .client(httpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        retrofitChat = new Retrofit.Builder()
                .baseUrl(EnvironmentSwitcher.gatewayUrl)
                .client(httpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        retrofitPay = new Retrofit.Builder()
                .baseUrl(EnvironmentSwitcher.gatewayUrlB)
                .client(httpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        retrofitGift = new Retrofit.Builder()
                .baseUrl(EnvironmentSwitcher.gatewayUrlC)
                .client(httpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        // Gets its own client so that its requests carry a per-request timestamp and the extra
        // SignUtils signature; its cookies are also kept apart from the shared client's.
        retrofitGateway = new Retrofit.Builder()
                .baseUrl(EnvironmentSwitcher.gatewayUrlD)
                .client(createGatewayClient())
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        retrofitLive = new Retrofit.Builder()
                .baseUrl(EnvironmentSwitcher.messageApiUrl)
                .client(httpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        retrofitRoom = new Retrofit.Builder()
                .baseUrl(EnvironmentSwitcher.customerDeviceUrl)
                .client(httpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

        retrofitPush = new Retrofit.Builder()
                .baseUrl(EnvironmentSwitcher.matchApiUrl)
                .client(httpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    /**
     * Serializes a fastjson JSONObject into a request body with the same UTF-8 JSON content type
     * that the other two helpers use.
     */
    public static RequestBody createJsonBody(JSONObject object) {
        String jsonString = object.toJSONString();
        return RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonString);
    }

    /**
     * Same kind of body from any map, serialized with JsonUtils; the values may be of any type.
     */
    public static RequestBody createObjectJsonBody(Map<String, ?> object) {
        String jsonString = JsonUtils.toJson(object);
        return RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonString);
    }

    /**
     * String-valued variant of createObjectJsonBody that produces the same kind of body.
     */
    public static RequestBody createStringJsonBody(Map<String, String> object) {
        String jsonString = JsonUtils.toJson(object);
        return RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), jsonString);
    }

    /**
     * Process-wide disk cache, created on first use and then reused by both clients.
     */
    private static Cache sharedHttpCache;

    /**
     * synchronized so that two client builds cannot create two Cache objects over one directory,
     * which OkHttp does not support. The first directory passed wins and later arguments are
     * ignored. The size limit is 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static synchronized Cache sharedHttpCache(File directory) {
        if (sharedHttpCache == null) {
            sharedHttpCache = new Cache(directory, 100 * 1024 * 1024);
        }
        return sharedHttpCache;
    }

    /**
     * Builds the shared client. Interceptors run in the order they are added, so the headers are
     * already attached when LogInterceptor sees the request. The timestamp argument is captured by
     * the header interceptor and reused for every request.
     */
    public OkHttpClient createClient(final long timestamp) {

        File httpCacheDirectory = new File(App.getInstance().getCacheDir(), "voiceCache");
        Cache cache = sharedHttpCache(httpCacheDirectory);
        // Passes each request on unchanged, as a fresh copy made with newBuilder().
        Interceptor externalInterceptor = chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request.newBuilder().build());
            return response;
        };
        Interceptor headerInterceptor = chain -> {
            Request request = chain.request();
            HttpUrl httpUrl = request.url();
            Request.Builder builder = request.newBuilder()
                    .url(httpUrl);

            request.url().toString();
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
            }

            // request-id is a fresh 32-character hex UUID with its dashes removed. request-model
            // is "2" when UserSession.customerBound is set and "1" otherwise. sign is the
            // HMAC-SHA256 of app-id followed by the timestamp, keyed with channelKeyValueB: for
            // app-id "ab" and timestamp 1698000 the signed string is "ab1698000". The customer id
            // and token are read per request, so a login made after the client is built is still
            // sent.
            builder
                    .addHeader("request-id", UUID.randomUUID().toString().replaceAll("-", ""))
                    .addHeader("request-agent", "1")
                    .addHeader("request-model", UserSession.customerBound ? "2" : "1")
                    .addHeader("device-id", DeviceUtils.getDeviceId(App.getInstance()))
                    .addHeader("os-version", "0")
                    .addHeader("sdk-version", Build.VERSION.RELEASE)
                    .addHeader("phone-model", DeviceUtils.getModel())
                    .addHeader("market", DeviceUtils.getChannel(App.getInstance()))
                    .addHeader("app-version", "1.6.1")
                    .addHeader("app-name", "100")
                    .addHeader("app-id", EnvironmentSwitcher.channelKeyValue)
                    .addHeader("timestamp", timestamp + "")
                    .addHeader("sign", Md5Utils.hmacSha256(EnvironmentSwitcher.channelKeyValue + timestamp, EnvironmentSwitcher.channelKeyValueB))
                    .addHeader("customer-id", UserSession.getCustomerId())
                    .addHeader("access-token", UserSession.getLoginSessionId())
                    .addHeader("sm-device-id", SmAntiFraud.getDeviceId())
                    .addHeader("gps-lng", "")
                    .addHeader("gps-lat", "");

            Response response = chain.proceed(builder.build());

            return response;
        };
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                System.out.println("zzzz==>log:" + s);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each client has its own in-memory cookie store that accepts every cookie, so cookies
        // last only as long as that client.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Uses 20-second connect, read and write timeouts, and checks hostnames with the platform
        // default verifier.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(externalInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(new LogInterceptor())
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .retryOnConnectionFailure(true)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .hostnameVerifier(RxUtils.hostnameVerifier())
                ;
        // Connections go direct even when the device has a system proxy set.
        builder.proxy(Proxy.NO_PROXY);

        return builder.build();
    }

    /**
     * Same setup as createClient() but for the gateway Retrofit. Its header interceptor computes
     * its own timestamp for each request and adds a SignUtils signature ahead of the shared
     * headers.
     */
    public OkHttpClient createGatewayClient() {
        File httpCacheDirectory = new File(App.getInstance().getCacheDir(), "voiceCache");
        Cache cache = sharedHttpCache(httpCacheDirectory);
        Interceptor externalInterceptor = chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request.newBuilder().build());
            return response;
        };
        Interceptor headerInterceptor = chain -> {
            Request request = chain.request();
            HttpUrl httpUrl = request.url();
            Request.Builder builder = request.newBuilder()
                    .url(httpUrl);

            String url = request.url().toString();
            String requestUrl = request.url().toString();
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
            }
            // The body is read into memory and decoded, and form and multipart bodies are also
            // URL-decoded. Any exception here is caught and dropped, so a decoding failure never
            // stops the request from being sent.
            try {
                String requestBody = buffer.readByteString().utf8();
                if ((body instanceof FormBody || body instanceof MultipartBody)) {
                    requestBody = URLDecoder.decode(requestBody, "UTF-8");
                }
                if ("GET".equals(request.method()) && url.contains("?")) {
                    url = url.split("[?]")[0];
                }
            } catch (Exception e) {
            }
            // TimestampCache is read again on every request, unlike in createClient(), so an
            // offset stored after startup is applied here.
            long timestamp = System.currentTimeMillis() + TimestampCache.loadTimestamp(App.getInstance()) * -1;

            // The SignUtils path starts from requestUrl for GET and from url otherwise, with the
            // gatewayUrlD prefix replaced by "/gateway/". For example, gatewayUrlD +
            // "match/list?page=1" becomes "/gateway/match/list?page=1". The HMAC sign header
            // further down is appended as well, because addHeader keeps both values rather than
            // replacing the first.
            builder
                    .addHeader("appFrom", "3")
                    .addHeader("sign", SignUtils.sign(timestamp + "", "GET".equals(request.method()) ? requestUrl.replace(EnvironmentSwitcher.gatewayUrlD, "/gateway/") : url.replace(EnvironmentSwitcher.gatewayUrlD, "/gateway/"), request.method()))
                    .addHeader("request-id", UUID.randomUUID().toString().replaceAll("-", ""))
                    .addHeader("request-agent", "1")
                    .addHeader("request-model", UserSession.customerBound ? "2" : "1")
                    .addHeader("device-id", DeviceUtils.getDeviceId(App.getInstance()))
                    .addHeader("os-version", "0")
                    .addHeader("sdk-version", Build.VERSION.RELEASE)
                    .addHeader("phone-model", DeviceUtils.getModel())
                    .addHeader("market", DeviceUtils.getChannel(App.getInstance()))
                    .addHeader("app-version", "1.6.1")
                    .addHeader("app-name", "100")
                    .addHeader("app-id", EnvironmentSwitcher.channelKeyValue)
                    .addHeader("timestamp", timestamp + "")
                    .addHeader("sign", Md5Utils.hmacSha256(EnvironmentSwitcher.channelKeyValue + timestamp, EnvironmentSwitcher.channelKeyValueB))
                    .addHeader("customer-id", UserSession.getCustomerId())
                    .addHeader("access-token", UserSession.getLoginSessionId())
                    .addHeader("sm-device-id", SmAntiFraud.getDeviceId())
                    .addHeader("gps-lng", "")
                    .addHeader("gps-lat", "");

            Response response = chain.proceed(builder.build());

            return response;
        };
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                System.out.println("zzzz==>log:" + message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // 用于支持Cookies
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // The builder settings match createClient(), including the shared disk cache, but this
        // client has a separate cookie store.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(externalInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(new LogInterceptor())
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .retryOnConnectionFailure(true)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .hostnameVerifier(RxUtils.hostnameVerifier());
        builder.proxy(Proxy.NO_PROXY);

        return builder.build();
    }

}
