/*
 * ButterKnife binding for the book list row. It assigns eight views found by id to the row's
 * fields: six checked against their type and two divider lines looked up as plain views. unbind
 * nulls all eight and can succeed only once.
 */
package com.android.dxyy.tab2.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class BookListCellView_ViewBinding implements Unbinder {
  private BookListCellView target;

  @UiThread
  public BookListCellView_ViewBinding(BookListCellView target) {
    // The row itself is used as the root view for every lookup.
    this(target, target);
  }

  @UiThread
  public BookListCellView_ViewBinding(BookListCellView target, View source) {
    this.target = target;

    target.bookLayout = Utils.findRequiredViewAsType(source, R.id.bookLayout, "field 'bookLayout'", LinearLayout.class);
    target.bookImage = Utils.findRequiredViewAsType(source, R.id.bookImage, "field 'bookImage'", ImageView.class);
    target.bookEnTV = Utils.findRequiredViewAsType(source, R.id.bookEnTV, "field 'bookEnTV'", TextView.class);
    target.bookCnTV = Utils.findRequiredViewAsType(source, R.id.bookCnTV, "field 'bookCnTV'", TextView.class);
    target.bookThirdTV = Utils.findRequiredViewAsType(source, R.id.bookThirdTV, "field 'bookThirdTV'", TextView.class);
    target.bookDetailTV = Utils.findRequiredViewAsType(source, R.id.bookDetailTV, "field 'bookDetailTV'", TextView.class);
    // The two divider lines use the untyped lookup, since their fields are declared as plain View.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView2 = Utils.findRequiredView(source, R.id.lineView2, "field 'lineView2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListCellView target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookLayout = null;
    target.bookImage = null;
    target.bookEnTV = null;
    target.bookCnTV = null;
    target.bookThirdTV = null;
    target.bookDetailTV = null;
    target.lineView = null;
    target.lineView2 = null;
  }
}
