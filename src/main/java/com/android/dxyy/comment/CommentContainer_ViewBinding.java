/*
 * Butter Knife binding for CommentContainer. The constructor looks up the three annotated child
 * views in the source view and assigns them to the target's fields, and unbind sets those fields
 * back to null.
 */
package com.android.dxyy.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class CommentContainer_ViewBinding implements Unbinder {
  private CommentContainer target;

  @UiThread
  public CommentContainer_ViewBinding(CommentContainer target) {
    // The container is its own root view, so it is both the target and the source.
    this(target, target);
  }

  @UiThread
  public CommentContainer_ViewBinding(CommentContainer target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view has a different
    // type.
    target.commentFooter = Utils.findRequiredViewAsType(source, R.id.commentFooter, "field 'commentFooter'", CommentFooter.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.commentListView, "field 'commentListView'", CommentListView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", ListTypeMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentContainer target = this.target;
    // A second unbind reaches this check and throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentFooter = null;
    target.commentListView = null;
    target.menuView = null;
  }
}
