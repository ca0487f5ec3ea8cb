/*
 * onCreate queries the media store once into images, and the adapter shows them behind an optional
 * camera tile. A tap on a tile toggles it in selectedImages within the select limit, and every
 * toggle refreshes the count on the 完成 button. The button or a taken photo ends the pick with a
 * result; the back arrow finishes with none, so the caller sees RESULT_CANCELED. Adapter positions
 * are offset by cameraCount, the same way in binding and in click handling.
 */
package cn.bm.zacx.imagepick.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bm.zacx.R;
import cn.bm.zacx.imagepick.ImagePicker;
import cn.bm.zacx.imagepick.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images in the device's media store, newest first. The user ticks up to the
 * picker's select limit and confirms with 完成, or takes a photo from the camera tile; either way
 * the images go back as ImagePicker.RESULT_CODE_ITEMS with ImagePicker.EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends AppCompatActivity {

    /**
     * Request code for the camera intent, matched in onActivityResult; it has nothing to do with
     * ImagePicker's result codes.
     */
    private static final int REQUEST_TAKE_PHOTO = 1001;

    private ImagePicker imagePicker;
    private List<ImageItem> images = new ArrayList<>();
    /**
     * Declared as ArrayList because it goes into the result intent as a Serializable extra. It
     * holds the same objects as images, so contains and remove match by identity.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private Button btnOk;
    /**
     * Set in takePhoto just before the camera starts and read when it returns; it stays null until
     * a photo is requested, which onActivityResult checks.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepick_activity_image_grid);
        imagePicker = ImagePicker.getInstance();
        findViewById(R.id.imagepick_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnOk = findViewById(R.id.imagepick_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnImages();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.imagepick_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Images are loaded before the adapter is attached, so the first getItemCount already
        // counts them.
        loadImages();
        recyclerView.setAdapter(new ImageGridAdapter());
        // Sets the first label to 完成(0/limit) and disables the button, since nothing is ticked
        // yet.
        updateOkButton();
    }

    /**
     * Reads path and file name of every image the media store lists.
     */
    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        // DATE_ADDED descending puts the newest images first, and the null selection reads every
        // row.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty, so the grid shows at most the camera tile.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // Column indexes follow the projection order: 0 is DATA, the file path, and 1 is
                // DISPLAY_NAME.
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                images.add(item);
            }
            cursor.close();
        }
    }

    private void updateOkButton() {
        // Example: with 2 ticked and a limit of 9, the label reads 完成(2/9).
        btnOk.setText("完成(" + selectedImages.size() + "/" + imagePicker.getSelectLimit() + ")");
        // Disabled at zero, so the button never returns an empty list.
        btnOk.setEnabled(selectedImages.size() > 0);
    }

    private void toggle(ImageItem item) {
        // Tapping a ticked image always unticks it, even at the limit; only adding can be refused.
        if (selectedImages.contains(item)) {
            selectedImages.remove(item);
        } else if (selectedImages.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selectedImages.add(item);
        }
        updateOkButton();
    }

    private void returnImages() {
        Intent data = new Intent();
        // The list keeps the order of ticking, not the grid order, so the caller gets the images
        // in the order the user chose them.
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selectedImages);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /**
     * The camera writes the photo into a new file in the app's external cache, handed over
     * through the app's FileProvider from Android 7 on.
     */
    private void takePhoto() {
        // The same limit check as toggle, done before the camera opens, so the photo can never
        // push the selection past the limit.
        if (selectedImages.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The millisecond time stamp keeps repeated photos from reusing one name.
        photoFile = new File(getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 a file Uri cannot be handed to another app, so a content Uri under
            // this FileProvider authority is used; the authority must match the provider the app
            // declares.
            uri = FileProvider.getUriForFile(this, "cn.bm.zacx.fileprovider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content Uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A taken photo is added to the ticked images and the pick ends at once.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK && photoFile != null) {
            ImageItem item = new ImageItem();
            item.path = photoFile.getAbsolutePath();
            item.name = photoFile.getName();
            // Because of takePhoto's earlier check, the total never exceeds the limit: 8 ticked
            // plus the photo gives 9 of 9.
            selectedImages.add(item);
            returnImages();
        }
    }

    private class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {

        /**
         * 1 while the camera tile leads the grid, else 0.
         */
        private int cameraCount() {
            return imagePicker.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // Example: with the camera shown and 20 images there are 21 positions, and position 0
            // is the camera.
            return cameraCount() + images.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.imagepick_item_image_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The camera tile hides the check box. Holders are recycled, so the image branch must
            // make it visible again.
            if (position < cameraCount()) {
                holder.imageView.setImageResource(R.drawable.icon_camera);
                holder.checkBox.setVisibility(View.GONE);
                return;
            }
            ImageItem item = images.get(position - cameraCount());
            // Passes 0 by 0, so ImageLoaderImpl takes its default load.
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, holder.imageView, 0, 0);
            holder.checkBox.setVisibility(View.VISIBLE);
            // The tick state is read from selectedImages on every bind, so a recycled view shows
            // the right state.
            holder.checkBox.setChecked(selectedImages.contains(item));
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView imageView;
            CheckBox checkBox;

            Holder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imagepick_image);
                checkBox = view.findViewById(R.id.imagepick_check);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens, because a holder's position
                        // can change after binding.
                        int position = getAdapterPosition();
                        // NO_POSITION means the holder no longer maps to an item, so the tap is
                        // ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (position < cameraCount()) {
                            takePhoto();
                        } else {
                            toggle(images.get(position - cameraCount()));
                            // Rebinds only this tile, so its check box follows selectedImages.
                            notifyItemChanged(position);
                        }
                    }
                });
            }
        }
    }
}
