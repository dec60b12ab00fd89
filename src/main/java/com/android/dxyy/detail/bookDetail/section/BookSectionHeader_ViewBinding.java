/*
 * Fills the header's five bound view fields by resource id and clears them again on unbind. With
 * the one-argument constructor, the header itself is the view tree that is searched. Each lookup
 * must find a view of the given class, and the quoted field name is used in the error message when
 * a lookup fails.
 */
package com.android.dxyy.detail.bookDetail.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class BookSectionHeader_ViewBinding implements Unbinder {
    private BookSectionHeader target;

    @UiThread
    public BookSectionHeader_ViewBinding(BookSectionHeader target) {
        // The header is its own view source because its layout is inflated into itself.
        this(target, target);
    }

    @UiThread
    public BookSectionHeader_ViewBinding(BookSectionHeader target, View source) {
        this.target = target;

        // A wrong id or a view of a different class makes the lookup throw rather than leave the
        // field null.
        target.enTV = Utils.findRequiredViewAsType(source, R.id.enTV, "field 'enTV'", TextView.class);
        target.cnTV = Utils.findRequiredViewAsType(source, R.id.cnTV, "field 'cnTV'", TextView.class);
        target.autherTV = Utils.findRequiredViewAsType(source, R.id.autherTV, "field 'autherTV'", TextView.class);
        target.tagTV = Utils.findRequiredViewAsType(source, R.id.tagTV, "field 'tagTV'", TextView.class);
        target.bookImage = Utils.findRequiredViewAsType(source, R.id.bookImage, "field 'bookImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSectionHeader target = this.target;
        // unbind works once per binding. After the first call, target is null and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.enTV = null;
        target.cnTV = null;
        target.autherTV = null;
        target.tagTV = null;
        target.bookImage = null;
    }
}
