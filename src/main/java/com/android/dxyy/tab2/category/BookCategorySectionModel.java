/*
 * A plain holder pairing a section title with that section's list of books. Its setters store the
 * given references and its getters return them.
 */
package com.android.dxyy.tab2.category;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.model.BookModel;

import java.util.List;

public class BookCategorySectionModel extends BaseModel {
    private String sectionTitle;

    private List<BookModel> bookModelList;

    public List<BookModel> getBookModelList() {
        return bookModelList;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setBookModelList(List<BookModel> bookModelList) {
        this.bookModelList = bookModelList;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
}
