/*
 * ButterKnife binding for the category container. It looks up the indicator, the pager and the two
 * side layouts by id and assigns them to the container's fields. unbind nulls all four and can
 * succeed only once.
 */
package com.android.dxyy.tab2.category;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookCategoryContainer_ViewBinding implements Unbinder {
  private BookCategoryContainer target;

  @UiThread
  public BookCategoryContainer_ViewBinding(BookCategoryContainer target) {
    // The one-argument form uses the container itself as the root view to search.
    this(target, target);
  }

  @UiThread
  public BookCategoryContainer_ViewBinding(BookCategoryContainer target, View source) {
    this.target = target;

    // Each lookup needs a view with that id of that type under source. The field name string is
    // used in the library's error message when the lookup fails.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", RelativeLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCategoryContainer target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.pagerView = null;
    target.leftLayout = null;
    target.rightLayout = null;
  }
}
