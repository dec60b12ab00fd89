/*
 * Binds five TextViews of ChallengeMenuAlert by id, searching its window's decor view in the
 * one-argument form, and sets them back to null on unbind. The field suffixes 0, 1, 2, 3 and 5 are
 * the same numbers as the ChallengeMode codes; there is no tv4. Each lookup fails if the id is
 * missing or is not a TextView.
 */
package com.android.dxyy.rank.challenge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class ChallengeMenuAlert_ViewBinding implements Unbinder {
  private ChallengeMenuAlert target;

  @UiThread
  public ChallengeMenuAlert_ViewBinding(ChallengeMenuAlert target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeMenuAlert_ViewBinding(ChallengeMenuAlert target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeMenuAlert target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv5 = null;
    target.tv0 = null;
  }
}
