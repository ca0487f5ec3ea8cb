package cn.bm.zacx;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.bm.zacx.bean.ALoginBean;
import cn.bm.zacx.http.ApiClient;
import cn.bm.zacx.server.Server;
import cn.bm.zacx.util.config.AppPrefs;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the backend stand-in on a free loopback port, the app pointed at it, and
 * helpers to wait for answers that come back from Rx's io thread onto the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Server server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("zacx.api.url", server.root());
        }
        // Runs on every test, not only when the server is first started.
        ApiClient.reset();
        // ButterKnife drops taps until a main-looper message re-enables them; a test that ended
        // right after a tap must not take the next test's first tap with it.
        try {
            // Both fields are static, so they are read and written with a null instance. A renamed
            // or missing field fails the test at once through the AssertionError below.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // FileProvider keeps the roots of the first test's storage folders; each test has new ones.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Granted through the shadow application so the app's permission checks pass without any
        // request dialog. The grants are repeated in every test.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    /**
     * Logs the phone in at the backend stand-in the way LoginPresenter does (SMS code, then login)
     * and keeps the session as the app keeps it. Returns the login data.
     */
    protected static ALoginBean.Result login(String phone) {
        post("UserService/fetchCode", "{\"mobile\":\"" + phone + "\"}");
        ALoginBean bean = new Gson().fromJson(post("UserService/login", "{\"mobile\":\"" + phone
                + "\",\"verificationCode\":\"" + server.smsCode(phone) + "\"}"), ALoginBean.class);
        // The token is stored here, so every later post call sends it as header_token. The id and
        // phone are stored as strings, e.g. an id of 7 becomes "7".
        AppPrefs.setUserInfo(bean.getData());
        AppPrefs.setToken(bean.getData().token);
        AppPrefs.setUserId(bean.getData().id + "");
        AppPrefs.setPhone(bean.getData().phone + "");
        return bean.getData();
    }

    /** A call to the backend stand-in with the session's token, as the app makes it. */
    protected static String post(String path, String json) {
        Request request = new Request.Builder().url(server.root() + "passenger/api/v1/" + path)
                .header("header_token", AppPrefs.getToken() == null ? "" : AppPrefs.getToken())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        // The response is closed by try-with-resources. Its body is returned whatever the status
        // code, so callers check the content themselves, for example for "SUCCESS".
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is ten seconds of wall clock. Each round sleeps 20 ms so work on other
        // threads can post its result, then runs what reached the main looper. A condition that is
        // already true returns at once without idling.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // The timeout's AssertionError is an Error, so it passes the catch below
                // unchanged. Only exceptions from the condition or the sleep get wrapped.
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        // Unlike waitFor, this runs only the tasks already queued on the main looper and never
        // waits for other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that was started, built and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each start can be read only
        // once. Calls must follow the order in which the app started its screens.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        // A new activity is built from the recorded intent, and setup() takes it through create,
        // start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Returns the latest toast of the whole test, so right after an action that showed none it
        // still returns an earlier toast.
        return ShadowToast.getTextOfLatestToast();
    }
}
