/*
 * Shows picked images in a RecyclerView, capped at maxCount, and adds a trailing camera
 * placeholder while there is room for more. setImages copies the incoming list and appends the
 * placeholder; getImages strips it again, so callers see only real images. Each ImageViewHolder
 * binds one item and loads real images through ImagePicker's image loader. Clicks are reported to
 * OnImageClickListener with the item position, or with -1 for the placeholder.
 */
package cn.bm.triplist.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bm.zacx.R;
import cn.bm.zacx.imagepick.ImagePicker;
import cn.bm.zacx.imagepick.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 选择图片的适配器
 */

public class ImagePickAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ImageItem> images;
    private int maxCount;
    private boolean hasAddButton;

    public ImagePickAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        // maxCount is assigned before setImages runs because setImages compares the item count
        // against it.
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    private OnImageClickListener listener;

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> images) {
        this.images = new ArrayList<>(images);
        // Example with maxCount 9: three images become four items, with the placeholder last and
        // hasAddButton true. Nine images stay nine items, with no placeholder.
        if (getItemCount() < maxCount) { //最终数量小于最大数量时, 增加一个加号
            this.images.add(this.images.size(), new ImageItem());
            this.hasAddButton = true;
        } else {
            this.hasAddButton = false;
        }

        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (this.hasAddButton) { //是否已经有显示占位的加号, 去掉后返回实际的图片
            // Returns a fresh copy without the placeholder. When there is no placeholder, the
            // internal list itself is returned.
            return new ArrayList<>(images.subList(0, images.size() - 1));
        } else {
            return images;
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    public void bindViewHolder(ImageViewHolder holder, final int position) {
        holder.bind(position);
    }

    public interface OnImageClickListener  {
        void onItemClick(View view, int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        /**
         * The position reported on click. It is set on every bind, and -1 marks the placeholder.
         */
        private int position;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem imageItem = images.get(position);
            if (hasAddButton && position == getItemCount() - 1) { //最后一位, 显示占位
                imageView.setImageResource(R.drawable.icon_camera); //占位加号
                this.position = -1;
            } else {
                // The context is cast to Activity for the loader, so the adapter must be
                // constructed with an Activity context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, imageItem.path, imageView, 0, 0); //显示图片
                this.position = position;
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }
}
