/*
 * A plain data holder for one tag. Every field has a getter and a setter with no checks, so any
 * value, including null, is stored as given. The colour defaults to 0 and the checked state to
 * false until they are set. The attached object is a separate field, not the View tag.
 */
package com.pelnevel.android.lyyd.report.framework.widget.TagView;

import android.graphics.drawable.Drawable;

/**
 * <p>标题 : 标签数据</p>
 * The title shown, the checked state, the colour and background of a coloured tag, and any object
 * the caller attaches (setTag).
 */
public class Tag {
	private String title;
	private boolean checked;
	private int color;
	private Drawable backgroundDrawable;
	private Object tag;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public Drawable getBackgroundDrawable() {
		return backgroundDrawable;
	}

	public void setBackgroundDrawable(Drawable backgroundDrawable) {
		this.backgroundDrawable = backgroundDrawable;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
