/*
 * Connects WordStartEndActivity's four view fields to views in its layout and clears them again:
 * the constructors look each id up under a root view, and unbind sets the fields to null.
 */
package com.android.dxyy.detail.word.detail.newDetail.startEnd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordStartEndActivity_ViewBinding implements Unbinder {
  private WordStartEndActivity target;

  @UiThread
  public WordStartEndActivity_ViewBinding(WordStartEndActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordStartEndActivity_ViewBinding(WordStartEndActivity target, View source) {
    this.target = target;

    target.wordListView = Utils.findRequiredViewAsType(source, R.id.wordListView, "field 'wordListView'", StartEndListView.class);
    target.wordTV = Utils.findRequiredViewAsType(source, R.id.wordTV, "field 'wordTV'", TextView.class);
    target.meanTV = Utils.findRequiredViewAsType(source, R.id.meanTV, "field 'meanTV'", TextView.class);
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WordStartEndActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordListView = null;
    target.wordTV = null;
    target.meanTV = null;
    target.lineV = null;
  }
}
