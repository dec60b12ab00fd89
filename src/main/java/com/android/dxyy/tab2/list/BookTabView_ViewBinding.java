/*
 * Sets BookTabView's ctLayout from the given source view and clears it again on unbind.
 */
package com.android.dxyy.tab2.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class BookTabView_ViewBinding implements Unbinder {
  private BookTabView target;

  @UiThread
  public BookTabView_ViewBinding(BookTabView target) {
    // With no separate source, ctLayout is looked up in the target view itself.
    this(target, target);
  }

  @UiThread
  public BookTabView_ViewBinding(BookTabView target, View source) {
    this.target = target;

    target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTabView target = this.target;
    // A second unbind throws, because the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctLayout = null;
  }
}
