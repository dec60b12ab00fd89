/*
 * Butter Knife binding for LearnVoiceHeader. The constructor finds voiceImage as an ImageView and
 * wordTV as a TextView in the source view and assigns them to the header's fields, throwing if
 * either is absent or of the wrong type. unbind clears both fields and drops the target.
 */
package com.android.dxyy.word.wordStudy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class LearnVoiceHeader_ViewBinding implements Unbinder {
  private LearnVoiceHeader target;

  @UiThread
  public LearnVoiceHeader_ViewBinding(LearnVoiceHeader target) {
    this(target, target);
  }

  @UiThread
  public LearnVoiceHeader_ViewBinding(LearnVoiceHeader target, View source) {
    this.target = target;

    target.voiceImage = Utils.findRequiredViewAsType(source, R.id.voiceImage, "field 'voiceImage'", ImageView.class);
    target.wordTV = Utils.findRequiredViewAsType(source, R.id.wordTV, "field 'wordTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnVoiceHeader target = this.target;
    // Because target is nulled below, a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceImage = null;
    target.wordTV = null;
  }
}
