/*
 * Binds the views of DaySentenceShareView to its fields by resource id in the ButterKnife style,
 * and clears them again on unbind. Each lookup throws if the id is missing or the view has the
 * wrong type.
 */
package com.android.dxyy.tab0.daySentence;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class DaySentenceShareView_ViewBinding implements Unbinder {
  private DaySentenceShareView target;

  @UiThread
  public DaySentenceShareView_ViewBinding(DaySentenceShareView target) {
    // With no separate source, the target view is searched for its own children.
    this(target, target);
  }

  @UiThread
  public DaySentenceShareView_ViewBinding(DaySentenceShareView target, View source) {
    this.target = target;

    target.posterImage = Utils.findRequiredViewAsType(source, R.id.posterImage, "field 'posterImage'", ImageView.class);
    target.ewmImage = Utils.findRequiredViewAsType(source, R.id.ewmImage, "field 'ewmImage'", ImageView.class);
    target.codeTV = Utils.findRequiredViewAsType(source, R.id.codeTV, "field 'codeTV'", TextView.class);
    target.mainV = Utils.findRequiredViewAsType(source, R.id.mainV, "field 'mainV'", LinearLayout.class);
    target.enTV = Utils.findRequiredViewAsType(source, R.id.enTV, "field 'enTV'", TextView.class);
    target.cnTV = Utils.findRequiredViewAsType(source, R.id.cnTV, "field 'cnTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaySentenceShareView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the view references held by the target.
    target.posterImage = null;
    target.ewmImage = null;
    target.codeTV = null;
    target.mainV = null;
    target.enTV = null;
    target.cnTV = null;
  }
}
