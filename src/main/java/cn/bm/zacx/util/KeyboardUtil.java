/*
 * Detects the soft keyboard on every global layout by comparing the decor view's height with the
 * visible display frame, and reports only changes of state to a KeyboardListener. Also hides the
 * keyboard using the window token of the focused view.
 */
package cn.bm.zacx.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 监听软键盘弹出、收起
 */
public class KeyboardUtil {

	public interface KeyboardListener {
		void onKeyboardShow(int height);

		void onKeyboardHide(int height);
	}

	/**
	 * 可见区域比窗口矮出屏幕高度的1/4以上时视为键盘弹出，height为键盘高度
	 */
	public static void setKeyboardListener(Activity activity, final KeyboardListener listener) {
		final View root = activity.getWindow().getDecorView();
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// Starts false, so layouts without a keyboard report nothing until it first appears.
			private boolean shown;

			@Override
			public void onGlobalLayout() {
				Rect visible = new Rect();
				root.getWindowVisibleDisplayFrame(visible);
				// For example, a 2000-pixel root with a visible bottom of 1200 gives 800, which is
				// above 500, so onKeyboardShow(800) is called; a later hide reports whatever
				// smaller gap remains.
				int height = root.getHeight() - visible.bottom;
				boolean nowShown = height > root.getHeight() / 4;
				if (nowShown != shown) {
					shown = nowShown;
					if (nowShown) {
						listener.onKeyboardShow(height);
					} else {
						listener.onKeyboardHide(height);
					}
				}
			}
		});
	}

	/**
	 * 收起软键盘
	 */
	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		// Without a focused view, the decor view's token is used instead; it belongs to the same
		// window.
		View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}
}
