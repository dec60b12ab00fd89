/*
 * Displays one given bitmap as a poster item: the constructor calls initUI with the item layout
 * first, and only then sets the bitmap on posterImage.
 */
package com.android.dxyy.base.sheet;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;

public class ShareImageItem extends BaseView {

    @BindView(R.id.posterImage)
    ImageView posterImage;

    public ShareImageItem(Context context, Bitmap bitmap) {
        super(context);
        initUI(R.layout.share_iamge_item);
        posterImage.setImageBitmap(bitmap);
    }
}
