/*
 * Binds WordCalculateView's five annotated layout fields by id and clears them on unbind; the
 * numTV labels are looked up separately in the view's constructor.
 */
package com.android.dxyy.word.calculate;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.LoadingView;

public class WordCalculateView_ViewBinding implements Unbinder {
  private WordCalculateView target;

  @UiThread
  public WordCalculateView_ViewBinding(WordCalculateView target) {
    this(target, target);
  }

  @UiThread
  public WordCalculateView_ViewBinding(WordCalculateView target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view found is not of the expected
    // class.
    target.lineContainer = Utils.findRequiredViewAsType(source, R.id.lineContainer, "field 'lineContainer'", LinearLayout.class);
    target.itemListView = Utils.findRequiredViewAsType(source, R.id.itemListView, "field 'itemListView'", LinearLayout.class);
    target.loadingV = Utils.findRequiredViewAsType(source, R.id.loadingV, "field 'loadingV'", LoadingView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hintLayout, "field 'hintLayout'", LinearLayout.class);
    target.hScrollView = Utils.findRequiredViewAsType(source, R.id.hScrollView, "field 'hScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordCalculateView target = this.target;
    // Bindings can be cleared only once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineContainer = null;
    target.itemListView = null;
    target.loadingV = null;
    target.hintLayout = null;
    target.hScrollView = null;
  }
}
