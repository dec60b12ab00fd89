/*
 * Holds a single Tab-type BookGridView inside the layout's ctLayout and passes each onShow on to
 * it, so the grid loads on the tab's first show.
 */
package com.android.dxyy.tab2.list;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;

public class BookTabView extends BaseView {
    @BindView(R.id.ctLayout)
    LinearLayout ctLayout;

    private BookGridView gridView;

    public BookTabView(Context context) {
        super(context);
        initUI(R.layout.book_tab_view_layout);
        gridView = new BookGridView(context, BookGridView.BookListType.Tab);
        ctLayout.addView(gridView);
    }

    @Override
    public void onShow() {
        gridView.onShow();
    }
}
