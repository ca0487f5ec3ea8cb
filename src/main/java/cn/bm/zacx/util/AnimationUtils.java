/*
 * Builds ready-to-start Android animations: linear rotations about a view's own centre, a
 * frame-by-frame drawable from resource ids, and a plain alpha fade. Each factory returns a new
 * object set up only from its arguments, and the caller starts or attaches it.
 */
package cn.bm.zacx.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationUtils {

	public static RotateAnimation createRotateAnimation(long duration,
			int from, int to, boolean fillAfter, int repeatCount) {
		// Pivot values of 0.5 relative to self make the view turn around its own centre instead of
		// its top-left corner.
		RotateAnimation ra = new RotateAnimation(from, to,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		ra.setInterpolator(new LinearInterpolator());
		ra.setDuration(duration);
		ra.setFillAfter(fillAfter);
		ra.setRepeatCount(repeatCount);
		// RESTART makes each repeat begin again at the start angle, so a repeatCount of -1
		// (Animation.INFINITE) gives an endless turn in one direction.
		ra.setRepeatMode(Animation.RESTART);
		return ra;
	}

	/****
	 * 旋转
	 * 
	 * @param clockwise
	 *            true为顺时针旋转，否则为逆时针
	 * @param duration
	 *            动画时间，影响旋转速度
	 * @param fillAfter
	 *            true动画结束后不回到旋前位置
	 * @param repeatCount
	 *            动画重复次数 -1循环
	 * @return
	 */
	public static RotateAnimation createSpinAnimation(boolean clockwise,
			long duration, boolean fillAfter, int repeatCount) {
		float from = 0;
		// One full turn of 360 degrees; the sign picks the direction, and duration is the time for
		// a single turn.
		int to = clockwise ? 360 : -360;
		RotateAnimation ra = new RotateAnimation(from, to,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		ra.setInterpolator(new LinearInterpolator());
		ra.setDuration(duration);
		ra.setFillAfter(fillAfter);
		ra.setRepeatCount(repeatCount);
		ra.setRepeatMode(Animation.RESTART);
		return ra;
	}

	/***
	 * 图片逐帧播放
	 * 
	 * @param context
	 * @param imgIds
	 * @param duration
	 * @param oneshot
	 *            true只播放一次，否则循环播放
	 * @return
	 */
	public static AnimationDrawable createFrameAnimation(Context context, int[] imgIds,
			int duration, boolean oneshot) {
		AnimationDrawable anim = new AnimationDrawable();
		for (int i = 0; i < imgIds.length; i++) {
			int imgId = imgIds[i];
			// Every frame is shown for the same duration in milliseconds; an empty imgIds array
			// yields a drawable with no frames.
			anim.addFrame(context.getResources().getDrawable(imgId), duration);
		}
		anim.setOneShot(oneshot);
		return anim;
	}

	/***
	 * 透明度动画
	 * 
	 * @param context
	 * @param from
	 *            0.0f-1.0f
	 * @param to
	 *            0.0f-1.0f
	 * @param duration
	 *            动画时间
	 */
	public static Animation createAlphaAnimation(Context context, float from, float to,
			long duration) {
		Animation anim = new AlphaAnimation(from, to);
		anim.setDuration(duration);
		return anim;
	}
}
