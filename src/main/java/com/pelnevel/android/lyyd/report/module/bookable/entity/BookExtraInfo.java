/*
 * Carries a book's aggregate figures (a float score, an int comment count and a time kept as
 * text), serialized together with the Book that holds it.
 */
package com.pelnevel.android.lyyd.report.module.bookable.entity;

import java.io.Serializable;

public class BookExtraInfo implements Serializable {

	/**
	 * Fixed so that stored forms stay compatible.
	 */
	private static final long serialVersionUID = 393545599056274892L;
	private float score;
	private int commentNum;
	private String lastStaticTime;

	public int getCommentNum() {
		return commentNum;
	}

	public String getLastStaticTime() {
		return lastStaticTime;
	}

	public float getScore() {
		return score;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setLastStaticTime(String lastStaticTime) {
		this.lastStaticTime = lastStaticTime;
	}

	public void setScore(float score) {
		this.score = score;
	}

}
