/*
 * ButterKnife binding for the category tile. It looks up the cover image and title text by id and
 * assigns them to the tile's fields. unbind nulls both and can succeed only once.
 */
package com.android.dxyy.tab2.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class BookCategoryItem_ViewBinding implements Unbinder {
  private BookCategoryItem target;

  @UiThread
  public BookCategoryItem_ViewBinding(BookCategoryItem target) {
    // The tile itself serves as the root view to search.
    this(target, target);
  }

  @UiThread
  public BookCategoryItem_ViewBinding(BookCategoryItem target, View source) {
    this.target = target;

    target.bookImage = Utils.findRequiredViewAsType(source, R.id.bookImage, "field 'bookImage'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCategoryItem target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookImage = null;
    target.titleTV = null;
  }
}
