/*
 * ButterKnife binding for the tab fragment. It looks up the pager view by id in the given root
 * view and assigns it to the fragment's field. unbind clears that field and can succeed only once.
 */
package com.android.dxyy.tab2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;

public class BookTabFragment_ViewBinding implements Unbinder {
  private BookTabFragment target;

  @UiThread
  public BookTabFragment_ViewBinding(BookTabFragment target, View source) {
    this.target = target;

    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTabFragment target = this.target;
    // unbind nulls target, so a second call finds null and throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerView = null;
  }
}
