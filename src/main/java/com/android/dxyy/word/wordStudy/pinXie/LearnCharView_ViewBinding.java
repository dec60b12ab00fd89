/*
 * Binds LearnCharView's letter text view and underline to its fields by id, failing when either is
 * missing. unbind nulls both fields and throws if it is called a second time, since the target
 * reference is cleared the first time.
 */
package com.android.dxyy.word.wordStudy.pinXie;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class LearnCharView_ViewBinding implements Unbinder {
  private LearnCharView target;

  @UiThread
  public LearnCharView_ViewBinding(LearnCharView target) {
    this(target, target);
  }

  @UiThread
  public LearnCharView_ViewBinding(LearnCharView target, View source) {
    this.target = target;

    target.wordTV = Utils.findRequiredViewAsType(source, R.id.wordTV, "field 'wordTV'", TextView.class);
    // The underline is bound as a plain View, so only its presence is checked, not its class.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnCharView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordTV = null;
    target.lineView = null;
  }
}
