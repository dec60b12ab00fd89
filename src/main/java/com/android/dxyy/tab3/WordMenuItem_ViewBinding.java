/*
 * Butter Knife binding for WordMenuItem: the two text views are looked up with type checks, while
 * lineView and moveView are plain required views. unbind nulls all four fields and can run only
 * once.
 */
package com.android.dxyy.tab3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordMenuItem_ViewBinding implements Unbinder {
  private WordMenuItem target;

  @UiThread
  public WordMenuItem_ViewBinding(WordMenuItem target) {
    // The item itself is the source view searched for the child views.
    this(target, target);
  }

  @UiThread
  public WordMenuItem_ViewBinding(WordMenuItem target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.numTV, "field 'numTV'", TextView.class);
    // Plain View fields need no cast, so findRequiredView is used instead of the typed lookup.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.moveView = Utils.findRequiredView(source, R.id.moveView, "field 'moveView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WordMenuItem target = this.target;
    // Calling unbind again after clearing throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.numTV = null;
    target.lineView = null;
    target.moveView = null;
  }
}
