/*
 * Small independent helpers for Android screens and views: screen width and display metrics from
 * the window manager's default display, attachment and liveness checks for fragments and
 * activities, ceiling division, a short toast from a fragment and detaching a view from its
 * parent. ViewUtil's unit conversions take their DisplayMetrics from getDisplayMetrics.
 */
package cn.bm.zacx.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Toast;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static boolean isFragmentAttached(Fragment fragment) {
        if (null == fragment) {
            return false;
        }
        Activity activity = fragment.getActivity();
        if (null == activity) {
            return false;

        }
        return fragment.isAdded();
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null;
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActivityValid(activity) && !activity.isFinishing();
    }

    public static int divideCeil(int a, int b) {
        // Divides in double and rounds up, so divideCeil(7, 2) is 3.5 and then 4. With b zero the
        // quotient is infinite and the cast yields Integer.MAX_VALUE for positive a, or 0 when a
        // is also zero.
        return (int) Math.ceil((double) a / (double) b);
    }

    public static void showToast(Fragment fragment, String text) {
        // Needs an attached fragment so that getActivity() gives the toast a context.
        Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public static void removeFromParent(View view) {
        if (null != view) {
            ViewParent vParent = view.getParent();
            if (null != vParent && vParent instanceof ViewGroup) {
                ((ViewGroup) vParent).removeView(view);
            }
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
