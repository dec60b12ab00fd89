/*
 * Binds BookCatalogSheetView's three view fields to views found by id and clears them again on
 * unbind. The one-argument constructor uses the view itself as the lookup root.
 */
package com.android.dxyy.detail.bookDetail.sheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.detail.bookDetail.section.BookSectionListView;

public class BookCatalogSheetView_ViewBinding implements Unbinder {
    private BookCatalogSheetView target;

    @UiThread
    public BookCatalogSheetView_ViewBinding(BookCatalogSheetView target) {
        this(target, target);
    }

    @UiThread
    public BookCatalogSheetView_ViewBinding(BookCatalogSheetView target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view found is of another class, so the
        // inflated layout must contain all three ids.
        target.sectionListView = Utils.findRequiredViewAsType(source, R.id.sectionListView, "field 'sectionListView'", BookSectionListView.class);
        target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", LinearLayout.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCatalogSheetView target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sectionListView = null;
        target.ctLayout = null;
        target.nameTV = null;
    }
}
