/*
 * Binds ChallengeResultActivity's word list view by id and sets it back to null on unbind. The
 * one-argument form searches the window's decor view. The lookup fails if the id is missing or the
 * view is not a ChallengeResultListView.
 */
package com.android.dxyy.rank.challenge;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class ChallengeResultActivity_ViewBinding implements Unbinder {
  private ChallengeResultActivity target;

  @UiThread
  public ChallengeResultActivity_ViewBinding(ChallengeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeResultActivity_ViewBinding(ChallengeResultActivity target, View source) {
    this.target = target;

    target.wordListView = Utils.findRequiredViewAsType(source, R.id.wordListView, "field 'wordListView'", ChallengeResultListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeResultActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordListView = null;
  }
}
