/*
 * Extends PostCommentInfo with a float book rating and an int like count, so a book review carries
 * all of the post comment data plus these two values.
 */
package com.pelnevel.android.lyyd.report.module.bookable.entity;

import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

public class BookComment extends PostCommentInfo {
	private static final long serialVersionUID = 4822596232137143293L;
	private float bookScore;
	private int likeNum;

	public float getBookScore() {
		return bookScore;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public void setBookScore(float bookScore) {
		this.bookScore = bookScore;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

}
