/*
 * Looks up both list views of a BookEnCnContainer by id in the given view and assigns them to its
 * fields, failing if either is absent. unbind clears those fields and throws if the bindings were
 * already cleared.
 */
package com.android.dxyy.detail.bookDetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class BookEnCnContainer_ViewBinding implements Unbinder {
  private BookEnCnContainer target;

  @UiThread
  public BookEnCnContainer_ViewBinding(BookEnCnContainer target) {
    // The container itself is the root searched for both views.
    this(target, target);
  }

  @UiThread
  public BookEnCnContainer_ViewBinding(BookEnCnContainer target, View source) {
    this.target = target;

    target.leftListView = Utils.findRequiredViewAsType(source, R.id.leftListView, "field 'leftListView'", BookDetailListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.rightListView, "field 'rightListView'", BookDetailListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookEnCnContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftListView = null;
    target.rightListView = null;
  }
}
