/*
 * Starts Glide image loads into image views or bitmap targets from a Context, View, Activity,
 * FragmentActivity or Fragment, each handed to GlideUtil.with to pick the request manager. Each
 * call builds one request and passes it to into(), which starts it, so nothing here waits for the
 * image except downloadToFile. The methods differ in placeholder, circle-crop transform and size
 * override, and many short variants delegate to a fuller one with ic_transparent filled in.
 */
package cn.bm.zacx.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import cn.bm.zacx.R;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Static wrappers over GlideUtil for each kind of lifecycle owner. Width and height go through
 * AutoUtils.getPercentWidthSize before override(). The loadIntoTarget methods are the exception and pass them unchanged.
 * The Default variants use ic_transparent as the placeholder. The variants without NoTransform
 * apply the same bitmap transform.
 */
public class PictureLoader {


    /**
     * Circle-crops the image and fixes its decode size to the scaled width and height, with a
     * transparent drawable shown until the result is ready.
     */
    public static void loadWithSize(Context context, Object source, ImageView view, int width, int height) {

        // apply() after placeholder() merges the CircleCrop options into the builder, leaving the
        // placeholder already set in place.
        GlideUtil.with(context).load(source).placeholder(R.drawable.ic_transparent)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);


    }

    /**
     * Same request as loadWithSize, except the placeholder is the caller's resource.
     */
    public static void loadWithSizeAndPlaceholder(Context context, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(context).load(source).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);


    }

    /**
     * With no override, Glide waits for the view's measured size and decodes to fit it before the
     * circle crop.
     */
    public static void loadWithPlaceholder(Context context, Object source, ImageView view, @DrawableRes int placeholder) {

        GlideUtil.with(context).load(source).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(view);

    }

    /**
     * Placeholder and scaled size only, with no circle crop.
     */
    public static void loadWithSizeNoTransform(Context context, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(context).load(source).placeholder(placeholder).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);

    }

    /**
     * Placeholder only, with no crop or size; loadDefault routes here with ic_transparent.
     */
    public static void loadWithPlaceholderNoTransform(Context context, Object source, ImageView view, @DrawableRes int placeholder) {

        GlideUtil.with(context).load(source).placeholder(placeholder).into(view);
    }

    /**
     * The size here is always 300 by 300 pixels, whatever the view's size. It is not passed
     * through AutoUtils.getPercentWidthSize like the other sizes.
     */
    public static void loadBlurred(Context context, Object source, ImageView view, @DrawableRes int placeholder) {

        // RoundedCorners takes its radius in pixels, so the 10 is not scaled for screen density,
        // unlike the sizes passed through AutoUtils elsewhere.
        RequestOptions options = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)).override(300, 300);
        // Corner rounding and size arrive together in one RequestOptions applied after the
        // placeholder.
        GlideUtil.with(context).load(source).placeholder(placeholder).apply(options).into(view);

    }


    /**
     * Delegates with ic_transparent and performs no null check on context, unlike loadDefault and
     * loadBlurredDefault.
     */
    public static void loadWithSizeDefault(Context context, Object source, ImageView view, int width, int height) {
        loadWithSizeNoTransform(context, source, view, width, height, R.drawable.ic_transparent);
    }

    public static void loadDefault(Context context, Object source, ImageView view) {

        // A null context skips the load; the message goes to DebugLog.logText, whose body is
        // empty, so nothing is recorded and the view is untouched.
        if (context != null) {
            loadWithPlaceholderNoTransform(context, source, view, R.drawable.ic_transparent);
        } else {
            DebugLog.logText("dms", "Picture loading failed,context is null");
        }

    }

    public static void loadBlurredDefault(Context context, Object source, ImageView view) {

        // Same null guard as loadDefault, in front of loadBlurred with the transparent
        // placeholder.
        if (context != null) {
            loadBlurred(context, source, view, R.drawable.ic_transparent);
        } else {
            DebugLog.logText("dms", "Picture loading failed,context is null");
        }

    }

    /**
     * Only the load itself: no placeholder, transform or size override.
     */
    public static void loadNoPlaceholder(Context context, Object source, ImageView view) {
        GlideUtil.with(context).load(source).into(view);

    }

    /**
     * View variants build the same requests as the Context ones, but GlideUtil.with receives the
     * view, so the request manager is chosen from it.
     */
    public static void loadFromViewWithSize(View parent, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(parent).load(source).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);


    }

    public static void loadFromViewWithPlaceholder(View parent, Object source, ImageView view, @DrawableRes int placeholder) {

        GlideUtil.with(parent).load(source).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(view);

    }

    /**
     * Scaled size and placeholder only, no circle crop; loadFromViewDefaultSize calls this with
     * ic_transparent.
     */
    public static void loadFromViewWithSizeNoTransform(View parent, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(parent).load(source).placeholder(placeholder).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);

    }

    public static void loadFromViewNoTransform(View parent, Object source, ImageView view, @DrawableRes int placeholder) {

        GlideUtil.with(parent).load(source).placeholder(placeholder).into(view);

    }

    /**
     * Size-only default for views: ic_transparent placeholder, scaled override, no crop.
     */
    public static void loadFromViewDefaultSize(View parent, Object source, ImageView view, int width, int height) {

        loadFromViewWithSizeNoTransform(parent, source, view, width, height, R.drawable.ic_transparent);

    }

    /**
     * Transparent placeholder, no crop and no size override, by way of loadFromViewNoTransform.
     */
    public static void loadFromViewDefault(View parent, Object source, ImageView view) {

        loadFromViewNoTransform(parent, source, view, R.drawable.ic_transparent);

    }

    public static void loadFromViewNoPlaceholder(View parent, Object source, ImageView view) {

        GlideUtil.with(parent).load(source).into(view);
    }


    /**
     * Activity variants mirror the Context ones with the Activity handed to GlideUtil.with as the
     * request owner.
     */
    public static void loadFromActivityWithSize(Activity activity, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(activity).load(source).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);

    }

    /**
     * The caller's placeholder and the circle crop are the only options; no override is set, so
     * the decode size follows the view.
     */
    public static void loadFromActivityDefaultSize(Activity activity, Object source, ImageView view, @DrawableRes int placeholder, int height) {

        GlideUtil.with(activity).load(source).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(view);

    }

    /**
     * No crop, scaled size; loadFromActivityDefaultSizeNoTransform fills in ic_transparent.
     */
    public static void loadFromActivityWithSizeNoTransform(Activity activity, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(activity).load(source).placeholder(placeholder).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);

    }

    /**
     * Applies no transform, unlike the general rule stated for this class, so it builds the same
     * request as loadFromActivityDefault with a chosen placeholder.
     */
    public static void loadFromActivityWithPlaceholder(Activity activity, Object source, ImageView view, @DrawableRes int placeholder) {

        GlideUtil.with(activity).load(source).placeholder(placeholder).into(view);

    }

    public static void loadFromActivityDefaultSizeNoTransform(Activity activity, Object source, ImageView view, int width, int height) {

        loadFromActivityWithSizeNoTransform(activity, source, view, width, height, R.drawable.ic_transparent);

    }

    /**
     * Transparent placeholder with no crop and no size override.
     */
    public static void loadFromActivityDefault(Activity activity, Object source, ImageView view) {

        loadFromActivityWithPlaceholder(activity, source, view, R.drawable.ic_transparent);

    }

    public static void loadFromActivityNoPlaceholder(Activity activity, Object source, ImageView view) {

        GlideUtil.with(activity).load(source).into(view);

    }

    /**
     * FragmentActivity variants repeat the Activity set, with the support activity passed to
     * GlideUtil.with.
     */
    public static void loadFromSupportActivityWithSize(FragmentActivity activity, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(activity).load(source).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);

    }

    public static void loadFromSupportActivityWithSignature(FragmentActivity activity, Object source, ImageView view, @DrawableRes int placeholder) {

        // The signature is the current time in milliseconds as a string; Glide folds signatures
        // into its cache keys, so a call made at a later millisecond does not match entries cached
        // by earlier calls and the image is fetched and decoded again.
        GlideUtil.with(activity).load(source).signature(new SignatureKey(String.valueOf(System.currentTimeMillis()))).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(view);

    }

    /**
     * The view's current drawable becomes the placeholder, so the old picture stays on screen
     * while the new one loads; it is read before into() replaces it.
     */
    public static void loadFromSupportActivityCrossFade(FragmentActivity activity, Object source, ImageView view) {
        // dontAnimate() turns off the transition, skipMemoryCache(false) keeps the memory cache in
        // use, and the time-based signature still gives each call a fresh cache key.
        GlideUtil.with(activity).load(source).skipMemoryCache(false).dontAnimate().signature(new SignatureKey(String.valueOf(System.currentTimeMillis()))).placeholder(view.getDrawable()).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(view);
    }

    public static void loadFromSupportActivityWithSizeNoTransform(FragmentActivity activity, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(activity).load(source).placeholder(placeholder).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);

    }

    /**
     * Placeholder only, no crop or size; loadFromSupportActivityDefault calls it with
     * ic_transparent.
     */
    public static void loadFromSupportActivityNoTransform(FragmentActivity activity, Object source, ImageView view, @DrawableRes int placeholder) {

        GlideUtil.with(activity).load(source).placeholder(placeholder).into(view);

    }

    public static void loadFromSupportActivityDefault(FragmentActivity activity, Object source, ImageView view) {

        loadFromSupportActivityNoTransform(activity, source, view, R.drawable.ic_transparent);

    }

    public static void loadFromSupportActivityDefaultSize(FragmentActivity activity, Object source, ImageView view, int width, int height) {

        loadFromSupportActivityWithSizeNoTransform(activity, source, view, width, height, R.drawable.ic_transparent);

    }

    public static void loadFromSupportActivityNoPlaceholder(FragmentActivity activity, Object source, ImageView view) {

        GlideUtil.with(activity).load(source).into(view);

    }


    /**
     * Fragment variants take a support-library Fragment, which GlideUtil.with receives in place of
     * a context.
     */
    public static void loadFromFragmentWithSize(Fragment fragment, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(fragment).load(source).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);
    }

    /**
     * Circle crop and placeholder with no override, so the decode size follows the view.
     */
    public static void loadFromFragmentWithPlaceholder(Fragment fragment, Object source, ImageView view, @DrawableRes int placeholder) {

        GlideUtil.with(fragment).load(source).placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(view);

    }

    public static void loadFromFragmentWithSizeNoTransform(Fragment fragment, Object source, ImageView view, int width, int height, @DrawableRes int placeholder) {

        GlideUtil.with(fragment).load(source).placeholder(placeholder).override(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(width), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(height)).into(view);

    }

    /**
     * Placeholder only; loadFromFragmentDefault calls it with ic_transparent.
     */
    public static void loadFromFragmentNoTransform(Fragment fragment, Object source, ImageView view, @DrawableRes int placeholder) {

        GlideUtil.with(fragment).load(source).placeholder(placeholder).into(view);

    }

    public static void loadFromFragmentDefaultSize(Fragment fragment, Object source, ImageView view, int width, int height) {

        // Transparent placeholder, scaled size, no crop.
        loadFromFragmentWithSizeNoTransform(fragment, source, view, width, height, R.drawable.ic_transparent);

    }

    public static void loadFromFragmentDefault(Fragment fragment, Object source, ImageView view) {

        loadFromFragmentNoTransform(fragment, source, view, R.drawable.ic_transparent);

    }

    public static void loadFromFragmentNoPlaceholder(Fragment fragment, Object source, ImageView view) {

        GlideUtil.with(fragment).load(source).into(view);

    }

    /**
     * The target receives a Bitmap because of asBitmap(). width and height are used as given, in
     * pixels, without AutoUtils.getPercentWidthSize scaling.
     */
    public static void loadIntoTarget(Context context, Object source, int width, int height, @DrawableRes int placeholder, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target){

        // asBitmap() comes before load(), so the model is bound to a Bitmap request and the circle
        // crop works on that bitmap before it reaches the target.
        GlideUtil.with(context).asBitmap().load(source).placeholder(placeholder).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).override(width, height).into(target);

    }

    /**
     * Identical request to loadIntoTarget; only the owner given to GlideUtil.with is an Activity.
     */
    public static void loadIntoTargetFromActivity(Activity context, Object source, int width, int height, @DrawableRes int placeholder, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target){

        GlideUtil.with(context).asBitmap().load(source).placeholder(placeholder).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).override(width, height).into(target);

    }

    /**
     * Identical request again, owned by a support Fragment.
     */
    public static void loadIntoTargetFromFragment(Fragment context, Object source, int width, int height, @DrawableRes int placeholder, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target){

        GlideUtil.with(context).asBitmap().load(source).placeholder(placeholder).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).override(width, height).into(target);

    }

    /**
     * Same as loadIntoTarget without the circle crop; width and height are still raw pixels.
     */
    public static void loadIntoTargetNoTransform(Context context, Object source, int width, int height, @DrawableRes int placeholder, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target){

        GlideUtil.with(context).asBitmap().load(source).placeholder(placeholder).override(width, height).into(target);

    }

    public static void loadIntoTargetFromActivityNoTransform(Activity context, Object source, int width, int height, @DrawableRes int placeholder, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target){

        GlideUtil.with(context).asBitmap().load(source).placeholder(placeholder).override(width, height).into(target);

    }

    public static void loadIntoTargetFromFragmentNoTransform(Fragment context, Object source, int width, int height, @DrawableRes int placeholder, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target){

        GlideUtil.with(context).asBitmap().load(source).placeholder(placeholder).override(width, height).into(target);

    }

    /**
     * No placeholder, transform or override, so the GIF size comes from the target itself; asGif()
     * makes the target receive a GifDrawable.
     */
    public static void loadGifIntoTarget(Activity context, Object source, com.bumptech.glide.request.target.SimpleTarget<GifDrawable> target){

        GlideUtil.with(context).asGif().load(source).into(target);

    }


    /**
     * Hands the load back to Glide only when the view shows a BitmapDrawable whose bitmap is not
     * recycled. Other drawable types are left alone. Glide owns the bitmap and may reuse it, so
     * it is cleared from the view rather than recycled here.
     */
    public static void recycleBitmap(ImageView iv) {
        if (iv != null) {
            Drawable d = iv.getDrawable();
            if (d != null && d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                if (b != null && !b.isRecycled()) {
                    // clear() cancels any request bound to this view and returns its resources to
                    // Glide.
                    GlideUtil.with(iv).clear(iv);
                }
            }
        }
    }

    /**
     * An instance method, unlike every other method here, so a caller needs a PictureLoader
     * object.
     */
    public void downloadToFile(Context context, String url){

        try {
            // SIZE_ORIGINAL in both dimensions asks for the file as fetched, with no resizing.
            FutureTarget<File> future =
                    GlideUtil.with(context)
                            .asFile()
                            .load(url)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // get() blocks the calling thread until Glide finishes or fails.
            File cacheFile = future.get();

        }catch (Exception e){
            // Any failure, interruption included, is printed and swallowed, so the method returns
            // normally either way.
            e.printStackTrace();
        }

    }

}
