/*
 * Adds a borrow id, borrow date and return date to the shared book fields for a loan already
 * returned; ReturnedCallback fills it and HistoryExpandableAdapter reads the two dates for its
 * rows and detail dialog.
 */
package com.pelnevel.android.lyyd.report.module.myreading.model;

/**
 * 历史借书记录实体
 */
public class ReturnedRecord extends BookRecord{

    // 借书号
    private String borrowId;
    // 借书日期
    private String borrowDate;
    // 归还日期
    private String returnDate;

    public String getBorrowDate() {
        return borrowDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public void setBorrowDate(String borrowDate) {
        this.borrowDate = borrowDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

}
