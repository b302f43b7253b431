package com.pelnevel.android.lyyd.report.framework.widget.TagView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;

/**
 * <p>标题 : 单个标签视图</p>
 * Shows one Tag of a TagListView; the view's own tag is the Tag object, so the list finds it with
 * findViewWithTag(tag). A coloured tag shows its background with white text, other tags the
 * normal tag background (selected while checked).
 */
public class TagView extends TextView {
	final TagListView owner;
	final Tag data;

	TagView(Context context, TagListView owner, Tag data) {
		super(context);
		this.owner = owner;
		this.data = data;
		setTag(data);
		setText(data.getTitle());
		setSingleLine(true);
		setGravity(Gravity.CENTER);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int hPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		int vPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		setPadding(hPadding, vPadding, hPadding, vPadding);

		Drawable background = data.getBackgroundDrawable();
		if (background != null) {
			// A copy, because the same Tag may be shown by two lists.
			setBackgroundDrawable(background.getConstantState() != null
					? background.getConstantState().newDrawable().mutate() : background);
			setTextColor(0xFFFFFFFF);
		} else {
			setBackgroundResource(R.drawable.tag_normal_bg);
			setTextColor(getResources().getColor(owner.tagViewTextColorRes));
		}
		setSelected(data.isChecked());
		// The padding only shows beside a delete mark, which the list may also add later.
		setCompoundDrawablePadding(hPadding / 2);
		if (owner.deleteMode) {
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tag_delete_icon, 0);
		}
	}

	public boolean isChecked() {
		return data.isChecked();
	}

	/**
	 * <p>标题 : 设置选中状态</p>
	 * A change is passed on to the list's check listener, as a click would be.
	 */
	public void setChecked(boolean checked) {
		if (checked == data.isChecked()) {
			return;
		}
		data.setChecked(checked);
		setSelected(checked);
		owner.onTagCheckChanged(this);
	}
}
