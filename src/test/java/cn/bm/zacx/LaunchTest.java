package cn.bm.zacx;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

import cn.bm.zacx.ui.activity.GuideActivity;
import cn.bm.zacx.ui.activity.LaunchActivity;
import cn.bm.zacx.util.config.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAgreesToPrivacyAndGoesThroughTheGuide() {
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_agree).performClick();
        // GPS is off on the host: the prompt asks to turn it on; 取消 goes on without it.
        Dialog gps = ShadowDialog.getLatestDialog();
        assertTrue(gps != privacy && gps.isShowing());
        gps.findViewById(R.id.tv_dialog_cancel).performClick();
        idle();
        assertTrue(launch.isFinishing());
        GuideActivity guide = next(GuideActivity.class);
        assertTrue(guide != null);
    }
}
