package com.android.dxyy.tab4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.daka.DaKaMenu;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds and clears the header's view fields by id; each lookup throws if the id or type is missing
 * from the layout.
 */
public class AccountHeaderView_ViewBinding implements Unbinder {
  private AccountHeaderView target;

  @UiThread
  public AccountHeaderView_ViewBinding(AccountHeaderView target) {
    // Uses the view itself as the search root for its child views.
    this(target, target);
  }

  @UiThread
  public AccountHeaderView_ViewBinding(AccountHeaderView target, View source) {
    this.target = target;

    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", RoundedImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.mobileTV = Utils.findRequiredViewAsType(source, R.id.mobileTV, "field 'mobileTV'", TextView.class);
    target.dakaMenu = Utils.findRequiredViewAsType(source, R.id.dakaMenu, "field 'dakaMenu'", DaKaMenu.class);
  }

  /**
   * A second call throws, since target is cleared on the first; fields are set to null so the view
   * tree can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.nameTV = null;
    target.mobileTV = null;
    target.dakaMenu = null;
  }
}
