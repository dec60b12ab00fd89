/*
 * A list page that shows a book's introduction with one row per line of text. setBook splits the
 * text and passes the rows to the base list's refresh. refreshCell then draws each row's stored
 * line in the theme's main text color, indented.
 */
package com.android.dxyy.detail.bookDetail.section;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.model.BookModel;

import java.util.ArrayList;
import java.util.List;

public class BookInfoListView extends BaseListView<BaseModel> {
    public BookInfoListView(Context context) {
        super(context, R.layout.book_info_cell_layout);
    }


    @Override
    public void refreshCell(View convertView, int position) {
        TextView infoTV = (TextView) ViewFinder.findView(convertView, R.id.infoTV);
        infoTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        // Each row model holds one trimmed line of the introduction in param0.
        String info = getItem(position).getParam0();
        // Eight leading spaces indent each line.
        infoTV.setText("        " + info);
    }

    // one list row per line of the book introduction
    public void setBook(BookModel book) {
        // Blank lines in the introduction still become rows. After trimming, their text is empty.
        String[] strs = book.getBook_info().split("\n");
        List<BaseModel> list = new ArrayList<>();
        for (String string : strs) {
            list.add(BaseModel.withParam(string.trim()));
        }
        refresh(list);
    }

}
