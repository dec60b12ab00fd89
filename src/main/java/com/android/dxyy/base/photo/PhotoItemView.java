/*
 * Thumbnail cell with a delete icon, showing either a picked media item or a remote image as a
 * placeholder. bind and showPlaceholder set what the image shows and what later taps report.
 * onClick passes taps on the image or on the delete icon to the ItemTapListener, together with the
 * media and position set last.
 */
package com.android.dxyy.base.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.OssManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;

public class PhotoItemView extends BaseView {

    public interface ItemTapListener {
        void onDeleteClick(LocalMedia media, int position);
        void onImageClick(LocalMedia media, int position);
    }

    /**
     * These are the values the listener receives; they keep whatever the last bind or
     * showPlaceholder call set.
     */
    private int position;
    private LocalMedia media;

    private ItemTapListener listener;

    private ImageView imageView;
    private ImageView deleteView;

    public PhotoItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        initUI(R.layout.photo_item_view);

        imageView = (ImageView) findViewById(R.id.imageView);
        deleteView = (ImageView) findViewById(R.id.delImage);

        imageView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps do nothing.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.imageView: {
                    listener.onImageClick(media, position);
                    break;
                }
                case R.id.delImage: {
                    listener.onDeleteClick(media, position);
                    break;
                }
            }
        }
    }

    public void bind(LocalMedia media, int position) {
        this.position = position;
        this.media = media;

        // Loads from the media's local path, and Glide's disk cache keeps both the source data and
        // the transformed result.
        Glide.with(mContext).load(media.getPath()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public void showPlaceholder(String url) {
        // Because media is cleared, a tap after this call reports null media at position 0.
        this.position = 0;
        this.media = null;

        OssManager.loadImageWithGifCheck(imageView, url);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Sets width and height to the same value, so a call with 300 gives a 300x300 image.
     */
    public void setImageWidth(int width) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        imageView.setLayoutParams(layoutParams);
    }

    public void setItemTapListener(ItemTapListener listener) {
        this.listener = listener;
    }
}
