/*
 * Butter Knife view binding for TransActivity: it finds each bound view by id under the window's
 * decor view or a given root, assigns it to the activity field, and unbind clears those fields
 * again. The activity's null checks on fromTV and toTV rely on that clearing.
 */
package com.android.dxyy.tab4.trans;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.comment.CommentFooter;
import com.android.dxyy.tab4.trans.view.TransListView;

public class TransActivity_ViewBinding implements Unbinder {
  private TransActivity target;

  @UiThread
  public TransActivity_ViewBinding(TransActivity target) {
    // Uses the decor view as the root, so views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransActivity_ViewBinding(TransActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name goes into that error.
    target.newNav = Utils.findRequiredViewAsType(source, R.id.newNav, "field 'newNav'", CustomerNav.class);
    target.fromTV = Utils.findRequiredViewAsType(source, R.id.fromTV, "field 'fromTV'", TextView.class);
    target.toTV = Utils.findRequiredViewAsType(source, R.id.toTV, "field 'toTV'", TextView.class);
    target.fromLayout = Utils.findRequiredViewAsType(source, R.id.fromLayout, "field 'fromLayout'", LinearLayout.class);
    target.toLayout = Utils.findRequiredViewAsType(source, R.id.toLayout, "field 'toLayout'", LinearLayout.class);
    target.switchImage = Utils.findRequiredViewAsType(source, R.id.switchImage, "field 'switchImage'", ImageView.class);
    target.transListView = Utils.findRequiredViewAsType(source, R.id.transListView, "field 'transListView'", TransListView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", CommentFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newNav = null;
    target.fromTV = null;
    target.toTV = null;
    target.fromLayout = null;
    target.toLayout = null;
    target.switchImage = null;
    target.transListView = null;
    target.footerView = null;
  }
}
