/*
 * Fills the twelve annotated view fields of the header view. Each lookup is required and
 * type-checked, and a failure message names the missing field. unbind sets the same twelve fields
 * back to null. Once cleared, this binder cannot be used again, because a second unbind throws.
 */
package com.android.dxyy.detail.word.detail.newDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.SGMTextView;

public class NewWordDetailHeaderView_ViewBinding implements Unbinder {
  private NewWordDetailHeaderView target;

  @UiThread
  public NewWordDetailHeaderView_ViewBinding(NewWordDetailHeaderView target) {
    // The header view serves as its own lookup root, so all twelve ids must be inside its inflated
    // layout.
    this(target, target);
  }

  @UiThread
  public NewWordDetailHeaderView_ViewBinding(NewWordDetailHeaderView target, View source) {
    this.target = target;

    // All lookups run in the constructor, so the first missing or mistyped view stops binding, and
    // the fields after it are left unassigned.
    target.wordTV = Utils.findRequiredViewAsType(source, R.id.wordTV, "field 'wordTV'", TextView.class);
    target.enVoiceLayout = Utils.findRequiredViewAsType(source, R.id.enVoiceLayout, "field 'enVoiceLayout'", LinearLayout.class);
    target.enVoiceTV = Utils.findRequiredViewAsType(source, R.id.enVoiceTV, "field 'enVoiceTV'", TextView.class);
    target.usVoiceLayout = Utils.findRequiredViewAsType(source, R.id.usVoiceLayout, "field 'usVoiceLayout'", LinearLayout.class);
    target.usVoiceTV = Utils.findRequiredViewAsType(source, R.id.usVoiceTV, "field 'usVoiceTV'", TextView.class);
    target.tagsTV = Utils.findRequiredViewAsType(source, R.id.tagsTV, "field 'tagsTV'", TextView.class);
    target.transTV = Utils.findRequiredViewAsType(source, R.id.transTV, "field 'transTV'", TextView.class);
    target.wordImage = Utils.findRequiredViewAsType(source, R.id.wordImage, "field 'wordImage'", ImageView.class);
    target.exchangeTV = Utils.findRequiredViewAsType(source, R.id.exchangeTV, "field 'exchangeTV'", SGMTextView.class);
    target.finishImg = Utils.findRequiredViewAsType(source, R.id.finishImg, "field 'finishImg'", ImageView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", SGMTextView.class);
    target.sourceTV = Utils.findRequiredViewAsType(source, R.id.sourceTV, "field 'sourceTV'", SGMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWordDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails at the check above
    // rather than nulling the fields again.
    this.target = null;

    target.wordTV = null;
    target.enVoiceLayout = null;
    target.enVoiceTV = null;
    target.usVoiceLayout = null;
    target.usVoiceTV = null;
    target.tagsTV = null;
    target.transTV = null;
    target.wordImage = null;
    target.exchangeTV = null;
    target.finishImg = null;
    target.contentTV = null;
    target.sourceTV = null;
  }
}
