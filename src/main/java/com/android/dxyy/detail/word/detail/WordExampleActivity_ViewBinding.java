/*
 * Binds WordExampleActivity's wordListView through Butter Knife, searching the window's decor
 * view. unbind clears it and throws if called twice.
 */
package com.android.dxyy.detail.word.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordExampleActivity_ViewBinding implements Unbinder {
  private WordExampleActivity target;

  @UiThread
  public WordExampleActivity_ViewBinding(WordExampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordExampleActivity_ViewBinding(WordExampleActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming 'wordListView' if the layout lacks that id or that
    // view type.
    target.wordListView = Utils.findRequiredViewAsType(source, R.id.wordListView, "field 'wordListView'", WordExampleListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordExampleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordListView = null;
  }
}
