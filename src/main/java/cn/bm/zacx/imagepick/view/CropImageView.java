/*
 * Adds no drawing of its own. The Style enum is the frame shape ImagePicker stores, RECTANGLE by
 * default.
 */
package cn.bm.zacx.imagepick.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the crop step. Only the shape of the crop frame is named here.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
