/*
 * A tile showing one book's cover and Chinese title, with the cover sized by the constructor's
 * width and height. bind stores the book and fills the tile. Tapping the cover opens the book's
 * section screen with the book's id.
 */
package com.android.dxyy.tab2.category;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.detail.bookDetail.section.BookSectionActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.BookModel;

public class BookCategoryItem extends BaseView {
    @BindView(R.id.bookImage)
    ImageView bookImage;
    @BindView(R.id.titleTV)
    TextView titleTV;

    private BookModel book;

    public BookCategoryItem(Context context, int width, int height) {
        super(context);

        initUI(R.layout.book_category_item_view);
        // The size is written into the existing layout params, and requestLayout then makes the
        // new size take effect.
        this.bookImage.getLayoutParams().width = width;
        this.bookImage.getLayoutParams().height = height;
        this.bookImage.requestLayout();

        bookImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the book stored by bind, so bind must be called before the cover can be tapped.
        ActivityStack.startActivityWithModel(BookSectionActivity.class, BaseModel.withParam(book.getBook_id()));
    }

    public void bind(BookModel book) {
        this.book = book;
        this.titleTV.setText(book.getCn_name());
        OssManager.loadImageWithGifCheck(this.bookImage, book.getImg_url());
        // The title color is taken from the current theme on each bind, not at construction.
        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
    }
}
