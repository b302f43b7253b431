/*
 * Adds a borrow date and a return date to the fields inherited from UserInfo. Both dates are plain
 * strings, and the getters and setters do no parsing or checking.
 */
package com.pelnevel.android.lyyd.report.module.bookable.entity;

import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

/**
 * A current or past borrower of a book: the user plus the borrow date and, for past borrowers,
 * the return date.
 */
public class BookUser extends UserInfo {

	private String borrowDate;
	private String returnDate;

	public String getBorrowDate() {
		return borrowDate;
	}

	public void setBorrowDate(String borrowDate) {
		this.borrowDate = borrowDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}
}
