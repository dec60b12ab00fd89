/*
 * Binds and clears SplashAdView's view fields for ButterKnife. The constructor finds timeTV,
 * adContainer and backV by id under source and fails if a view is missing or has the wrong type.
 * unbind nulls those fields and clears target first, so a second call throws.
 */
package com.android.dxyy.ad;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class SplashAdView_ViewBinding implements Unbinder {
  private SplashAdView target;

  @UiThread
  public SplashAdView_ViewBinding(SplashAdView target) {
    // The one-argument form uses the view itself as the lookup root.
    this(target, target);
  }

  @UiThread
  public SplashAdView_ViewBinding(SplashAdView target, View source) {
    this.target = target;

    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", BorderTextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
    target.backV = Utils.findRequiredViewAsType(source, R.id.backV, "field 'backV'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTV = null;
    target.adContainer = null;
    target.backV = null;
  }
}
