/*
 * Drives the app end to end under Robolectric and prints what each screen shows. It starts the
 * launcher activity with GPS turned off, answers the privacy dialog and then the GPS prompt, and
 * moves through the guide pages into MainActivity. It then clicks every tab in turn and prints the
 * visible text of each one. The backend root, app(), idle, next and waitFor come from AppTest, and
 * show and texts flatten a view tree into one printed line per screen.
 */
package cn.bm.zacx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bm.zacx.ui.activity.GuideActivity;
import cn.bm.zacx.ui.activity.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app from its launcher activity, against the backend stand-in,
 * through the first-run screens to MainActivity and each of its tabs, printing what each screen
 * shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("backend stand-in at " + server.root());
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the launch raises a GPS prompt after the privacy dialog. Each
        // is read with ShadowDialog.getLatestDialog right after the step that opens it, so this
        // order of steps matters.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("LaunchActivity, privacy dialog", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.tv_agree).performClick();
        Dialog gps = ShadowDialog.getLatestDialog();
        show("LaunchActivity, GPS prompt", gps.getWindow().getDecorView());
        gps.findViewById(R.id.tv_dialog_cancel).performClick();
        idle();
        GuideActivity guide = next(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        System.out.println("== GuideActivity: " + pager.getAdapter().getCount() + " pages");
        // The third page is selected and its view clicked, and next then expects MainActivity to
        // be the activity started.
        pager.setCurrentItem(2);
        ((ViewGroup) pager).getChildAt(2).performClick();
        MainActivity main = next(MainActivity.class);
        assertEquals(6, main.tabLayout.getChildCount());
        for (int tab = 0; tab < main.tabLayout.getChildCount(); tab++) {
            main.tabLayout.getChildAt(tab).performClick();
            // Each tab gets about 1.5 s of wall-clock time for its requests to answer before its
            // content frame is printed.
            long end = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > end);
            show("MainActivity, tab " + tab, main.findViewById(R.id.fl_content));
        }
    }

    private static void show(String title, View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out);
        System.out.println("== " + title + ":" + out);
    }

    /**
     * Walks the tree depth first in child order. A view that is not VISIBLE is skipped together
     * with all its children. Each non-empty TextView adds " | " and its text, with newlines turned
     * into spaces and the text cut to 60 characters plus "…". For example, a 75-character text
     * prints as its first 60 characters and the ellipsis.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            out.append(" | ").append(text.length() > 60 ? text.substring(0, 60) + "…" : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
