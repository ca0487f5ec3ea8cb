/*
 * Shows three full-screen images from the app's assets in a ViewPager as guide pages. Tapping the
 * last page sets the stored new-install flag to false and replaces this screen with MainActivity.
 * initData builds the three ImageViews in code, loads each asset path through PictureLoader, and
 * hands the list to a ViewPagerAdapter. No presenter is used.
 */
package cn.bm.zacx.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bm.zacx.MainActivity;
import cn.bm.zacx.R;
import cn.bm.triplist.adapter.ViewPagerAdapter;
import cn.bm.zacx.base.BaseActivity;
import cn.bm.zacx.base.BasePresenter;
import cn.bm.zacx.util.IntentUtils;
import cn.bm.zacx.util.PictureLoader;
import cn.bm.zacx.util.ResourceUtils;
import cn.bm.zacx.util.config.AppPrefs;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity{
    /**
     * Built in code rather than from a layout; only the third gets a click listener, so the first
     * two pages cannot dismiss the guide.
     */
    private ImageView firstImage, secondImage,thirdImage;
    private ArrayList<View> pageViews;

    @BindView(R.id.guide_view_pager)
    ViewPager viwePager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        com.jaeger.library.StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white), 0);
        pageViews = new ArrayList<View>();
        // One MATCH_PARENT LayoutParams instance is shared by all three images so each fills its
        // page.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);


        firstImage = new ImageView(getApplicationContext());
        firstImage.setLayoutParams(params);
        firstImage.setBackgroundResource(R.color.CFBFBFF);
        // FIT_XY stretches the image to the page size without keeping its aspect ratio.
        firstImage.setScaleType(ImageView.ScaleType.FIT_XY);
        String firstImageUrl = "file:///android_asset/guide_one.png";
        PictureLoader.loadFromActivityNoPlaceholder(this, firstImageUrl, firstImage);

        secondImage = new ImageView(getApplicationContext());
        secondImage.setLayoutParams(params);
        secondImage.setBackgroundResource(R.color.CFBFBFF);
        secondImage.setScaleType(ImageView.ScaleType.FIT_XY);
        String secondImageUrl = "file:///android_asset/guide_two.png";
        PictureLoader.loadFromActivityNoPlaceholder(this, secondImageUrl, secondImage);


        thirdImage = new ImageView(getApplicationContext());
        thirdImage.setLayoutParams(params);
        thirdImage.setBackgroundResource(R.color.CFBFBFF);
        thirdImage.setScaleType(ImageView.ScaleType.FIT_XY);
        String thirdImageUrl = "file:///android_asset/guide_three.png";
        PictureLoader.loadFromActivityNoPlaceholder(this, thirdImageUrl, thirdImage);
        // Routes taps on the last page to onClick below; the other pages have no listener and
        // ignore taps.
        thirdImage.setOnClickListener(this);

        // Page order follows insertion order, so the page that leaves the guide is always the last
        // one.
        pageViews.add(firstImage);
        pageViews.add(secondImage);
        pageViews.add(thirdImage);
        viwePager.setAdapter(new ViewPagerAdapter(pageViews));
    }


    @Override
    public void onClick(View view) {
        // Runs the base handler first, then records the install as no longer new before starting
        // MainActivity and finishing this activity.
        super.onClick(view);
        AppPrefs.setNewInstall(false);
        IntentUtils.startActivityAndFinish(this, MainActivity.class);
    }


    @Override
    public BasePresenter createPresenter() {
        // No presenter for this screen; it loads nothing remotely.
        return null;
    }

}
