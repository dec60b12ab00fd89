/*
 * Binding class for PaperCommentContainer that assigns its one list-view field from the inflated
 * layout and clears it on unbind. A binding instance can be unbound only once.
 */
package com.android.dxyy.tab0;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class PaperCommentContainer_ViewBinding implements Unbinder {
  private PaperCommentContainer target;

  @UiThread
  public PaperCommentContainer_ViewBinding(PaperCommentContainer target) {
    this(target, target);
  }

  @UiThread
  public PaperCommentContainer_ViewBinding(PaperCommentContainer target, View source) {
    this.target = target;

    // Throws if commentListView is missing from the layout or is not a PaperCommentListView.
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.commentListView, "field 'commentListView'", PaperCommentListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperCommentContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentListView = null;
  }
}
