/*
 * ButterKnife binding for MoreLiJvButton. It assigns nameTV, throwing if the view is absent or has
 * the wrong type, and unbind clears it once.
 */
package com.android.dxyy.detail.word.detail.newDetail.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class MoreLiJvButton_ViewBinding implements Unbinder {
  private MoreLiJvButton target;

  @UiThread
  public MoreLiJvButton_ViewBinding(MoreLiJvButton target) {
    // The button is its own search root, so nameTV must sit inside the button's view hierarchy.
    this(target, target);
  }

  @UiThread
  public MoreLiJvButton_ViewBinding(MoreLiJvButton target, View source) {
    this.target = target;

    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreLiJvButton target = this.target;
    // A second unbind call fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
  }
}
