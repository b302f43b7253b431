/*
 * Adds a borrow id, borrow date and due date to the shared book fields for a loan not yet
 * returned; BorrowingCallback fills it and MyReadingBorrowingListAdapter reads the two dates.
 */
package com.pelnevel.android.lyyd.report.module.myreading.model;

public class BorrowingRecord extends BookRecord {

    private String borrowId; // 借书号
    private String borrowDate; // 借书日期
    private String dueDate; // 应还日期

    public String getBorrowDate() {
        return borrowDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public void setBorrowDate(String borrowDate) {
        this.borrowDate = borrowDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

}
