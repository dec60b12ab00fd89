/*
 * ButterKnife binding for MoreWordActivity. It assigns wordListView from the window's decor view,
 * throwing if the view is missing or has the wrong type, and unbind clears it once.
 */
package com.android.dxyy.detail.word.detail.newDetail.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class MoreWordActivity_ViewBinding implements Unbinder {
  private MoreWordActivity target;

  @UiThread
  public MoreWordActivity_ViewBinding(MoreWordActivity target) {
    // Looking up from the decor view requires the content layout to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreWordActivity_ViewBinding(MoreWordActivity target, View source) {
    this.target = target;

    target.wordListView = Utils.findRequiredViewAsType(source, R.id.wordListView, "field 'wordListView'", MoreWordListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreWordActivity target = this.target;
    // A second unbind call fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordListView = null;
  }
}
