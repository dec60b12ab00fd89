/*
 * Binds CommentDetailActivity's footer and list fields to views found by id, either in the
 * window's decor view or under a given root, and unbind sets them back to null. Each lookup is
 * required, so a missing id or a view of the wrong class fails at bind time. A second unbind
 * throws IllegalStateException.
 */
package com.android.dxyy.comment.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.comment.CommentFooter;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // With only a target, the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", CommentFooter.class);
    target.detailListView = Utils.findRequiredViewAsType(source, R.id.detailListView, "field 'detailListView'", CommentDetailListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.footerView = null;
    target.detailListView = null;
  }
}
