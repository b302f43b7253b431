/*
 * Post subclass whose type code comes from the caller rather than being fixed. It carries one
 * attached Book, which starts null.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

public class BookablePost extends Post {
    private Book book;

    public BookablePost(String type) {
        super(type);
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }
}
