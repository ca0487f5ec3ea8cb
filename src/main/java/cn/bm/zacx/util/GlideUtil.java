/*
 * Static overloads that forward to the matching Glide.with and cast the returned RequestManager to
 * GlideRequests. Each overload binds requests to the lifecycle Glide ties to that argument, so the
 * Fragment or Activity form decides when loads pause and clear. The private constructor prevents
 * instantiation.
 */
package cn.bm.zacx.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's Glide API: like Glide.with, but typed as {@link GlideRequests}.
 * Glide builds GlideRequests for every request manager through the app's
 * com.bumptech.glide.GeneratedAppGlideModuleImpl, so the casts hold.
 */
public final class GlideUtil {

  private GlideUtil() {
  }

  public static GlideRequests with(Context context) {
    return (GlideRequests) Glide.with(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
