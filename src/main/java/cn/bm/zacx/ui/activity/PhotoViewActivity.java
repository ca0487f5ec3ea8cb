/*
 * Shows a swipeable full-screen gallery of the image addresses passed in the "images" intent
 * extra. initData builds one zoomable view per address up front and starts a Glide download of
 * each to a file. When a file is ready, its starting zoom is set from computeInitialScale. The
 * pager adapter only attaches and detaches these prebuilt views, and a text label shows the page
 * number against the list size.
 */
package cn.bm.zacx.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bm.zacx.R;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.recycler.HeaderFooterAdapter;
import cn.bm.zacx.util.DebugLog;
import cn.bm.zacx.util.GlideUtil;
import cn.bm.zacx.util.ResourceUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {
    @BindView(R.id.viewpager_photo)
    ViewPager	viewpager_photo;
    @BindView(R.id.tv_photo_number)
    TextView	tv_photo_number;
    /**
     * Replaced in initData by the list from the intent; pageViews is built from it one-to-one.
     */
    private List<String>				images		= new ArrayList<String>();
    /**
     * One view per image, in the same order as images, so a pager position indexes both lists.
     */
    private List<View>					pageViews	= new ArrayList<>();
    private HeaderFooterAdapter<String>	imageLoader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.black), 0);
        // The extra must be a serializable list of strings; the unchecked cast is not checked per
        // element here.
        images = (List<String>)getIntent().getSerializableExtra("images");
        for (String str : images) {
            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(this);
            // download fetches the source to a file rather than a decoded image, because the zoom
            // view reads from a file uri. DATA caching keeps the downloaded original on disk. The
            // view is added to pageViews at once and filled in later when this callback fires.
            GlideUtil.with(this).download(str).diskCacheStrategy(DiskCacheStrategy.DATA).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                    DebugLog.logText("dms",file.getAbsolutePath());
                    // Max zoom is always 2 above the starting zoom; e.g. a start of 0.5 allows up
                    // to 2.5, a start of 2.0 allows up to 4.0.
                    float computeInitialScale = computeInitialScale(file.getAbsolutePath());
                    imageView.setMaxScale(2.0f + computeInitialScale);
                    // Opens at the computed scale with center point (0,0) and orientation 0.
                    imageView.setImage(ImageSource.uri(Uri.fromFile(file)),new ImageViewState(computeInitialScale,new PointF(0,0),0));
                }
            });

            pageViews.add(imageView);
        }
        viewpager_photo.setAdapter(new PhotoPagerAdapter());
        viewpager_photo.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, shown 1-based; e.g. page 0 of three
                // images reads "1/3".
                tv_photo_number.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the view itself, so an identity check matches them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same prebuilt view is added here and removed in destroyItem, so pages are reused
            // rather than rebuilt.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pageViews.get(position));
        }


    }

    /**
     * 计算缩放倍数
     */
    public float computeInitialScale(String path) {
        // Decodes the whole file only to read its pixel size; if the decoder cannot read the file,
        // the scale is 1.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp == null) {
            return 1f;
        }
        // Sizes come from the display, not from the pager or the image view.
        int dw = getWindowManager().getDefaultDisplay().getWidth();
        int dh = getWindowManager().getDefaultDisplay().getHeight();
        int vw = bmp.getWidth();
        int vh = bmp.getHeight();
        // 初始缩放倍数
        float initialScale;
        // 图片宽高都大于显示View的宽高，需要缩小
        if (vw > dw && vh > dh) {
            // All four branches compute the same ratio dw / vw, so the image starts fitted to the
            // display width; e.g. 1080 / 2160 gives 0.5, 1080 / 540 gives 2.0.
            initialScale = (float) dw / (float) vw;
        }
        // 图片宽高都小于显示View的宽高，需要放大
        else if (vw < dw && vh < dh) {
            initialScale = (float) dw / (float) vw;
        }
        // 图片宽度小于显示View而高度大于显示View，需要放大
        else if (vw <= dw && vh > dh) {
            initialScale = (float) dw / (float) vw;
        }
        // 图片宽度大于显示View而高度小于显示View，需要缩小
        else if (vw > dw && vh <= dh) {
            initialScale = (float) dw / (float) vw;
        }
        // 不缩放
        else {
            // Reached only when neither side exceeds the display and at least one equals it. An
            // example is a narrower image exactly as tall as the display.
            initialScale = 1.0f;
        }
        return initialScale;
    }
    @Override
    public BasePresenter createPresenter() {
        // Nothing in this activity calls a presenter, so none is created.
        return null;
    }
}
