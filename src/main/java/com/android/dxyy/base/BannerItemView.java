/*
 * A banner cell that inflates its own layout into itself and fills an icon and a title from an
 * SGMBannerModel each time bind is called.
 */
package com.android.dxyy.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.manager.OssManager;

public class BannerItemView extends RelativeLayout {
  private ImageView iconImage;
  private TextView titleView;

  public BannerItemView(Context context) {
    super(context);
    // Passing this as the root attaches the inflated views as children, so the findViewById calls
    // below can reach them.
    LayoutInflater.from(context).inflate(R.layout.sgm_banner_item_view, this);
    iconImage = findViewById(R.id.iconImage);
    titleView = findViewById(R.id.titleTV);
  }

  /**
   * Can be called again on the same view to rebind it to another model; the image load itself is
   * handed to OssManager.
   */
  public void bind (SGMBannerModel model) {
    OssManager.loadImageWithGifCheck(iconImage,model.getImageUrl());
    titleView.setText(model.getTitle());
  }
}
