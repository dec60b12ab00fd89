/*
 * Binds Mp3DeviceView's annotated fields to the views of its layout, and clears them again. The
 * constructor finds each required child by id under source, cast to the field's type, and stores
 * it on the target. unbind nulls every field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.android.dxyy.detail.mp3PlayView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class Mp3DeviceView_ViewBinding implements Unbinder {
  private Mp3DeviceView target;

  @UiThread
  public Mp3DeviceView_ViewBinding(Mp3DeviceView target) {
    // Uses the panel itself as the root of the search.
    this(target, target);
  }

  @UiThread
  public Mp3DeviceView_ViewBinding(Mp3DeviceView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.singleImage = Utils.findRequiredViewAsType(source, R.id.singleImage, "field 'singleImage'", ImageView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.closeImage, "field 'closeImage'", ImageView.class);
    target.playImage = Utils.findRequiredViewAsType(source, R.id.playImage, "field 'playImage'", ImageView.class);
    target.preImage = Utils.findRequiredViewAsType(source, R.id.preImage, "field 'preImage'", ImageView.class);
    target.nextImage = Utils.findRequiredViewAsType(source, R.id.nextImage, "field 'nextImage'", ImageView.class);
    target.ctView = Utils.findRequiredViewAsType(source, R.id.ctView, "field 'ctView'", LinearLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Mp3DeviceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleImage = null;
    target.closeImage = null;
    target.playImage = null;
    target.preImage = null;
    target.nextImage = null;
    target.ctView = null;
    target.lineView = null;
  }
}
