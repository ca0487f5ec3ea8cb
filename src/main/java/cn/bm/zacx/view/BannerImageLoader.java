/*
 * Pages of a banner view get their images through PictureLoader.loadDefault.
 */
package cn.bm.zacx.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bm.zacx.util.PictureLoader;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner page (a URL, file or resource) into the ImageView the banner creates for it.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View view) {
        // The cast assumes the banner hands over an ImageView; any other view type throws
        // ClassCastException.
        PictureLoader.loadDefault(context, path, (ImageView) view);
    }
}
