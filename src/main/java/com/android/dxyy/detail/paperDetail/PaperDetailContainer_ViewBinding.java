/*
 * Binds the container's footer and list fields to views from its layout by id, and clears them
 * again on unbind.
 */
package com.android.dxyy.detail.paperDetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.detail.DetailFooter;

public class PaperDetailContainer_ViewBinding implements Unbinder {
  private PaperDetailContainer target;

  @UiThread
  public PaperDetailContainer_ViewBinding(PaperDetailContainer target) {
    // With one argument, the container itself is the view searched for the child ids.
    this(target, target);
  }

  @UiThread
  public PaperDetailContainer_ViewBinding(PaperDetailContainer target, View source) {
    this.target = target;

    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", DetailFooter.class);
    target.paperListView = Utils.findRequiredViewAsType(source, R.id.paperListView, "field 'paperListView'", PaperDetailListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperDetailContainer target = this.target;
    // A second unbind throws instead of clearing the fields again, because the target reference is
    // dropped after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerView = null;
    target.paperListView = null;
  }
}
