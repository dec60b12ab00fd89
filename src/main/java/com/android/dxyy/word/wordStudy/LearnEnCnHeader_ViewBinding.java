/*
 * Butter Knife binding for LearnEnCnHeader. The constructor finds firstTV and secondTV in the
 * source view and assigns them to the header's fields, throwing if either is absent or is not a
 * TextView. unbind clears both fields and drops the target.
 */
package com.android.dxyy.word.wordStudy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class LearnEnCnHeader_ViewBinding implements Unbinder {
  private LearnEnCnHeader target;

  @UiThread
  public LearnEnCnHeader_ViewBinding(LearnEnCnHeader target) {
    this(target, target);
  }

  @UiThread
  public LearnEnCnHeader_ViewBinding(LearnEnCnHeader target, View source) {
    this.target = target;

    target.firstTV = Utils.findRequiredViewAsType(source, R.id.firstTV, "field 'firstTV'", TextView.class);
    target.secondTV = Utils.findRequiredViewAsType(source, R.id.secondTV, "field 'secondTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnEnCnHeader target = this.target;
    // Because target is nulled below, a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTV = null;
    target.secondTV = null;
  }
}
