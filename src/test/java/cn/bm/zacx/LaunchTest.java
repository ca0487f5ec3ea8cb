/*
 * Robolectric tests for app start-up: the launch screen's privacy dialog, GPS prompt and
 * permission request, the splash ad countdown, the version check that opens the update screen and
 * downloads the package, and reading push texts aloud. Each test builds an activity, taps views,
 * then checks the next started activity, toasts and shown dialogs through helpers inherited from
 * AppTest. The two version tests change the version the server publishes through publish and set
 * it back to 1.0.0 in a finally block, because the second one needs 1.0.0, the installed version,
 * to be the published one. settled counts the RxJava tasks a step schedules through a schedule
 * hook and waits until all of them have run.
 */
package cn.bm.zacx;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;

import cn.bm.zacx.ui.activity.GuideActivity;
import cn.bm.zacx.ui.activity.LaunchActivity;
import cn.bm.zacx.ui.activity.UpdateVersionActivity;
import cn.bm.zacx.util.config.AppPrefs;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAgreesToPrivacyAndGoesThroughTheGuide() {
        // GPS is turned off before the activity is built, so that the launch flow finds it off and
        // shows its prompt once the privacy dialog is agreed to.
        gps(false);
        // setup() runs the activity through create, start and resume; the privacy dialog is shown
        // during these steps, so it is the latest dialog right after.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_agree).performClick();
        // GPS is off on the host: the prompt asks to turn it on; 取消 goes on without it.
        Dialog gps = ShadowDialog.getLatestDialog();
        // The identity check makes sure the latest dialog is a new one and not the privacy dialog
        // still being reported.
        assertTrue(gps != privacy && gps.isShowing());
        gps.findViewById(R.id.tv_dialog_cancel).performClick();
        // Runs the queued main-thread work so that the finish and the next start have happened
        // before they are checked.
        idle();
        assertTrue(launch.isFinishing());
        GuideActivity guide = next(GuideActivity.class);
        assertTrue(guide != null);
    }

    @Test
    public void returningUserSeesTheSplashAdAndSkipsOrWaitsOutItsCountdown() {
        // With both flags cleared the launch skips the privacy dialog and the guide, so the splash
        // ad screen is what shows.
        AppPrefs.setNewShowConceal(false);
        AppPrefs.setNewInstall(false);
        // GPS on, so no GPS prompt appears in front of the ad.
        gps(true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View skip = launch.findViewById(R.id.jump_ad);
        // The skip control is tapped while the countdown still shows 2s, so this checks a skip in
        // the middle of the countdown and not one at its end.
        waitFor(() -> skip.getVisibility() == View.VISIBLE && "2s".equals(text(skip.getRootView(), R.id.jump_time)));
        skip.performClick();
        assertTrue(launch.isFinishing());
        // getNextStartedActivity takes the intent off the queue, so the check below sees only the
        // start made by the second launch.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Left alone, the countdown runs down to 0s and opens MainActivity by itself.
        LaunchActivity waiting = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitFor(waiting::isFinishing);
        assertEquals("0s", text(waiting.getWindow().getDecorView(), R.id.jump_time));
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quittingThePrivacyDialogOrDenyingAPermissionClosesTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // No ad yet: its skip control and countdown stay hidden.
        assertFalse(launch.findViewById(R.id.jump_time).isShown());
        // Quitting must finish without starting any screen, and it leaves the privacy flag set so
        // that the dialog shows again on the next launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit).performClick();
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(AppPrefs.isNewShowConceal());

        // The flag is cleared to skip the dialog and GPS is on, so the next launch goes straight
        // to its permission request.
        AppPrefs.setNewShowConceal(false);
        gps(true);
        // The shadow app reports both permissions as not held, which makes the activity ask for
        // them.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        LaunchActivity denied = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE),
                Arrays.asList(asked.requestedPermissions));
        // The user allows the camera but refuses phone calls.
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("拒绝权限无法使用", toast());
        assertTrue(denied.isFinishing());
    }

    @Test
    public void aNewerPublishedVersionIsOfferedAndDownloaded() throws IOException {
        // isForce "0" publishes an update that may be declined.
        publish("1.1.0", "0", "1.1.0：新增扫码购票；修复已知问题", server.root() + "download/zacx-1.1.0.apk");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The update screen starts asynchronously after the version answer arrives; peek waits
            // for it without taking it off the queue, and next then takes it.
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            UpdateVersionActivity update = next(UpdateVersionActivity.class);
            Dialog offer = WebJobsTest.shown(R.id.bt_upload);
            assertEquals("1.1.0：新增扫码购票；修复已知问题", text(offer.getWindow().getDecorView(), R.id.tv_upload_context));
            // A non-forced offer shows its close control; the forced offer in the next test has it
            // GONE.
            assertEquals(View.VISIBLE, offer.findViewById(R.id.iv_del).getVisibility());
            // Closed, the offer returns to Main; the next start offers it again.
            offer.findViewById(R.id.iv_del).performClick();
            assertTrue(update.isFinishing());
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            update = next(UpdateVersionActivity.class);
            offer = WebJobsTest.shown(R.id.bt_upload);
            offer.findViewById(R.id.bt_upload).performClick();
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            Intent install = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(update.isFinishing());
            // The file name is the last path segment of the install intent's URI, looked up under
            // external storage.
            File apk = new File(Environment.getExternalStorageDirectory(), install.getData().getLastPathSegment());
            // The downloaded bytes must be exactly what the server sends for the published appUrl
            // path.
            assertEquals("stand-in package /download/zacx-1.1.0.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Always set back, even when an assert fails, because the next test expects 1.0.0 to
            // be the published version.
            publish("1.0.0", "0", "当前为最新版本", server.root() + "download/zacx-1.0.0.apk");
        }
    }

    @Test
    public void theOfferFollowsThePublishedVersionAndAFailedDownloadIsTold() {
        // The published version is the installed one (1.0.0): once the answer is in, nothing is offered.
        settled(() -> Robolectric.buildActivity(MainActivity.class).setup());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A forced update has no close control; its package is missing on the server.
        publish("1.0.1", "1", "1.0.1：必须更新", server.root() + "download-missing/zacx-1.0.1.apk");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            UpdateVersionActivity update = next(UpdateVersionActivity.class);
            Dialog offer = WebJobsTest.shown(R.id.bt_upload);
            assertEquals(View.GONE, offer.findViewById(R.id.iv_del).getVisibility());
            offer.findViewById(R.id.bt_upload).performClick();
            waitFor(() -> "连接错误！请稍后再试！".equals(toast()));
            assertTrue(update.isFinishing());
        } finally {
            publish("1.0.0", "0", "当前为最新版本", server.root() + "download/zacx-1.0.0.apk");
        }
    }

    @Test
    public void aPushsVoiceTextIsReadAloud() {
        // Chinese is made available before the activity creates its TextToSpeech, so that the init
        // callback can choose it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE);
        Robolectric.buildActivity(MainActivity.class).setup();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow does not call the init listener by itself, so SUCCESS is reported by hand.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.CHINESE, shadowOf(tts).getCurrentLanguage());
        // Each push carrying a voiceStr extra is spoken, in the order it arrived.
        push("voiceStr", "您的车辆已到达上车点，请准备上车");
        push("voiceStr", "您的行程已结束，欢迎再次乘坐");
        assertEquals(Arrays.asList("您的车辆已到达上车点，请准备上车", "您的行程已结束，欢迎再次乘坐"),
                shadowOf(tts).getSpokenTextList());
    }

    @Test
    public void withoutChineseTheVoiceIsEnglishAndAPushWithoutVoiceTextStaysSilent() {
        Robolectric.buildActivity(MainActivity.class).setup();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Without Chinese made available, the engine is set to Locale.US.
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
        // A push with no voiceStr extra must speak nothing and must leave the engine running.
        push("title", "行程提醒");
        assertEquals(Collections.emptyList(), shadowOf(tts).getSpokenTextList());
        assertFalse(shadowOf(tts).isShutdown());
    }

    /** Runs the step and waits until each Rx task it scheduled (the calls and their answers on the main thread) has run. */
    static void settled(Runnable step) {
        // asked counts every task ever scheduled and pending counts those that have not finished;
        // they are atomic because RxJava runs tasks on its own threads.
        AtomicInteger asked = new AtomicInteger(), pending = new AtomicInteger();
        // The hook wraps each task handed to an RxJava scheduler, so the counters follow both the
        // background calls and the main-thread delivery of their answers.
        RxJavaPlugins.setScheduleHandler(task -> {
            asked.incrementAndGet();
            pending.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    // Decrementing in finally counts a task that throws as done; otherwise pending
                    // would never reach 0 and waitFor would wait in vain.
                    pending.decrementAndGet();
                }
            };
        });
        try {
            step.run();
            // If the step scheduled nothing, pending is 0 from the start and the wait would prove
            // nothing, so that case fails here.
            assertTrue("nothing asked", asked.get() > 0);
            waitFor(() -> pending.get() == 0);
        } finally {
            // The hook is removed even on failure, so that later tests do not run their tasks
            // through this wrapper.
            RxJavaPlugins.setScheduleHandler(null);
        }
    }

    private static void gps(boolean on) {
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Sets the shadow provider state that the app's LocationManager reports for GPS.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** A push from the server, as Umeng delivers it. */
    private static void push(String key, String value) {
        UMessage msg = new UMessage();
        msg.extra.put(key, value);
        PushAgent.getInstance(app()).deliverMessage(msg);
        // Runs the main-thread handling of the message before the caller checks what was spoken.
        idle();
    }

    /** The server publishes an app version (the backend stand-in's test path). */
    private static void publish(String appVersion, String isForce, String content, String appUrl) {
        // Every field goes in as a query parameter on the server's test/version path.
        HttpUrl url = HttpUrl.parse(server.root() + "test/version").newBuilder().addQueryParameter("appVersion", appVersion)
                .addQueryParameter("isForce", isForce).addQueryParameter("content", content)
                .addQueryParameter("appUrl", appUrl).build();
        // OkHttp requires a body for POST, so an empty one without a media type is sent.
        Request request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("SUCCESS"));
        } catch (IOException e) {
            // A network failure is turned into a test failure, so callers need not declare
            // IOException.
            throw new AssertionError(e);
        }
    }
}
