/*
 * Butter Knife binding for LearnTianKongHeader. The constructor finds enTV and cnTV in the source
 * view and assigns them to the header's fields, throwing if either is absent or is not a TextView.
 * unbind clears both fields and drops the target.
 */
package com.android.dxyy.word.wordStudy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class LearnTianKongHeader_ViewBinding implements Unbinder {
  private LearnTianKongHeader target;

  @UiThread
  public LearnTianKongHeader_ViewBinding(LearnTianKongHeader target) {
    this(target, target);
  }

  @UiThread
  public LearnTianKongHeader_ViewBinding(LearnTianKongHeader target, View source) {
    this.target = target;

    target.enTV = Utils.findRequiredViewAsType(source, R.id.enTV, "field 'enTV'", TextView.class);
    target.cnTV = Utils.findRequiredViewAsType(source, R.id.cnTV, "field 'cnTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnTianKongHeader target = this.target;
    // Because target is nulled below, a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enTV = null;
    target.cnTV = null;
  }
}
