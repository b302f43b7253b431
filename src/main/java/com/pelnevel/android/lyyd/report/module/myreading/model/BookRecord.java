/*
 * Holds the catalog fields shared by on-loan and returned records; BorrowingRecord and
 * ReturnedRecord extend it, and the two callbacks fill every field from one response map. The
 * getters here supply the first six rows of both detail dialogs.
 */
package com.pelnevel.android.lyyd.report.module.myreading.model;

/**
 * 图书馆基础数据实体
 */
public class BookRecord {

    private String serialNumber; // 序列号
    /**
     * Filled from the "zz" key; the detail lists show it under the author title.
     */
    private String author; // 主要责任者
    private String barcode; // 条码号
    private String bookName; // 书名
    private String callNumber; // 索书号
    private String publisher; // 出版社
    private String publishDate; // 出版日期
    private String shelfAddress; // 上架地址
    private String collectionPlace; // 藏馆地

    /**
     * Read for detail row 0 in both adapters.
     */
    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    /**
     * serialNumber, barcode and shelfAddress are set by both callbacks but have no getter in this
     * class.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setShelfAddress(String shelfAddress) {
        this.shelfAddress = shelfAddress;
    }

    /**
     * Read for detail row 5 in both adapters.
     */
    public String getCollectionPlace() {
        return collectionPlace;
    }

    public void setCollectionPlace(String collectionPlace) {
        this.collectionPlace = collectionPlace;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
