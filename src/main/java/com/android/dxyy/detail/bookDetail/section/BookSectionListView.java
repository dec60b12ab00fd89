/*
 * Shows a book's sections as a list and highlights the last section read. requestListData reads
 * the whole list from the local store once the book is marked finished. Otherwise it asks the
 * server for one page at a time and saves each page locally. An empty server page that arrives
 * after earlier rows marks the book finished, so later loads skip the network. setBook must run
 * first, because onShow, requestListData and cellTaped all read book.
 */
package com.android.dxyy.detail.bookDetail.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.detail.bookDetail.BookDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.model.SectionModel;

import java.util.List;

@SuppressLint("Range")
public class BookSectionListView extends BaseListView<SectionModel> {

    private BookModel book;
    /**
     * The row whose section id equals this value gets the highlight color.
     */
    private String currentSectionId = "";

    public BookSectionListView(Context context) {
        super(context, R.layout.book_section_cell);
        addRefresh(true, true);
    }

    public BookSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefresh(true, true);
    }

    @Override
    public void cellTaped(int i) {
        // Opens the section's detail screen and marks that section as current. The reload then
        // moves the highlight.
        SectionModel section = getItem(i);
        ActivityStack.startActivityWithModel(BookDetailActivity.class, section);
        currentSectionId = section.getSection_id();
        reloadData();
    }


    @Override
    public void onShow() {
        // The first show starts the initial load through beginRefresh.
        if (isFirst) {
            isFirst = false;
            beginRefresh();
        }
        // On each show with rows present, the highlight is read again from the stored previous
        // section, so reading done on the detail screen shows up here.
        if (dataList != null && dataList.size() > 0) {
            currentSectionId = BookModel.getPreSectionId(book.getBook_id());
            reloadData();
        }
    }

    @Override
    public void refreshCell(View convertView, int position) {
        TextView titleTV = (TextView) ViewFinder.findView(convertView, R.id.titleTV);
        TextView detailTV = (TextView) ViewFinder.findView(convertView, R.id.detailTV);
        View line = ViewFinder.findView(convertView, R.id.lineV);
        SectionModel section = getItem(position);
        titleTV.setText(section.getCn_name().trim());
        detailTV.setText(TappableSpannable.indentPrefix + section.getInfo());


        // highlight the section that was read last
        if (section.getSection_id().equals(currentSectionId)) {
            titleTV.setTextColor(ColorTheme.getCurrent().highlightColor);
        } else {
            titleTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        }
        detailTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        line.setBackgroundColor(ColorTheme.getCurrent().lineColor);
    }

    @Override
    public void requestListData() {
        String book_id = book.getBook_id();
        // all sections already cached locally: show them without paging
        if (BookModel.isSectionFinish(book_id)) {
            // An empty cache falls through to the network request below even when the book is
            // marked finished.
            List<SectionModel> dataList = SectionModel.getAllBookSectionList(book_id);
            if (dataList.size() > 0) {
                // The cached list is complete, so the page index resets to 0. addRefresh is called
                // again with false as its second argument.
                pageIndex = 0;
                addRefresh(true, false);
                refresh(dataList);
                return;
            }
        }
        MyJSONObject object = new MyJSONObject();
        object.put("bookId", book_id);
        // pageIndex is the base list's current page counter, sent so the server returns that page.
        object.put("pageIndex", pageIndex);
        RequestMg.sendRequest(HTTP.GetBookSectionList, object, new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                List<SectionModel> newList = responseModel.getList(SectionModel[].class);
                // Each server page is saved locally, which is what the cached path above later
                // reads from.
                SectionModel.saveBookSection(newList, null);
                BookSectionListView.this.refresh(newList);
                // For example, if page 3 comes back empty while 40 rows are already loaded, the
                // book is marked finished. An empty first page does not mark it.
                if (newList != null && newList.size() == 0 && BookSectionListView.this.dataList.size() > 0) {
                    BookModel.finishBookAllSection(book_id);
                }
            }

            @Override
            public void fail(int code, String msg) {
                // A failure only shows a toast, and the list is left unchanged.
                MyTool.showToast("请求失败,请稍后再试");
            }
        });
    }

    public void setBook(BookModel book) {
        this.book = book;
        // The highlight starts at the previously read section before any data loads.
        currentSectionId = BookModel.getPreSectionId(book.getBook_id());
    }
}
