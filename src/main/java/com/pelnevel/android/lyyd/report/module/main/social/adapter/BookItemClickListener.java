/*
 * Opens the book detail screen when a book in the post list is tapped, and passes the book's ISBN
 * under the key ISBN.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.module.bookable.BookDetailActivity;
import com.pelnevel.android.lyyd.report.module.bookable.entity.Book;

class BookItemClickListener implements View.OnClickListener {

	final PostListAdapter adapter;
	final Book book;

	BookItemClickListener(PostListAdapter adapter, Book book) {
		this.adapter = adapter;
		this.book = book;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.mContext, BookDetailActivity.class);
		intent.putExtra("ISBN", book.getISBN());
		// Contexts that implement ActivityJumper get their slide-in-from-right jump; any other
		// context throws ClassCastException here and falls back to a plain startActivity.
		try {
			((ActivityJumper) adapter.mContext).jumpToActivityFromRight(intent);
		} catch (ClassCastException e) {
			adapter.mContext.startActivity(intent);
		}
	}
}
