/*
 * Fills the activity's three annotated view fields by looking each one up by id and casting it to
 * the field's type; unbind clears them again.
 */
package com.android.dxyy.detail.word.detail.newDetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.BorderTextView;

public class NewWordDetailActivity_ViewBinding implements Unbinder {
  private NewWordDetailActivity target;

  @UiThread
  public NewWordDetailActivity_ViewBinding(NewWordDetailActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWordDetailActivity_ViewBinding(NewWordDetailActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with a message that names the field.
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", NewWordDetailHeaderView.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
    target.finishView = Utils.findRequiredViewAsType(source, R.id.finishView, "field 'finishView'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWordDetailActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.pagerView = null;
    target.finishView = null;
  }
}
