/*
 * Binds the header's two TextViews by id and sets them back to null on unbind. The lookups fail if
 * an id is missing or the view is not a TextView.
 */
package com.android.dxyy.rank.challenge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class ChallengeResultHeader_ViewBinding implements Unbinder {
  private ChallengeResultHeader target;

  @UiThread
  public ChallengeResultHeader_ViewBinding(ChallengeResultHeader target) {
    // The header is itself the view tree, so it is searched directly rather than through a window.
    this(target, target);
  }

  @UiThread
  public ChallengeResultHeader_ViewBinding(ChallengeResultHeader target, View source) {
    this.target = target;

    target.wordNumTV = Utils.findRequiredViewAsType(source, R.id.wordNumTV, "field 'wordNumTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeResultHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws, because target is already null.
    this.target = null;

    target.wordNumTV = null;
    target.timeTV = null;
  }
}
