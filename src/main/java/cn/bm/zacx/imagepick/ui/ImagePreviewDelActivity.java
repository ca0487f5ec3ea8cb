/*
 * Keeps the list from the intent in images and rebuilds the whole pager after each delete, so the
 * pages, the title counter and the returned list always agree. The 返回 button and the back key both
 * go through finishWithImages, so the caller gets RESULT_CODE_BACK even when nothing was deleted.
 */
package cn.bm.zacx.imagepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bm.triplist.adapter.ImagePagerAdapter;
import cn.bm.zacx.R;
import cn.bm.zacx.imagepick.ImagePicker;
import cn.bm.zacx.imagepick.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the picked images (ImagePicker.EXTRA_IMAGE_ITEMS), starting at
 * ImagePicker.EXTRA_SELECTED_IMAGE_POSITION. 删除 drops the image shown. Leaving, by 返回 or the
 * back key, answers ImagePicker.RESULT_CODE_BACK with the images that are left; deleting the last
 * one leaves at once.
 */
public class ImagePreviewDelActivity extends AppCompatActivity {

    private ArrayList<ImageItem> images;
    private ViewPager viewPager;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepick_activity_image_preview);
        // A missing extra gives an empty list: the title reads 1/0, and a delete closes the screen
        // at once.
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (images == null) {
            images = new ArrayList<>();
        }
        titleView = findViewById(R.id.imagepick_title);
        viewPager = findViewById(R.id.imagepick_pager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        findViewById(R.id.imagepick_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithImages();
            }
        });
        findViewById(R.id.imagepick_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        // Starts at the first image when no position is given.
        showImages(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0));
    }

    private void showImages(int current) {
        // One new ImageView is made per image, all up front, and handed to ImagePagerAdapter.
        List<ImageView> views = new ArrayList<>();
        for (ImageItem item : images) {
            ImageView imageView = new ImageView(this);
            ImagePicker.getInstance().getImageLoader().displayImage(this, item.path, imageView, 0, 0);
            views.add(imageView);
        }
        // A new adapter replaces the old pages outright. updateTitle is called directly
        // afterwards, because onPageSelected may not fire when the index stays the same.
        viewPager.setAdapter(new ImagePagerAdapter(views));
        viewPager.setCurrentItem(current);
        updateTitle();
    }

    private void updateTitle() {
        // Shows a 1-based position: index 2 of 5 images reads 3/5.
        titleView.setText((viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void deleteCurrent() {
        int current = viewPager.getCurrentItem();
        // Guards against an index past the end, as with an empty list where the current item is 0.
        if (current < images.size()) {
            images.remove(current);
        }
        if (images.isEmpty()) {
            finishWithImages();
        } else {
            // Keeps the same index, which now shows the next image. Deleting the last of 4 (index
            // 3) leaves 3 images and moves to index 2.
            showImages(Math.min(current, images.size() - 1));
        }
    }

    private void finishWithImages() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the remaining list is always returned.
        finishWithImages();
    }
}
