/*
 * Gives the picture selector's ImageEngine Glide-based loading for folder covers, grid cells,
 * plain previews and previews that may be very tall. A single shared instance is created lazily by
 * getInstance. Folder covers are small bitmaps with rounded corners, and grid cells are 200-pixel
 * center crops. The five-argument loadImage picks, for each decoded bitmap, whether the ImageView
 * or the SubsamplingScaleImageView shows it, hides the other view, and reports the start and end
 * of loading through the callback.
 */
package com.android.dxyy.base.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.android.dxyy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;

/**
 * Glide加载引擎
 */
public class GlideImageLoader implements ImageEngine {

    /**
     * Created on the first getInstance call; the second null check inside the lock stops two
     * threads that both saw null from each making an instance.
     */
    private static GlideImageLoader instance;
    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide sizes the decode to 180x180 and then applies the 0.5 sizeMultiplier, so the result
        // is about 90x90 pixels, center-cropped to that square.
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap().load(url)
                .override(180, 180)       /*override(int width, int height)：重置图片显示的大小*/
                .centerCrop()
                .sizeMultiplier(0.5f);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.picture_image_placeholder);
        // The target overrides setResource so the bitmap is shown through a RoundedBitmapDrawable
        // instead of being set directly.
        bitmapRequest.apply(options).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                // The radius is given in pixels, so the corners look smaller on denser screens.
                circularBitmapDrawable.setCornerRadius(8);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // No size, crop or placeholder is set here, so Glide sizes the request to the ImageView
        // itself.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Requests a 200x200 center-cropped image and shows the same placeholder as folder covers
        // while it loads.
        Glide.with(context).load(url)
                .override(200, 200).centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap is needed because setResource reads the decoded bitmap's width and height to
        // choose the view.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // The callback's onHideLoading() fires on load success as well as on failure, so
            // onShowLoading is only the start signal.
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // A null resource leaves the visibility of both views unchanged.
                if (resource != null) {
                    // MediaUtils.isLongImg picks from width and height which of the two views shows the image.
                    boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    if (eqLongImage) {
                        // 加载长图
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(resource);
                    }
                }
            }
        });
    }

}
