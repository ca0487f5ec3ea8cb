/*
 * Shows one photo from a URL string in a zoomable image view. bindData asks Glide to download the
 * URL to a local file and to keep the fetched data in its disk cache. When the file is ready,
 * calculateScale decodes it and compares its size with the screen's to pick a starting zoom. That
 * zoom becomes the view's initial state, and that zoom plus 2 becomes the maximum zoom. The
 * activity is kept for its window manager and the context for Glide.
 */
package cn.bm.zacx.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.GlideUtil;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class PhotoItem extends BaseItemBinder<String> {

    @BindView(R.id.iv_photo)
    SubsamplingScaleImageView iv_photo;

    private Context context;
    private Activity activity;
    public PhotoItem(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void bindData(String item, int position, int itemViewType) {
        GlideUtil.with(context).download(item).diskCacheStrategy(DiskCacheStrategy.DATA).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                DebugLog.logText("dms", resource.getAbsolutePath());
                // The scale comes from the downloaded file itself, so it reflects the image's real
                // pixel size rather than any layout size.
                float scale = calculateScale(resource.getAbsolutePath());
                // The maximum zoom sits 2 above the fit scale: for a fit of 0.5 the user can zoom
                // up to 2.5.
                iv_photo.setMaxScale(scale + 2);
                // The view opens at the fit scale, with source point (0,0) as the requested center
                // and no rotation.
                iv_photo.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, new PointF(0, 0), 0));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo;
    }

    /**
     * Decodes the whole file to read its size, then divides the screen width by the image width so
     * the image spans the screen's width. Example: a 1080-wide screen and a 2160-wide image give
     * 0.5, and a 540-wide image gives 2.0.
     */
    public float calculateScale(String path) {
        Bitmap bmp = BitmapFactory.decodeFile(path);
        WindowManager wm = activity.getWindowManager();
        int sWidth = wm.getDefaultDisplay().getWidth();
        int sHeight = wm.getDefaultDisplay().getHeight();
        int bWidth = bmp.getWidth();
        int bHeight = bmp.getHeight();

        // The scale stays 1 when no branch matches. That happens for an image exactly as wide as
        // the screen and no taller, or for one narrower than the screen but exactly as tall.
        float scale = 1f;
        if (bWidth > sWidth && bHeight > sHeight) { // 图片比屏幕大
            scale = sWidth * 1f / bWidth;
        } else if (bWidth < sWidth && bHeight < sHeight) {  // 图片比屏幕小
            scale = sWidth * 1f / bWidth;
        } else if (bWidth <= sWidth && bHeight > sHeight) {
            scale = sWidth * 1f / bWidth;
        } else if (bWidth > sWidth && bHeight <= sHeight) {
            scale = sWidth * 1f / bWidth;
        }
        return scale;
    }
}
