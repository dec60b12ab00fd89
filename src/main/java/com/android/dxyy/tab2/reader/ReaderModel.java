/*
 * Holds the user, the book and the paper of one reader entry. parseList sets all three from one
 * JSON item and checks book and paper for null before saving them.
 */
package com.android.dxyy.tab2.reader;

import com.android.dxyy.model.BookModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;

public class ReaderModel {
    private UserModel user;
    private BookModel book;
    private SectionModel paper;

    public BookModel getBook() {
        return book;
    }

    public SectionModel getPaper() {
        return paper;
    }

    public UserModel getUser() {
        return user;
    }

    public void setBook(BookModel book) {
        this.book = book;
    }

    public void setPaper(SectionModel paper) {
        this.paper = paper;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
