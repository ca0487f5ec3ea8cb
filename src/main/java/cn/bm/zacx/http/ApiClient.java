package cn.bm.zacx.http;

import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.config.AppPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the single Retrofit instance for the passenger API and publishes its base URLs through the
 * static fields.
 */
public class ApiClient {

    public static final String PRO_URL =
            "https://proapi.carpool.example/passenger/api/v1/";//正式环境地址

    public static final String TEST_URL = "https://testapi.carpool.example/passenger/api/v1/";//测试环境地址

    public static final int CONNECT_TIMEOUT_SECONDS = 5;
    public static final int READ_TIMEOUT_SECONDS = 30;

    private static ApiClient instance;

    /**
     * The constructor writes these, so they stay empty until getInstance() has run once.
     */
    public static String h5BaseUrl = "";
    public static String activityBaseUrl = "";
    public static String baseUrl = "";
    public Retrofit retrofit;

    public static synchronized ApiClient getInstance() {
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
     * The next getInstance() builds a new client, with a new and empty cookie store.
     */
    public static void reset() {
        instance = null;
    }

    private ApiClient() {
        baseUrl = PRO_URL;//正式环境
        h5BaseUrl = "https://proapi.carpool.example"+"/h5/";
        activityBaseUrl = "https://proapi.carpool.example"+"/activityH5/";

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.a(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.b(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.c(false);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.a(HttpLoggingInterceptor.Level.BODY);
        client.b(loggingInterceptor);

        // Only whether a token exists is logged, masked as ***.
        DebugLog.logText("dms", "spf=" + (EmptyUtils.isNotEmpty(AppPrefs.getToken()) ? "***" : ""));

        //添加通用header参数
        client.a(new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.f();
                //拦截器添加通用参数
                builder.b("header_source", "ANDROID");

                builder.b("header_version", PrivacyPolicy.header);
                if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
                    builder.b("header_token", AppPrefs.getToken());
                } else {
                    builder.b("header_token", "");
                }
                if (EmptyUtils.isNotEmpty(AppPrefs.getLocationLon())) {
                    builder.b("header_lng", AppPrefs.getLocationLon());
                } else {
                    builder.b("header_lng", "");
                }
                if (EmptyUtils.isNotEmpty(AppPrefs.getLocationLat())) {
                    builder.b("header_lat", AppPrefs.getLocationLat());
                } else {
                    builder.b("header_lat", "");
                }
                if (EmptyUtils.isNotEmpty(AppPrefs.getImei())) {
                    builder.b("device_number", AppPrefs.getImei());
                } else {
                    builder.b("device_number", "");
                }

                request = builder.d();
                return chain.proceed(request);
            }
        });

        /**
         * 处理登出后不清除cookie的情况
         * 在cookieStore.put中，将获取的cookie情况，加入默认的LocalCookie
         * */
        client.cookieJar(new CookieJar() {
            // All hosts share one list under the key "cookie". Each saved response replaces it.
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                // Response cookies are kept only while BaseApplication.httpClient is set, and that
                // cookie is placed at index 0.
                if(BaseApplication.httpClient != null) {
                    List<Cookie> clist = new ArrayList(list);
                    clist.add(0, BaseApplication.httpClient);
                    cookieStore.put("cookie", clist);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> list = cookieStore.get("cookie");
                // When nothing is saved yet, only the local cookie is sent.
                if(list == null || list.size() == 0) {
                    if(BaseApplication.httpClient != null) {
                        list = new ArrayList<>();
                        list.add(BaseApplication.httpClient);
                    }
                }
                if (list != null) {
                    // Index 0 is the slot filled from BaseApplication.httpClient. Once that field
                    // is null, the entry is removed from the stored list itself.
                    if (list.size() > 0 && BaseApplication.httpClient == null) {
                        list.remove(0);
                    }
                }
                // Never returns null. With no cookies the result is an empty list.
                return list != null ? list
                        : new ArrayList<Cookie>();
            }
        });

        // PRO_URL ends in "/", which Retrofit requires of a base URL that has a path.
        retrofit = new Retrofit.Builder()
                .client(client.c())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

    }
}
