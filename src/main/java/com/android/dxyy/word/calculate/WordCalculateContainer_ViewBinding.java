/*
 * Binds WordCalculateContainer's calculateView field to the WordCalculateView with that id in its
 * layout, and nulls it on unbind.
 */
package com.android.dxyy.word.calculate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordCalculateContainer_ViewBinding implements Unbinder {
  private WordCalculateContainer target;

  @UiThread
  public WordCalculateContainer_ViewBinding(WordCalculateContainer target) {
    this(target, target);
  }

  @UiThread
  public WordCalculateContainer_ViewBinding(WordCalculateContainer target, View source) {
    this.target = target;

    target.calculateView = Utils.findRequiredViewAsType(source, R.id.calculateView, "field 'calculateView'", WordCalculateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordCalculateContainer target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calculateView = null;
  }
}
