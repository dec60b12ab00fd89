/*
 * Binds BookDetailActivity's five view fields from a root view by resource id, and unbind clears
 * those fields again. Construction fills the fields and unbind empties them, and a second unbind
 * throws.
 */
package com.android.dxyy.detail.bookDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. unbind sets it to null, which marks the binding as cleared.
   */
  private BookDetailActivity activity;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // With no source view given, the window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so each field is non-null after construction.
    target.mainPagerView = Utils.findRequiredViewAsType(source, R.id.mainPagerView, "field 'mainPagerView'", SGMPagerView.class);
    target.enCnContainer = Utils.findRequiredViewAsType(source, R.id.enCnContainer, "field 'enCnContainer'", BookEnCnContainer.class);
    target.catalogLayout = Utils.findRequiredViewAsType(source, R.id.catalogLayout, "field 'catalogLayout'", RelativeLayout.class);
    target.sizeLayout = Utils.findRequiredViewAsType(source, R.id.sizeLayout, "field 'sizeLayout'", RelativeLayout.class);
    target.sizeImage = Utils.findRequiredViewAsType(source, R.id.sizeImage, "field 'sizeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.activity;
    // Calling unbind a second time fails here, because the first call cleared the activity
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mainPagerView = null;
    target.enCnContainer = null;
    target.catalogLayout = null;
    target.sizeLayout = null;
    target.sizeImage = null;
  }
}
