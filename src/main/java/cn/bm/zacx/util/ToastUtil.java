/*
 * Shows short or long toasts through the application context from any thread.
 */
package cn.bm.zacx.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.bm.zacx.app.BaseApplication;

/**
 * 工具类 - 提示信息。可在任意线程调用，提示总在主线程弹出
 */
public class ToastUtil {

	public static void show(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}

	public static void showToast(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}

	/**
	 * duration为Toast.LENGTH_SHORT/LENGTH_LONG，或毫秒数（超过2000毫秒按LENGTH_LONG）
	 */
	public static void showToast(final String text, int duration) {
		// Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1; 3000 maps to long, while 2000 or 1500 maps
		// to short.
		final int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseApplication.getAppContext(), text, length).show();
			}
		};
		// On the main thread the toast shows at once; from any other thread it is posted to the
		// main looper.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			new Handler(Looper.getMainLooper()).post(show);
		}
	}
}
