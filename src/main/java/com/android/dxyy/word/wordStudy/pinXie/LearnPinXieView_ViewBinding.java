/*
 * Binds the eight views of the spelling-study view's layout to its fields, and nulls them all on
 * unbind. The one-argument constructor searches the view itself, so its children must exist before
 * binding.
 */
package com.android.dxyy.word.wordStudy.pinXie;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;
import com.google.android.flexbox.FlexboxLayout;

public class LearnPinXieView_ViewBinding implements Unbinder {
  private LearnPinXieView target;

  @UiThread
  public LearnPinXieView_ViewBinding(LearnPinXieView target) {
    // The view is both the object whose fields are set and the root that is searched.
    this(target, target);
  }

  @UiThread
  public LearnPinXieView_ViewBinding(LearnPinXieView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // hold all eight ids with matching view classes.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
    target.transTV = Utils.findRequiredViewAsType(source, R.id.transTV, "field 'transTV'", TextView.class);
    target.voiceImage = Utils.findRequiredViewAsType(source, R.id.voiceImage, "field 'voiceImage'", ImageView.class);
    target.answerWordTV = Utils.findRequiredViewAsType(source, R.id.answerWordTV, "field 'answerWordTV'", TextView.class);
    target.charLayout = Utils.findRequiredViewAsType(source, R.id.charLayout, "field 'charLayout'", LinearLayout.class);
    target.keyLayout = Utils.findRequiredViewAsType(source, R.id.keyLayout, "field 'keyLayout'", FlexboxLayout.class);
    // Unlike the other text fields, sureTV must be a BorderTextView.
    target.sureTV = Utils.findRequiredViewAsType(source, R.id.sureTV, "field 'sureTV'", BorderTextView.class);
    target.unknownTV = Utils.findRequiredViewAsType(source, R.id.unknownTV, "field 'unknownTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnPinXieView target = this.target;
    // The first unbind nulls target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null after target is cleared, so the view no longer holds its bound
    // children through these references.
    target.headerLayout = null;
    target.transTV = null;
    target.voiceImage = null;
    target.answerWordTV = null;
    target.charLayout = null;
    target.keyLayout = null;
    target.sureTV = null;
    target.unknownTV = null;
  }
}
