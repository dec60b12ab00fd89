/*
 * Binding class that wires ShareSheet's annotated view fields to views found by id and clears them
 * again. The constructor looks up each required view in the source view and assigns it to the
 * target's package-visible field. unbind nulls those fields, and it can run only once per binding.
 */
package com.android.dxyy.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class ShareSheet_ViewBinding implements Unbinder {
  private ShareSheet target;

  /**
   * For a view, the view is both the target and the root searched for ids.
   */
  @UiThread
  public ShareSheet_ViewBinding(ShareSheet target) {
    this(target, target);
  }

  @UiThread
  public ShareSheet_ViewBinding(ShareSheet target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.weiXinLayout = Utils.findRequiredViewAsType(source, R.id.weiXinLayout, "field 'weiXinLayout'", LinearLayout.class);
    target.pyqLayout = Utils.findRequiredViewAsType(source, R.id.pyqLayout, "field 'pyqLayout'", LinearLayout.class);
    target.qqLayout = Utils.findRequiredViewAsType(source, R.id.qqLayout, "field 'qqLayout'", LinearLayout.class);
    target.cancelTV = Utils.findRequiredViewAsType(source, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    target.kongJianLayout = Utils.findRequiredViewAsType(source, R.id.kongJianLayout, "field 'kongJianLayout'", LinearLayout.class);
    target.downloadLayout = Utils.findRequiredViewAsType(source, R.id.downloadLayout, "field 'downloadLayout'", LinearLayout.class);
    target.title0 = Utils.findRequiredViewAsType(source, R.id.title0, "field 'title0'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
  }

  /**
   * Clearing the target reference before nulling the fields makes a second unbind throw instead of
   * silently doing nothing again. After this, the sheet's view fields are null, and bindUI-style
   * access to them would fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weiXinLayout = null;
    target.pyqLayout = null;
    target.qqLayout = null;
    target.cancelTV = null;
    target.kongJianLayout = null;
    target.downloadLayout = null;
    target.title0 = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
  }
}
