/*
 * Binds the posterImage view of a ShareImageItem and later clears it. With one argument, the item
 * itself is searched for the id. Unbind nulls the stored target first, so any later call hits the
 * null check and throws.
 */
package com.android.dxyy.base.sheet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class ShareImageItem_ViewBinding implements Unbinder {
  private ShareImageItem target;

  @UiThread
  public ShareImageItem_ViewBinding(ShareImageItem target) {
    this(target, target);
  }

  @UiThread
  public ShareImageItem_ViewBinding(ShareImageItem target, View source) {
    this.target = target;

    target.posterImage = Utils.findRequiredViewAsType(source, R.id.posterImage, "field 'posterImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareImageItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterImage = null;
  }
}
