/*
 * Fills ChallengeActivity's two study views and its progress bar from a view tree, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails if an id is missing or points to a view of a different type. An
 * instance can be unbound only once.
 */
package com.android.dxyy.rank.challenge;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.word.wordStudy.LearnWordEcView;
import com.android.dxyy.word.wordStudy.pinXie.LearnPinXieView;

public class ChallengeActivity_ViewBinding implements Unbinder {
  private ChallengeActivity target;

  @UiThread
  public ChallengeActivity_ViewBinding(ChallengeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeActivity_ViewBinding(ChallengeActivity target, View source) {
    this.target = target;

    target.encnView = Utils.findRequiredViewAsType(source, R.id.encnView, "field 'encnView'", LearnWordEcView.class);
    target.pinXieView = Utils.findRequiredViewAsType(source, R.id.pinXieView, "field 'pinXieView'", LearnPinXieView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ChallengeActivity.showNextWord sees a null encnView and returns at once.
    target.encnView = null;
    target.pinXieView = null;
    target.progressBar = null;
  }
}
