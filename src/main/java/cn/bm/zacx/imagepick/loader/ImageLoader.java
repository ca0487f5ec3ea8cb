/*
 * Hook the picker screens use to draw a file into an ImageView; the grid and the preview both pass
 * 0 for the sizes.
 */
package cn.bm.zacx.imagepick.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Shows an image file in a view for the picker. A width or height of 0 means the view's own size.
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
