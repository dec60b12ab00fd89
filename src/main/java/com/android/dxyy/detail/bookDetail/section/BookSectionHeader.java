/*
 * A header that shows one book's English and Chinese names, author, tags and cover image. The
 * constructor inflates the layout and sets the text colors from the theme that is current at that
 * moment. bindBook then fills in the text and starts the cover load.
 */
package com.android.dxyy.detail.bookDetail.section;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.BookModel;

public class BookSectionHeader extends BaseView {


    @BindView(R.id.enTV)
    TextView enTV;
    @BindView(R.id.cnTV)
    TextView cnTV;
    @BindView(R.id.autherTV)
    TextView autherTV;
    @BindView(R.id.tagTV)
    TextView tagTV;
    @BindView(R.id.bookImage)
    ImageView bookImage;


    public BookSectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.book_section_header);
        // The colors are set only once, when the header is constructed. A later theme change is
        // not applied by this code.
        enTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        cnTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        autherTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        tagTV.setTextColor(ColorTheme.getCurrent().subTextColor);
    }

    public void bindBook(BookModel book) {
        enTV.setText(book.getEn_name());
        cnTV.setText(book.getCn_name());
        autherTV.setText(book.getAuther());
        tagTV.setText(book.getTags());
        // The cover is loaded into bookImage from the book's image URL through OssManager's load
        // call, which includes a GIF check.
        OssManager.loadImageWithGifCheck(bookImage, book.getImg_url());
        // Selecting the English title lets a marquee set on that TextView start scrolling.
        enTV.setSelected(true);
    }
}
