/*
 * A single image cell inside CommentImageContainer. setImage records the URL and the cell's index
 * and loads the picture through OssManager with its GIF check. setSingleImageStyle turns a dp edge
 * length into pixels and makes both the image and the white overlay square with that edge.
 */
package com.android.dxyy.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.OssManager;

public class CommentImageItem extends BaseView {
    public ImageView imageView;
    /**
     * The cell's index in the container's URL list; the container passes it to the browser as the
     * starting image.
     */
    public int position = 0;
    public View whiteView;
    public String imageUrl;

    public CommentImageItem(Context context) {
        super(context);
        // 调用这个方法，布局才能显示出来
        initUI(R.layout.comment_image_item);

        imageView = findViewById(R.id.imageView);
        whiteView = findViewById(R.id.whiteView);

    }

    public void setImage(String src, int position) {
        imageUrl = src;
        this.position = position;
        OssManager.loadImageWithGifCheck(imageView, src);
    }
    public void setSingleImageStyle(int size) {
        // Example: a 90 dp edge becomes 90 times the display density in pixels.
        int p_size = AppUtils2.dpToPx(size);
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.width = p_size;
        imageParams.height = p_size;
        imageView.setLayoutParams(imageParams);
        // Both views get the same LayoutParams object, so they always keep the same size.
        whiteView.setLayoutParams(imageParams);
    }

    public CommentImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.comment_image_item);

        imageView = findViewById(R.id.imageView);

    }
}
