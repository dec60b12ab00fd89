/*
 * Binds the four views of BaseGroupListView by id. The constructor looks each one up in source,
 * failing if it is missing or of another type, and assigns it to the target's public fields.
 * unbind clears those fields and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.android.dxyy.base.groupView;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.EmptyView;
import com.android.dxyy.base.listView.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseGroupListView_ViewBinding implements Unbinder {
  private BaseGroupListView target;

  @UiThread
  public BaseGroupListView_ViewBinding(BaseGroupListView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public BaseGroupListView_ViewBinding(BaseGroupListView target, View source) {
    this.target = target;

    // The string only names the field in the error raised when the lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGroupListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.emptyView = null;
    target.loadingView = null;
  }
}
