/*
 * Butter Knife binding for LearnWordEcView. The constructor finds both headers, the option list
 * and the two text buttons in the source view and assigns them to the view's fields, throwing if
 * any is absent or of the wrong class. unbind clears all five fields and drops the target.
 */
package com.android.dxyy.word.wordStudy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class LearnWordEcView_ViewBinding implements Unbinder {
  private LearnWordEcView target;

  @UiThread
  public LearnWordEcView_ViewBinding(LearnWordEcView target) {
    // The single-argument form searches the view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public LearnWordEcView_ViewBinding(LearnWordEcView target, View source) {
    this.target = target;

    target.encnHeader = Utils.findRequiredViewAsType(source, R.id.encnHeader, "field 'encnHeader'", LearnEnCnHeader.class);
    target.voiceHeader = Utils.findRequiredViewAsType(source, R.id.voiceHeader, "field 'voiceHeader'", LearnVoiceHeader.class);
    target.wordListView = Utils.findRequiredViewAsType(source, R.id.wordListView, "field 'wordListView'", LearnWordEcListView.class);
    target.unknownTV = Utils.findRequiredViewAsType(source, R.id.unknownTV, "field 'unknownTV'", TextView.class);
    target.finishTV = Utils.findRequiredViewAsType(source, R.id.finishTV, "field 'finishTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnWordEcView target = this.target;
    // Clearing target first makes a second unbind throw instead of running again without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.encnHeader = null;
    target.voiceHeader = null;
    target.wordListView = null;
    target.unknownTV = null;
    target.finishTV = null;
  }
}
