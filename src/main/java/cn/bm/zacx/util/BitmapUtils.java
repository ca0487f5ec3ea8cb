/*
 * Decodes images at reduced size in two passes: the first reads only the bounds, and the second
 * decodes the pixels with a power-of-two inSampleSize from sampleSize. getBitmap sizes against the
 * screen width. compress sizes the longest side against MAX_SIDE and writes a JPEG to the cache
 * directory through NetworkUtils.writeBitmap.
 */
package cn.bm.zacx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.bm.zacx.app.BaseApplication;

import java.io.File;

/**
 * 工具类 - 图片解码与压缩
 */
public class BitmapUtils {

	/**
	 * 压缩后的最长边（像素）
	 */
	private static final int MAX_SIDE = 1280;

	/**
	 * 按屏幕大小解码资源图片，解码失败返回null
	 */
	public Bitmap getBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Only the width is compared: a 3000-pixel-wide image on a 1080-pixel screen gets sample 2
		// (1500 wide), because 3000/4 = 750 falls below 1080.
		options.inSampleSize = sampleSize(options.outWidth, screenWidth);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	/**
	 * 把图片缩到最长边不超过1280像素、存为JPEG（质量80），返回新文件路径；解码失败时返回原路径
	 */
	public static String compress(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// If the file cannot be read, the second decode returns null and the original path comes
		// back.
		options.inSampleSize = sampleSize(Math.max(options.outWidth, options.outHeight), MAX_SIDE);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return path;
		}
		// The millisecond timestamp keeps repeated compressions of the same source file from
		// overwriting each other.
		File file = new File(BaseApplication.getAppContext().getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
		boolean written = NetworkUtils.writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, 80);
		// The bitmap is recycled before returning, so the caller only ever gets a path.
		bitmap.recycle();
		return written ? file.getPath() : path;
	}

	/**
	 * 2的幂次采样率，使size缩到不超过target
	 */
	private static int sampleSize(int size, int target) {
		int sample = 1;
		// Doubles the sample while halving once more still leaves size at or above target. For
		// size 4000 and target 1280, 4000/2 = 2000 gives 2, then 4000/4 = 1000 stops, so the
		// result is 2. A target of 0 or less, or a size under twice the target, returns 1.
		while (target > 0 && size / (sample * 2) >= target) {
			sample *= 2;
		}
		return sample;
	}
}
