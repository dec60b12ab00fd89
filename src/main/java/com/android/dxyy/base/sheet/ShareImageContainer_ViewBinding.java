/*
 * Binds three child views of a ShareImageContainer into its fields: the share sheet, the poster
 * pager and the point view. The one-argument constructor searches the container itself, while the
 * two-argument one looks each id up in the given source view. Unbind clears the stored target
 * before nulling the fields, so a second call throws instead of clearing twice.
 */
package com.android.dxyy.base.sheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.share.ShareSheet;
import com.android.dxyy.tab4.daka.WhitePointView;

public class ShareImageContainer_ViewBinding implements Unbinder {
  private ShareImageContainer target;

  @UiThread
  public ShareImageContainer_ViewBinding(ShareImageContainer target) {
    this(target, target);
  }

  @UiThread
  public ShareImageContainer_ViewBinding(ShareImageContainer target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.shareSheet = Utils.findRequiredViewAsType(source, R.id.shareSheet, "field 'shareSheet'", ShareSheet.class);
    target.posterPagerView = Utils.findRequiredViewAsType(source, R.id.posterPagerView, "field 'posterPagerView'", SGMPagerView.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", WhitePointView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareImageContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareSheet = null;
    target.posterPagerView = null;
    target.pagerView = null;
  }
}
