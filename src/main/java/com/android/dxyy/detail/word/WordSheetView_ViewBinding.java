/*
 * Fills WordSheetView's four view fields by ID from a source view and nulls them on unbind. Each
 * lookup fails with an exception if the ID is missing or has the wrong type, and a second unbind
 * throws.
 */
package com.android.dxyy.detail.word;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class WordSheetView_ViewBinding implements Unbinder {
  private WordSheetView target;

  @UiThread
  public WordSheetView_ViewBinding(WordSheetView target) {
    this(target, target);
  }

  @UiThread
  public WordSheetView_ViewBinding(WordSheetView target, View source) {
    this.target = target;

    // The layout's wordListView has to be a WordSheetListView for this typed lookup to succeed.
    target.wordListView = Utils.findRequiredViewAsType(source, R.id.wordListView, "field 'wordListView'", WordSheetListView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", TextView.class);
    target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordSheetView target = this.target;
    // Once target is null, the bindings are gone and any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordListView = null;
    target.nameTV = null;
    target.submitTV = null;
    target.ctLayout = null;
  }
}
