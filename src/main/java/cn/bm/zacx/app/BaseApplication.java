/*
 * Sets up process-wide services at startup and holds shared objects that other code reads through
 * static fields and getters. onCreate first stores the singleton and the application context and
 * initialises preferences. It then does WeChat registration, device ID caching and the channel and
 * header lookups only when the running process name equals the package name. Crash reporting and
 * the push SDK are set up in every process, but crash uploads are limited to the main process.
 * Each push notification is re-sent as a local broadcast, so a receiver that reads the notifidata
 * extra can act on its data.
 */
package cn.bm.zacx.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.bm.zacx.config.PrivacyPolicy;
import cn.bm.zacx.util.DeviceUtil;
import cn.bm.zacx.util.EmptyUtils;
import cn.bm.zacx.util.NetworkUtils;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.config.AppPrefs;

import com.amap.api.maps.AMap;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;

import okhttp3.Cookie;

import org.threeten.bp.LocalDate;

public class BaseApplication extends MultiDexApplication {
    private IWXAPI wxApi;
    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static BaseApplication instance;
    /**
     * Public and static, so setAppContext or any other code can also replace it after onCreate has
     * set it.
     */
    public static Context appContext;
    public static Cookie sessionCookie;
    LocalDate daoSession;
    /**
     * Stays -1 in every process other than the main one, because only the package-name branch of
     * onCreate assigns it.
     */
    public static int channelId = -1;
    /**
     * Only setProcessName writes this field and getWechatCode reads it; the local variable of the
     * same name in onCreate does not touch it.
     */
    private String processName;

    private AMap amap;// 高德地图对象

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of onCreate runs, so getInstance already works for code called
        // further down.
        instance = this;
        appContext = getApplicationContext();
        // Preferences are initialised ahead of the IMEI and token reads and writes below.
        AppPrefs.init(this);

        // Limits the block to the main process. getCurrentProcessName returns null when no entry
        // matches this pid, equals then gives false, and the block is skipped.
        if (getApplicationInfo().packageName.equals(getCurrentProcessName(getApplicationContext()))) {
            initWeChat(this);
            // The device ID is fetched once and cached; later starts reuse the stored value as
            // long as it is non-empty.
            if (EmptyUtils.isEmpty(AppPrefs.getImei()))
                AppPrefs.setImei(DeviceUtil.getImei(appContext));
            channelId = NetworkUtils.getChannelId(this);
            PrivacyPolicy.appVersion = NetworkUtils.getHeader(this);
        }

        //获取当前进程名
        String processName = readProcessCmdline(android.os.Process.myPid());
        //设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        // Only the main process uploads crashes. If /proc could not be read, the name is null and
        // this process uploads as well.
        strategy.setUploadProcess(processName == null || processName.equals(appContext.getPackageName()));
        //初始化Bugly
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", true, strategy);

        // Runs in every process, unlike the WeChat and device setup above.
        initUmeng();
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        DebugLog.logText("dms", "initUmeng");
        //初始化SDK
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "umeng", 1, "YOUR_UMENG_MESSAGE_SECRET");

        //设置QQ平台的appID和appKey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        PushAgent inst = PushAgent.getInstance(this);
        // Each notification gets the default handling first. Its extra map is then re-sent as a
        // broadcast with action UmengBroadcast under the key notifidata.
        inst.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                DebugLog.logText("dms", "收到通知=" + msg.extra);
                Intent intent = new Intent();
                intent.setAction("UmengBroadcast");
                // The cast needs the extra map's runtime class to be Serializable; otherwise it
                // throws ClassCastException.
                intent.putExtra("notifidata", (Serializable) msg.extra);
                sendBroadcast(intent);
            }
        });
        inst.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String s) {
                DebugLog.logText("dms", "注册成功deviceToken=" + s);
                // s + "" turns a null token into the string "null" instead of storing null.
                AppPrefs.setUmToken(s + "");
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                DebugLog.logTextDetail("dms", "注册失败-------s=" + errCode + "-----------s1=" + errDesc);
            }
        });


    }

    /**
     * Walks the running processes for the entry whose pid matches this one and returns its name,
     * or null when none matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return processName;
    }

    /**
     * /proc/<pid>/cmdline holds the process arguments separated by NUL characters. readLine reads
     * up to a newline, and trim removes the NULs at the ends because it strips every char up to
     * U+0020. Any error, including a missing file, returns null after the reader is closed.
     */
    private static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return null;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate runs, so classes in them can be loaded.
        MultiDex.install(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void initWeChat(Context context) {
        // Creates the API object and registers the app id. getWxApi returns null until this has
        // run, and onCreate runs it only in the main process.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }


    public IWXAPI getWxApi() {
        return wxApi;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        BaseApplication.appContext = appContext;
    }

    public String getWechatCode() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * Holds -10 until setStatusCode is called.
     */
    private int statusCode = -10;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public LocalDate getDaoSession() {
        return daoSession;
    }

    public void setDaoSession(LocalDate daoSession) {
        this.daoSession = daoSession;
    }

    public AMap getAmap() {
        return amap;
    }

    public void setAmap(AMap amap) {
        this.amap = amap;
    }
}
