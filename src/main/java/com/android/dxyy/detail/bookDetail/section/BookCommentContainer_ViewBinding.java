/*
 * Fills the comment container's three bound view fields by resource id and clears them again on
 * unbind. With the one-argument constructor, the container itself is the view tree that is
 * searched.
 */
package com.android.dxyy.detail.bookDetail.section;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.comment.CommentFooter;
import com.android.dxyy.comment.CommentListView;
import com.android.dxyy.comment.ListTypeMenu;

public class BookCommentContainer_ViewBinding implements Unbinder {
    private BookCommentContainer target;

    @UiThread
    public BookCommentContainer_ViewBinding(BookCommentContainer target) {
        this(target, target);
    }

    @UiThread
    public BookCommentContainer_ViewBinding(BookCommentContainer target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and of that class inside source. The quoted
        // field name is used in the error if the lookup fails.
        target.commentListView = Utils.findRequiredViewAsType(source, R.id.commentListView, "field 'commentListView'", CommentListView.class);
        target.commentFooter = Utils.findRequiredViewAsType(source, R.id.commentFooter, "field 'commentFooter'", CommentFooter.class);
        target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", ListTypeMenu.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCommentContainer target = this.target;
        // unbind works once per binding. After that, target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the container's references to its child views.
        target.commentListView = null;
        target.commentFooter = null;
        target.menuView = null;
    }
}
