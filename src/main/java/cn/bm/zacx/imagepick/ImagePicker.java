/*
 * Process-wide settings holder reached through getInstance, which creates the one instance on its
 * first call. Because it lives in a static field, values one caller sets stay for every later pick
 * until they are changed. The picker activities read the image loader, the camera flag and the
 * select limit from it, and they pass results back under the codes and extra keys declared here.
 */
package cn.bm.zacx.imagepick;

import cn.bm.zacx.imagepick.loader.ImageLoader;
import cn.bm.zacx.imagepick.view.CropImageView;

/**
 * Settings of the image picker, shared by the caller and the picker screens. A caller sets them,
 * then starts ImageGridActivity for a result: RESULT_CODE_ITEMS with the picked images in
 * EXTRA_RESULT_ITEMS. ImagePreviewDelActivity shows EXTRA_IMAGE_ITEMS from
 * EXTRA_SELECTED_IMAGE_POSITION on, lets the user delete some, and answers RESULT_CODE_BACK with
 * the rest in EXTRA_IMAGE_ITEMS. The crop settings are kept for callers; this picker returns the
 * images uncropped.
 */
public class ImagePicker {

    /**
     * These are result codes, not request codes: callers compare onActivityResult's resultCode to
     * them, since neither picker screen answers with RESULT_OK.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private static ImagePicker instance;

    /**
     * Must be set before a picker screen opens, because both activities call displayImage on it
     * directly.
     */
    private ImageLoader imageLoader;
    /**
     * Defaults: camera tile shown, preview enabled, crop off, rectangle frame, crop width and
     * height 0 until set.
     */
    private boolean showCamera = true;
    private boolean previewEnabled = true;
    private boolean crop;
    private boolean saveRectangle;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int cropWidth;
    private int cropHeight;
    /**
     * How many images one pick may return at most.
     */
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * With the camera shown, the grid starts with a tile that takes a photo and returns it.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * Stored as given. With a limit of 0, every tick and the camera tile show the limit toast,
     * because 0 >= 0.
     */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
