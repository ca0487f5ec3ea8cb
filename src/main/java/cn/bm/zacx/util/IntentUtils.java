/*
 * Builds explicit intents on the application context and starts an activity from either an
 * Activity or a support Fragment, optionally copying a Bundle into the intent's extras. The
 * finishing variants call the matching plain starter first and then finish the host activity, so
 * the new screen is launched before the caller closes. The result-requesting variants and openUrl
 * catch any Exception and only print its stack trace, so a failed launch returns normally and the
 * caller gets no signal.
 */
package cn.bm.zacx.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.bm.zacx.app.BaseApplication;

/**
 * 跳转activity工具
 */
public class IntentUtils {

	public static void startActivity(Activity context, Class<?> targetClass) {
		// The application singleton only supplies the package; the explicit target class fixes the
		// component, and the launch itself goes through the calling activity.
		Intent intent = new Intent(BaseApplication.getInstance(), targetClass);
		context.startActivity(intent);
	}

	public static void startActivity(Fragment fragment, Class<?> targetClass) {
		Intent intent = new Intent(BaseApplication.getInstance(), targetClass);
		fragment.startActivity(intent);
	}

	public static void startActivityAndFinish(Activity context, Class<?> targetClass) {
		startActivity(context, targetClass);
		context.finish();
	}

	public static void startFragmentActivityAndFinish(Fragment fragment, Class<?> targetClass) {
		startActivity(fragment, targetClass);
		// getActivity() is null once the fragment is detached, so the fragment must still be
		// attached when this runs.
		fragment.getActivity().finish();
	}

	public static void startActivity(Activity context, Class<?> targetClass, Bundle bundle) {
		Intent intent = new Intent(BaseApplication.getInstance(), targetClass);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startActivity(Fragment fragment, Class<?> targetClass, Bundle bundle) {
		Intent intent = new Intent(BaseApplication.getInstance(), targetClass);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

	public static void startActivityAndFinish(Activity context, Class<?> targetClass, Bundle bundle) {
		startActivity(context, targetClass, bundle);
		context.finish();
	}

	public static void startFragmentActivityAndFinish(Fragment fragment, Class<?> targetClass, Bundle bundle) {
		startActivity(fragment, targetClass, bundle);
		fragment.getActivity().finish();
	}

	public static void startActivityForResult(Activity context, Class<?> targetClass, int requestCode) {
		try {
			Intent intent = new Intent(BaseApplication.getInstance(), targetClass);
			// The result comes back to this activity's onActivityResult under requestCode.
			context.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startActivityForResult(Activity context, Class<?> targetClass, int requestCode, Bundle bundle) {
		try {
			Intent intent = new Intent(BaseApplication.getInstance(), targetClass);
			intent.putExtras(bundle);
			context.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startActivityForResult(Fragment fragment, Class<?> targetClass, int requestCode) {
		try {
			Intent intent = new Intent(BaseApplication.getInstance(), targetClass);
			// Starting through the fragment routes the result to the fragment's own
			// onActivityResult.
			fragment.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startActivityForResult(Fragment fragment, Class<?> targetClass, int requestCode, Bundle bundle) {
		try {
			Intent intent = new Intent(BaseApplication.getInstance(), targetClass);
			intent.putExtras(bundle);
			fragment.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openUrl(Activity context, String url) {
		try {
			// A null url, or a URL that no installed app can view, ends in an exception that the
			// catch below swallows.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
