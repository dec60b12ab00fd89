/*
 * Binds BookDetailContainer's footerView and pagerView from a root view by id, and unbind clears
 * those fields again. A second unbind call throws.
 */
package com.android.dxyy.detail.bookDetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.detail.DetailFooter;

public class BookDetailContainer_ViewBinding implements Unbinder {
  private BookDetailContainer container;

  @UiThread
  public BookDetailContainer_ViewBinding(BookDetailContainer target) {
    // The container acts as its own root view, because it inflates its own layout.
    this(target, target);
  }

  @UiThread
  public BookDetailContainer_ViewBinding(BookDetailContainer target, View source) {
    this.container = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", DetailFooter.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailContainer target = this.container;
    // Calling unbind a second time fails here, because the first call cleared the container
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.container = null;

    target.footerView = null;
    target.pagerView = null;
  }
}
