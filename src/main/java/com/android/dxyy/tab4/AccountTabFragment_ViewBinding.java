package com.android.dxyy.tab4;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.BorderTextView;

/**
 * Binds and clears the fragment's pager, nav bar and unread badge by id; missing ids throw when
 * binding.
 */
public class AccountTabFragment_ViewBinding implements Unbinder {
  private AccountTabFragment target;

  @UiThread
  public AccountTabFragment_ViewBinding(AccountTabFragment target, View source) {
    this.target = target;

    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
    target.tabNav = Utils.findRequiredViewAsType(source, R.id.tabNav, "field 'tabNav'", CustomerNav.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.numTV, "field 'numTV'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountTabFragment target = this.target;
    // Guards against unbinding twice; fields are nulled so the fragment drops the destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerView = null;
    target.tabNav = null;
    target.numTV = null;
  }
}
