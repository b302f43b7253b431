/*
 * Holds one book's catalogue and lending data as a serializable bean with no logic: every field is
 * set and read through plain accessors. Counts, price, pages and dates are all kept as String, so
 * any parsing or number checks fall to the code that reads them. Rating and comment totals live in
 * a separate BookExtraInfo object held by reference. Authors are held as a list, so one book can
 * carry several names.
 */
package com.pelnevel.android.lyyd.report.module.bookable.entity;

import java.io.Serializable;
import java.util.List;

public class Book implements Serializable {

	/**
	 * Fixed so that serialized Book objects stay readable after the class changes; altering it
	 * makes previously serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2051905654000529296L;
	private String bookName;
	private String ISBN;
	private String publisher;
	private String publishDate;
	private String price;
	private String pages;
	private String place;
	private String summary;
	private String total;
	private String canLendNum;
	private String callNumber;
	/**
	 * Null until setAuthor is called; getAuthor returns this same list object, so a caller that
	 * modifies it changes this Book.
	 */
	private List<String> author;
	/**
	 * Must be Serializable as well, because this field is not transient and is written whenever a
	 * Book is serialized; it stays null when no extra data was set.
	 */
	private BookExtraInfo extraInfo;
	private String owningUserNum;
	private String currentLendNum;
	private String hadLendedNum;
	private String xlh;
	private String wantToReadNum;

	/**
	 * Three cover values, one per size; each is set and read on its own, with no fallback from one
	 * size to another.
	 */
	private String coverLargeSize;
	private String coverMediumSize;
	private String coverSmallSize;

	public List<String> getAuthor() {
		return author;
	}

	public String getBookName() {
		return bookName;
	}

	public String getCallNumber() {
		return callNumber;
	}

	public String getCanLendNum() {
		return canLendNum;
	}

	public String getCoverLargeSize() {
		return coverLargeSize;
	}

	public String getCoverMediumSize() {
		return coverMediumSize;
	}

	public String getCoverSmallSize() {
		return coverSmallSize;
	}

	public String getCurrentLendNum() {
		return currentLendNum;
	}

	public BookExtraInfo getExtraInfo() {
		return extraInfo;
	}

	public String getHadLendedNum() {
		return hadLendedNum;
	}

	public String getISBN() {
		return ISBN;
	}

	public String getOwningUserNum() {
		return owningUserNum;
	}

	public String getPages() {
		return pages;
	}

	public String getPlace() {
		return place;
	}

	public String getPrice() {
		return price;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getSummary() {
		return summary;
	}

	public String getTotal() {
		return total;
	}

	public String getWantToReadNum() {
		return wantToReadNum;
	}

	public String getXlh() {
		return xlh;
	}

	public void setAuthor(List<String> author) {
		this.author = author;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}

	public void setCanLendNum(String canLendNum) {
		this.canLendNum = canLendNum;
	}

	public void setCoverLargeSize(String coverLargeSize) {
		this.coverLargeSize = coverLargeSize;
	}

	public void setCoverMediumSize(String coverMediumSize) {
		this.coverMediumSize = coverMediumSize;
	}

	public void setCoverSmallSize(String coverSmallSize) {
		this.coverSmallSize = coverSmallSize;
	}

	public void setCurrentLendNum(String currentLendNum) {
		this.currentLendNum = currentLendNum;
	}

	public void setExtraInfo(BookExtraInfo extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setHadLendedNum(String hadLendedNum) {
		this.hadLendedNum = hadLendedNum;
	}

	/**
	 * The parameter differs from the field only in letter case, so the plain assignment reaches
	 * the field without needing this.
	 */
	public void setISBN(String iSBN) {
		ISBN = iSBN;
	}

	public void setOwningUserNum(String owningUserNum) {
		this.owningUserNum = owningUserNum;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setWantToReadNum(String wantToReadNum) {
		this.wantToReadNum = wantToReadNum;
	}

	public void setXlh(String xlh) {
		this.xlh = xlh;
	}

}
