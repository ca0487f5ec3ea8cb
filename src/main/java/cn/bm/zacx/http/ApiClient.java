/*
 * Builds the app's main Retrofit client for the passenger API, derives the H5 and activity page
 * roots, and attaches common headers, logging and a session cookie jar. getInstance builds it
 * once; reset drops it so the next getInstance reruns the constructor, rereading the zacx.api.url
 * property and rewriting the three static URL fields. Each call passes through the header
 * interceptor first, then the cookie jar and the BASIC logging network interceptor, before
 * reaching the server. Header values are read from AppPrefs on every request, so login or location
 * changes apply without rebuilding the client.
 */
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

public class ApiClient {

    public static final String PRO_URL =
            "https://proapi.carpool.example/passenger/api/v1/";//正式环境地址

    public static final String TEST_URL = "https://testapi.carpool.example/passenger/api/v1/";//测试环境地址

    public static final int CONNECT_TIMEOUT_SECONDS = 5;
    public static final int READ_TIMEOUT_SECONDS = 30;

    private static ApiClient instance;

    /**
     * Filled by the constructor, like activityBaseUrl and baseUrl; empty until the first
     * getInstance.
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
     * Calls made through the old Retrofit keep its settings; only later getInstance calls see
     * newly read URLs.
     */
    public static void reset() {
        instance = null;
    }

    private ApiClient() {
        // The system property zacx.api.url, a root such as http://127.0.0.1:8080/, points the API
        // and the H5 pages at another host; without it they stay on PRO_URL's host.
        String root = System.getProperty("zacx.api.url");
        baseUrl = root == null ? PRO_URL : root + "passenger/api/v1/";//正式环境
        h5BaseUrl = (root == null ? "https://proapi.carpool.example/" : root) + "h5/";
        activityBaseUrl = (root == null ? "https://proapi.carpool.example/" : root) + "activityH5/";

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // Failed connections surface to the caller as errors rather than being retried silently on
        // another route.
        client.retryOnConnectionFailure(false);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request line and the response code, size and time, not headers or
        // bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        client.addNetworkInterceptor(loggingInterceptor);

        DebugLog.logText("dms", "spf=" + (EmptyUtils.isNotEmpty(AppPrefs.getToken()) ? "***" : ""));

        //添加通用header参数
        client.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                //拦截器添加通用参数
                builder.header("header_source", "ANDROID");

                builder.header("header_version", PrivacyPolicy.appVersion);
                // A missing token, longitude, latitude or IMEI is still sent as an empty header,
                // so the server always receives each header name.
                if (EmptyUtils.isNotEmpty(AppPrefs.getToken())) {
                    builder.header("header_token", AppPrefs.getToken());
                } else {
                    builder.header("header_token", "");
                }
                if (EmptyUtils.isNotEmpty(AppPrefs.getLocationLon())) {
                    builder.header("header_lng", AppPrefs.getLocationLon());
                } else {
                    builder.header("header_lng", "");
                }
                if (EmptyUtils.isNotEmpty(AppPrefs.getLocationLat())) {
                    builder.header("header_lat", AppPrefs.getLocationLat());
                } else {
                    builder.header("header_lat", "");
                }
                if (EmptyUtils.isNotEmpty(AppPrefs.getImei())) {
                    builder.header("device_number", AppPrefs.getImei());
                } else {
                    builder.header("device_number", "");
                }

                request = builder.build();
                // Only the rebuilt request goes down the chain; the original one is discarded.
                return chain.proceed(request);
            }
        });

        /**
         * 处理登出后不清除cookie的情况
         * 在cookieStore.put中，将获取的cookie情况，加入默认的LocalCookie
         * */
        client.cookieJar(new CookieJar() {
            // One fixed key holds the list for every host this client calls.
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                // Response cookies are kept only while BaseApplication.sessionCookie is set, and that
                // cookie is placed at index 0.
                if(BaseApplication.sessionCookie != null) {
                    List<Cookie> clist = new ArrayList(list);
                    clist.add(0, BaseApplication.sessionCookie);
                    // Each save replaces the stored list as a whole, dropping cookies absent from
                    // this response.
                    cookieStore.put("cookie", clist);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // Example: stored [S, A, B] with sessionCookie null gives [A, B]; nothing stored
                // with sessionCookie S gives [S]; nothing stored and null gives an empty list.
                List<Cookie> list = cookieStore.get("cookie");
                if(list == null || list.size() == 0) {
                    if(BaseApplication.sessionCookie != null) {
                        list = new ArrayList<>();
                        list.add(BaseApplication.sessionCookie);
                    }
                }
                if (list != null) {
                    // Index 0 is the slot filled from BaseApplication.sessionCookie. Once that field
                    // is null, the entry is left out of a copy and the stored list is kept.
                    if (list.size() > 0 && BaseApplication.sessionCookie == null) {
                        list = new ArrayList<>(list);
                        list.remove(0);
                    }
                }
                return list != null ? list
                        : new ArrayList<Cookie>();
            }
        });

        // Gson maps JSON bodies and the RxJava2 adapter lets service methods return Observables,
        // such as the BaseModel streams RxResponseHelper unwraps.
        retrofit = new Retrofit.Builder()
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

    }
}
