/*
 * Static Android helpers that read system services, package metadata and display metrics, check
 * phone numbers, and load, decode and save bitmaps. loadBitmap and the two save methods do
 * blocking network or file work. Both save methods write through the shared writeBitmap, which
 * opens, compresses and closes the stream. Several methods are plain aliases that forward to one
 * implementation, so a change to the target changes every alias.
 */
package cn.bm.zacx.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;

import cn.bm.zacx.app.BaseApplication;
import cn.bm.zacx.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * 工具类 - 网络状态、版本信息、号码校验、图片读写
 */
public class NetworkUtils {

	/**
	 * Anchored at both ends, so the whole string must be '1' followed by exactly ten digits;
	 * surrounding spaces or a "+86" prefix fail.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both lead to false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * 当前版本名，取不到时返回""
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 请求头header_version：当前版本名
	 */
	public static String getHeader(Context context) {
		return getVersionName(context);
	}

	/**
	 * 渠道号：清单meta-data CHANNEL_ID，没有配置时为-1
	 */
	public static int getChannelId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getInt also returns the -1 default when the key holds a value that is not an
			// int.
			return info.metaData == null ? -1 : info.metaData.getInt("CHANNEL_ID", -1);
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	/**
	 * 手机号：1开头的11位数字
	 */
	public static boolean isPhoneNumber(String number) {
		// A null number is rejected here before the matcher, which cannot take null.
		return number != null && MOBILE.matcher(number).matches();
	}

	public static boolean isMobileNumber(String number) {
		return isPhoneNumber(number);
	}

	public static int dp2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds positive results to nearest, e.g. 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dp2px(context, dpValue);
	}

	public static boolean hasCameraPermission() {
		// Checks against the application context, so it needs no Activity and can be called from
		// anywhere.
		return ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.CAMERA)
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 拍照，照片写到file
	 */
	public static Intent getCaptureIntent(File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}

	/**
	 * 下载网络图片；地址无效或下载失败时用defaultImage。须在子线程调用
	 */
	public static Bitmap loadBitmap(Context context, String url, int defaultImage) {
		Bitmap bitmap = null;
		try {
			// A malformed URL throws MalformedURLException, an IOException, so it ends in the same
			// fallback to defaultImage.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream in = conn.getInputStream();
			// decodeStream returns null when the response is not an image, and that also falls
			// through to defaultImage.
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), defaultImage);
		}
		return bitmap;
	}

	public static Bitmap decodeBitmap(String filePath) {
		return BitmapFactory.decodeFile(filePath);
	}

	/**
	 * 存到相册目录（Pictures/zacx），并通知媒体库
	 */
	public static boolean saveBitmap(Context context, Bitmap bitmap) {
		// The mkdirs result is ignored; if the folder cannot be created, the write below fails and
		// the method returns false.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zacx");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// A millisecond timestamp names the file, so repeated saves add new files rather than
		// overwrite.
		File file = new File(dir, System.currentTimeMillis() + ".png");
		if (!writeBitmap(bitmap, file, Bitmap.CompressFormat.PNG, 100)) {
			return false;
		}
		// The scan broadcast makes the new file show up in gallery apps; it is sent only after a
		// successful write.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		return true;
	}

	/**
	 * 头像图片存到缓存目录（JPEG，质量80）
	 */
	public static File saveBitmapToFile(Context context, Bitmap bitmap) throws IOException {
		// Always the same cache file name, so each call overwrites the previous head-portrait
		// image.
		File file = new File(context.getCacheDir(), AppConfig.headPortraitFileName);
		if (!writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG, 80)) {
			throw new IOException("图片保存失败");
		}
		return file;
	}

	/**
	 * Returns compress's own result, or false on an open or write error; the stream is closed in
	 * every case.
	 */
	static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(format, quality, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
