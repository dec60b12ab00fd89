/*
 * Binds the key's bordered text view to its public wordTV field by id and type. The second
 * constructor takes the root view to search. unbind clears the field and the target, and throws if
 * it is called again.
 */
package com.android.dxyy.word.wordStudy.pinXie;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class LearnKeyView_ViewBinding implements Unbinder {
  private LearnKeyView target;

  @UiThread
  public LearnKeyView_ViewBinding(LearnKeyView target) {
    this(target, target);
  }

  @UiThread
  public LearnKeyView_ViewBinding(LearnKeyView target, View source) {
    this.target = target;

    target.wordTV = Utils.findRequiredViewAsType(source, R.id.wordTV, "field 'wordTV'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnKeyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordTV = null;
  }
}
