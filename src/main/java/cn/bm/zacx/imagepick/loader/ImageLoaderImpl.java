/*
 * Chooses between two PictureLoader calls: a sized load without transformation, or the default
 * load.
 */
package cn.bm.zacx.imagepick.loader;

import android.app.Activity;
import android.widget.ImageView;

import cn.bm.zacx.util.PictureLoader;

/**
 * Loads the picker's images with Glide.
 */
public class ImageLoaderImpl implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Both sizes must be positive. For example, 0 by 0 or 200 by 0 falls through to the
        // default call.
        if (width > 0 && height > 0) {
            PictureLoader.loadFromActivityDefaultSizeNoTransform(activity, path, imageView, width, height);
        } else {
            PictureLoader.loadFromActivityDefault(activity, path, imageView);
        }
    }
}
