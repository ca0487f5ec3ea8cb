/*
 * Builds one lazily created Retrofit client for a card lookup host, with OkHttp timeouts, full
 * body logging and a cookie jar tied to BaseApplication.sessionCookie. getInstance creates the
 * client once and then keeps returning it. reset drops it, so the next getInstance runs the
 * constructor again, which rereads the zacx.api.url system property and rewrites the static
 * baseUrl. The cookie jar stores every response under one fixed key, so all hosts this client
 * talks to share a single cookie list.
 */
package cn.bm.zacx.http;

import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.EmptyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import cn.bm.zacx.util.config.AppPrefs;

public class AlipayApiClient {

    public static final String PRO_URL = "https://proapi.carpool.example/passenger/api/v1/";//正式环境地址
    public static final String TEST_URL = "https://testapi.carpool.example/passenger/api/v1/";//测试环境地址

    public static final int CONNECT_TIMEOUT_SECONDS = 5;
    public static final int READ_TIMEOUT_SECONDS = 30;

    /**
     * Held until reset clears it; getInstance is synchronized, so concurrent first calls still
     * build just one client.
     */
    private static AlipayApiClient instance;

    public static String h5BaseUrl = "";
    /**
     * Overwritten by each constructor run; reads before the first getInstance see the empty
     * string.
     */
    public static String baseUrl = "";
    public Retrofit retrofit;

    public static synchronized AlipayApiClient getInstance() {
        if (instance == null) {
            synchronized (AlipayApiClient.class) {
                if (instance == null) {
                    instance = new AlipayApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Clients already handed out keep working with their old settings; only later getInstance
     * calls get a freshly built one.
     */
    public static void reset() {
        instance = null;
    }

    private AlipayApiClient() {
        // This base URL has no path, so Retrofit accepts it without a trailing slash.
        // The system property zacx.api.url (a root ending in "/") points the card lookup at another host.
        baseUrl = System.getProperty("zacx.api.url", "https://ccdcapi.alipay.com");

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // With retries off, a failed connection reaches the caller as an error instead of being
        // tried again on another route.
        client.retryOnConnectionFailure(false);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full request and response bodies; as a network interceptor it sees
        // each request as actually sent, cookies from the jar included.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        client.addNetworkInterceptor(loggingInterceptor);

        DebugLog.logText("dms", "spf=" + (EmptyUtils.isNotEmpty(AppPrefs.getToken()) ? "***" : ""));

        /**
         * 处理登出后不清除cookie的情况
         * 在cookieStore.put中，将获取的cookie情况，加入默认的LocalCookie
         * */
        client.cookieJar(new CookieJar() {
            // Only the key "cookie" is ever used, so the URL argument plays no part in what is
            // stored or returned.
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                // Same rules as the ApiClient jar. Response cookies are kept only while
                // BaseApplication.sessionCookie is set, with that cookie prepended at index 0.
                if(BaseApplication.sessionCookie != null) {
                    List<Cookie> clist = new ArrayList(list);
                    clist.add(0, BaseApplication.sessionCookie);
                    // Each save replaces the whole stored list, so cookies from earlier responses
                    // that are missing from this one are dropped.
                    cookieStore.put("cookie", clist);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // Worked cases: stored [S, A] with sessionCookie S gives [S, A]; the same list
                // with sessionCookie null gives a copy [A]; nothing stored with sessionCookie S
                // gives [S]; nothing stored and null gives an empty list.
                List<Cookie> list = cookieStore.get("cookie");
                if(list == null || list.size() == 0) {
                    if(BaseApplication.sessionCookie != null) {
                        list = new ArrayList<>();
                        list.add(BaseApplication.sessionCookie);
                    }
                }
                if (list != null) {
                    // Removes the prepended local cookie from the returned list once that field is
                    // null.
                    if (list.size() > 0 && BaseApplication.sessionCookie == null) {
                        list = new ArrayList<>(list);
                        list.remove(0);
                    }
                }
                return list != null ? list
                        : new ArrayList<Cookie>();
            }
        });

        // The static baseUrl read here is the one just set, so the client and that field agree
        // until another instance is built.
        retrofit = new Retrofit.Builder()
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

    }
}
