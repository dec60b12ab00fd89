/*
 * Fills each of WordInfoSheet's 17 view fields by looking up its ID in a source view, and sets
 * them all back to null on unbind. The required-view lookups fail with an exception if an ID is
 * missing from the layout or points to a view of another type, so the layout and these fields must
 * stay in step. Binding is one-shot: after unbind clears the target, a second unbind throws.
 */
package com.android.dxyy.detail.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordInfoSheet_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private WordInfoSheet target;

  @UiThread
  public WordInfoSheet_ViewBinding(WordInfoSheet target) {
    // The single-argument form searches the sheet's own view hierarchy for every ID.
    this(target, target);
  }

  @UiThread
  public WordInfoSheet_ViewBinding(WordInfoSheet target, View source) {
    this.target = target;

    target.infoBackLayout = Utils.findRequiredViewAsType(source, R.id.infoBackLayout, "field 'infoBackLayout'", RelativeLayout.class);
    target.wordTV = Utils.findRequiredViewAsType(source, R.id.wordTV, "field 'wordTV'", TextView.class);
    target.voiceTV = Utils.findRequiredViewAsType(source, R.id.voiceTV, "field 'voiceTV'", TextView.class);
    target.transTV = Utils.findRequiredViewAsType(source, R.id.transTV, "field 'transTV'", TextView.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.collectImage, "field 'collectImage'", ImageView.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collectLayout, "field 'collectLayout'", LinearLayout.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
    target.collectTV = Utils.findRequiredViewAsType(source, R.id.collectTV, "field 'collectTV'", TextView.class);
    target.voiceImage = Utils.findRequiredViewAsType(source, R.id.voiceImage, "field 'voiceImage'", ImageView.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
    target.detailTV = Utils.findRequiredViewAsType(source, R.id.detailTV, "field 'detailTV'", TextView.class);
    target.detailImage = Utils.findRequiredViewAsType(source, R.id.detailImage, "field 'detailImage'", ImageView.class);
    // lineUp and lineMiddle are plain View fields, so they are fetched without a type check.
    target.lineUp = Utils.findRequiredView(source, R.id.lineUp, "field 'lineUp'");
    target.lineMiddle = Utils.findRequiredView(source, R.id.lineMiddle, "field 'lineMiddle'");
    target.copyImage = Utils.findRequiredViewAsType(source, R.id.copyImage, "field 'copyImage'", ImageView.class);
    target.wordImage = Utils.findRequiredViewAsType(source, R.id.wordImage, "field 'wordImage'", ImageView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'containerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordInfoSheet target = this.target;
    // A second unbind fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the guard above catches any later
    // call.
    this.target = null;

    target.infoBackLayout = null;
    target.wordTV = null;
    target.voiceTV = null;
    target.transTV = null;
    target.collectImage = null;
    target.collectLayout = null;
    target.detailLayout = null;
    target.collectTV = null;
    target.voiceImage = null;
    target.voiceLayout = null;
    target.detailTV = null;
    target.detailImage = null;
    target.lineUp = null;
    target.lineMiddle = null;
    target.copyImage = null;
    target.wordImage = null;
    target.containerLayout = null;
  }
}
