/*
 * Fills the CategoryItem fields from its view tree and clears them again. The constructor looks up
 * each id and fails if that id is missing or has the wrong type. unbind nulls the fields so the
 * item's views can be released.
 */
package com.android.dxyy.base.categoryView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class CategoryItem_ViewBinding implements Unbinder {
  private CategoryItem target;

  @UiThread
  public CategoryItem_ViewBinding(CategoryItem target) {
    // Uses the item itself as the root to search, because its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public CategoryItem_ViewBinding(CategoryItem target, View source) {
    this.target = target;

    target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", RelativeLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryItem target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctLayout = null;
    target.titleTV = null;
  }
}
