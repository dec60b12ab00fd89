/*
 * Binds WordDetailHeaderView's seven subviews by id, searching inside the header itself, and nulls
 * them all on unbind.
 */
package com.android.dxyy.detail.word.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordDetailHeaderView_ViewBinding implements Unbinder {
  private WordDetailHeaderView target;

  @UiThread
  public WordDetailHeaderView_ViewBinding(WordDetailHeaderView target) {
    // The header view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public WordDetailHeaderView_ViewBinding(WordDetailHeaderView target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type. The quoted field name only labels the
    // error raised when that view is absent.
    target.wordTV = Utils.findRequiredViewAsType(source, R.id.wordTV, "field 'wordTV'", TextView.class);
    target.voiceTV = Utils.findRequiredViewAsType(source, R.id.voiceTV, "field 'voiceTV'", TextView.class);
    target.transTV = Utils.findRequiredViewAsType(source, R.id.transTV, "field 'transTV'", TextView.class);
    target.voiceImage = Utils.findRequiredViewAsType(source, R.id.voiceImage, "field 'voiceImage'", ImageView.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
    target.copyImage = Utils.findRequiredViewAsType(source, R.id.copyImage, "field 'copyImage'", ImageView.class);
    target.wordImage = Utils.findRequiredViewAsType(source, R.id.wordImage, "field 'wordImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailHeaderView target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all seven fields drops the header's references to its subviews.
    target.wordTV = null;
    target.voiceTV = null;
    target.transTV = null;
    target.voiceImage = null;
    target.voiceLayout = null;
    target.copyImage = null;
    target.wordImage = null;
  }
}
