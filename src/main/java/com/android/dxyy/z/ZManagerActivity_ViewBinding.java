/*
 * Butter Knife binding that looks up forbiddenTV in the activity's view tree and assigns it to the
 * field. unbind clears it again. Construction must happen after the layout is set, because
 * findRequiredViewAsType needs the view to exist.
 */
package com.android.dxyy.z;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class ZManagerActivity_ViewBinding implements Unbinder {
  private ZManagerActivity target;

  @UiThread
  public ZManagerActivity_ViewBinding(ZManagerActivity target) {
    // The window's decor view is used as the root, so the search covers the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZManagerActivity_ViewBinding(ZManagerActivity target, View source) {
    this.target = target;

    target.forbiddenTV = Utils.findRequiredViewAsType(source, R.id.forbiddenTV, "field 'forbiddenTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZManagerActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forbiddenTV = null;
  }
}
