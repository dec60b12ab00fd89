/*
 * A list row showing a book's cover, English and Chinese names, author and info text. The text and
 * divider colors are taken from the current theme once, at construction. bind fills in the book's
 * data and shows the second divider only on every third row.
 */
package com.android.dxyy.tab2.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.BookModel;

public class BookListCellView extends BaseView {

    public BookListCellView(Context context) {
        // Delegates to the two-argument constructor with no attributes.
        this(context, null);
    }

    public BookListCellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.book_list_cell_view_layout);

        // Colors are applied here only and bind does not reapply them, so a row keeps the theme
        // that was current when it was built.
        bookEnTV.setTextColor(ColorTheme.getCurrent().textColor);
        bookCnTV.setTextColor(ColorTheme.getCurrent().textColor);
        bookThirdTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        bookDetailTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        lineView.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        lineView2.setBackgroundColor(ColorTheme.getCurrent().lineColor);
    }

    @BindView(R.id.bookLayout)
    LinearLayout bookLayout;
    @BindView(R.id.bookImage)
    ImageView bookImage;
    @BindView(R.id.bookEnTV)
    TextView bookEnTV;
    @BindView(R.id.bookCnTV)
    TextView bookCnTV;
    @BindView(R.id.bookThirdTV)
    TextView bookThirdTV;
    @BindView(R.id.bookDetailTV)
    TextView bookDetailTV;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.lineView2)
    View lineView2;

    private BookModel book;

    public void bind(BookModel book, int idx) {
        this.book = book;
        // A null book is still stored, but the texts, image and divider keep whatever the previous
        // bind left.
        if (book == null) {
            return;
        }

        this.bookEnTV.setText(book.getEn_name());
        this.bookCnTV.setText(book.getCn_name());
        this.bookThirdTV.setText(book.getAuther());
        this.bookDetailTV.setText(book.getBook_info());
        OssManager.loadImageWithGifCheck(this.bookImage, book.getImg_url());

        // Only rows with idx 2, 5, 8 and so on show the second divider. For example, idx 4 gives 4
        // % 3 = 1, so the divider is hidden.
        if(idx % 3 == 2) {
            this.lineView2.setVisibility(View.VISIBLE);
        } else {
            this.lineView2.setVisibility(View.GONE);
        }
    }

}
