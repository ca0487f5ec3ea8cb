/*
 * Shows one goods picture from a path string with PictureLoader, and offers two helpers:
 * deleteCachedFiles removes the files held in cachedFiles, and calculateScale computes a width-fit
 * factor for an image file against the activity's display size.
 */
package cn.bm.zacx.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.recycler.BaseItemBinder;
import cn.bm.zacx.util.PictureLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodsListItem extends BaseItemBinder<String> {

    @BindView(R.id.iv_goods_picture)
    ImageView iv_goods_picture;
    private Context context;
    private Activity activity;
    /**
     * Created empty in the constructor; deleteCachedFiles goes through whatever it holds.
     */
    private List<File> cachedFiles;

    public GoodsListItem(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        cachedFiles  = new ArrayList<>();
    }

    @Override
    public void bindData(String photoPath, int position, final int type) {
        PictureLoader.loadDefault(context,photoPath,iv_goods_picture);
    }
    /**
     * 删除已缓存的文件
     */
    public void deleteCachedFiles() {
        // With an empty list nothing is deleted; the result of File.delete is ignored, so a file
        // that cannot be removed is passed over silently.
        if (cachedFiles != null && cachedFiles.size() > 0) {
            for (File file : cachedFiles) {
                file.delete();
            }
        }
    }

    public float calculateScale(String photo) {
        // decodeFile returns null for a file it cannot decode, and then no scale is applied.
        Bitmap bm = BitmapFactory.decodeFile(photo);
        if (bm == null) {
            return 1f;
        }
        WindowManager wm = activity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();
        // Each of the four branches gives display width over bitmap width, e.g. a 2160 px wide
        // bitmap on a 1080 px display gives 0.5. Only when one side equals the display and neither
        // exceeds it does the else branch return 1.
        if (bmWidth > width && bmHeight > height) {
            return width * 1.0f / bmWidth;
        } else if (bmWidth < width && bmHeight < height) {
            return width * 1.0f / bmWidth;
        } else if (bmWidth <= width && bmHeight > height) {
            return width * 1.0f / bmWidth;
        } else if (bmWidth > width && bmHeight <= height) {
            return width * 1.0f / bmWidth;
        } else {
            return 1f;
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_goods_pic_list;
    }
}
