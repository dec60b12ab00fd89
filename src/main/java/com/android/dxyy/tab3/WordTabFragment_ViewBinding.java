/*
 * Butter Knife binding that fills WordTabFragment's six view fields from the fragment's root view
 * and nulls them on unbind. Unlike the view bindings, it has only the two-argument constructor,
 * because a fragment is not itself a view. Each lookup throws if the view is absent or of another
 * type.
 */
package com.android.dxyy.tab3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.BorderTextView;

public class WordTabFragment_ViewBinding implements Unbinder {
  private WordTabFragment target;

  @UiThread
  public WordTabFragment_ViewBinding(WordTabFragment target, View source) {
    this.target = target;

    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", WordMenuHeader.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
    target.newNav = Utils.findRequiredViewAsType(source, R.id.newNav, "field 'newNav'", CustomerNav.class);
    target.searchBG = Utils.findRequiredViewAsType(source, R.id.searchBG, "field 'searchBG'", BorderTextView.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    // The field is named serchTV but is bound to the R.id.searchTV view.
    target.serchTV = Utils.findRequiredViewAsType(source, R.id.searchTV, "field 'serchTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordTabFragment target = this.target;
    // Only one unbind is allowed; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuView = null;
    target.pagerView = null;
    target.newNav = null;
    target.searchBG = null;
    target.searchIcon = null;
    target.serchTV = null;
  }
}
