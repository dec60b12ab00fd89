/*
 * Builds a catalog panel for one book and shows it as a drawer overlay on the top activity. The
 * constructor inflates the layout, widens the content column to 400dp on tablets, loads the book
 * model and hands it to the section list, then applies the current colour theme. show is the entry
 * point: it creates the view and passes it to DrawerOverlayView.
 */
package com.android.dxyy.detail.bookDetail.sheet;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.swipeView.DrawerOverlayView;
import com.android.dxyy.detail.bookDetail.section.BookSectionListView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.BookModel;

public class BookCatalogSheetView extends BaseView {

    @BindView(R.id.sectionListView)
    BookSectionListView sectionListView;
    @BindView(R.id.ctLayout)
    LinearLayout ctLayout;
    @BindView(R.id.nameTV)
    TextView nameTV;

    public BookCatalogSheetView(Context context, String bookId) {
        super(context);
        initUI(R.layout.book_catalog_sheet_view);

        // Only tablets get the fixed 400dp width; on phones ctLayout keeps the width set in the
        // layout file. The cast expects ctLayout to sit inside a RelativeLayout.
        if (AppUtils2.isPad()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ctLayout.getLayoutParams();
            lp.width = AppUtils2.dpToPx(400);
            ctLayout.setLayoutParams(lp);
        }

        String fixId = bookId;
        BookModel book = BookModel.getModel(fixId, false);
        sectionListView.setBook(book);
        sectionListView.onShow();

        nameTV.setTextColor(ColorTheme.getCurrent().accentColor);

        this.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
    }

    public static void show(String bookId) {
        BookCatalogSheetView view = new BookCatalogSheetView(ActivityStack.getTopActivity(), bookId);

        DrawerOverlayView.showOverlay(view);
    }

}
