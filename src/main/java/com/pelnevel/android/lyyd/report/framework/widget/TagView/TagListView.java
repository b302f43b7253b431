/*
 * Holds tags as wrapping rows of TagView children. addTag appends a Tag to the tags list together
 * with a child view, and removeTag drops both, finding the view by its Tag. onMeasure and onLayout
 * walk the visible children in the same order with the same wrap rule, so the measured height
 * matches where children are placed. Each TagView reads deleteMode and the text colour resource
 * when it is built, and setDeleteMode also updates the tags already shown.
 */
package com.pelnevel.android.lyyd.report.framework.widget.TagView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.report.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题 : 标签列表（自动换行）</p>
 * Lays its tags out in rows, wrapping when a row is full. In delete mode each tag shows a delete
 * mark and a click on it goes to the remove listener; otherwise a click toggles the tag and goes to
 * the check listener.
 */
public class TagListView extends ViewGroup {

	/**
	 * <p>标题 : 删除模式下点击标签的回调</p>
	 */
	public interface TagRemoveListener {
		void onTagRemoved(TagView tagView, Tag tag);
	}

	/**
	 * <p>标题 : 标签选中状态改变的回调</p>
	 */
	public interface TagCheckListener {
		void onTagCheckChanged(TagView tagView, Tag tag);
	}

	/**
	 * In milliseconds; addTag uses it to grow a tag in and removeTag uses it to shrink one out.
	 */
	private static final long ANIM_DURATION = 200;

	/**
	 * Kept in add order beside the child views; removeTag drops an entry at once, even while its
	 * view is still animating out.
	 */
	private final List<Tag> tags = new ArrayList<Tag>();
	/**
	 * The same gap is used between tags in a row and between rows.
	 */
	private final int spacing;
	boolean deleteMode;
	private boolean addItemAnimOn;
	private boolean removeItemAnimOn;
	/**
	 * TagView reads this when it is built, so a change reaches only tags added afterwards.
	 */
	int tagViewTextColorRes = R.color.ybg_black;
	TagRemoveListener removeListener;
	private TagCheckListener checkListener;

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8 dp in pixels: at a density of 2 this is 16.
		spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
	}

	/**
	 * <p>标题 : 添加一个标签</p>
	 * @param clickable	为false时标签只用于显示
	 */
	public void addTag(Tag tag, boolean clickable) {
		tags.add(tag);
		TagView tagView = new TagView(getContext(), this, tag);
		if (clickable) {
			tagView.setOnClickListener(new TagClickListener(tagView));
		}
		addView(tagView);
		// The view is added at full size, then set to scale zero and grown back over
		// ANIM_DURATION.
		if (addItemAnimOn) {
			tagView.setScaleX(0f);
			tagView.setScaleY(0f);
			tagView.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION);
		}
	}

	public void removeTag(Tag tag) {
		// Both this list check and findViewWithTag compare with equals, so an equal Tag removes
		// the first match, and an unknown Tag does nothing.
		if (!tags.remove(tag)) {
			return;
		}
		// Works because each TagView sets its Tag as its own view tag.
		View view = findViewWithTag(tag);
		if (!(view instanceof TagView)) {
			return;
		}
		TagView tagView = (TagView) view;
		// No longer findable while its remove animation runs.
		tagView.setTag(null);
		// With the animation on, the child stays in the layout until the end action runs.
		if (removeItemAnimOn) {
			tagView.animate().scaleX(0f).scaleY(0f).setDuration(ANIM_DURATION)
					.withEndAction(new RemoveTagViewRunnable(tagView));
		} else {
			removeView(tagView);
		}
	}

	public void removeAllTag() {
		tags.clear();
		removeAllViews();
	}

	/**
	 * This is the live list, not a copy.
	 */
	public List<Tag> getTags() {
		return tags;
	}

	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
		// Tags already in the list show or drop their delete mark with the mode.
		for (int i = 0; i < getChildCount(); i++) {
			((TagView) getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, 0, deleteMode ? R.drawable.tag_delete_icon : 0, 0);
		}
	}

	public void setIsAddItemAnimOn(boolean on) {
		this.addItemAnimOn = on;
	}

	public void setIsRemovItemAnimOn(boolean on) {
		this.removeItemAnimOn = on;
	}

	/**
	 * <p>标题 : 设置无背景色标签的文字颜色</p>
	 */
	public void setTagViewTextColorRes(int colorRes) {
		this.tagViewTextColorRes = colorRes;
	}

	public void setOnTagDeleteBtnClickListener(TagRemoveListener listener) {
		this.removeListener = listener;
	}

	public void setOnTagCheckedChangedListener(TagCheckListener listener) {
		this.checkListener = listener;
	}

	/**
	 * TagView.setChecked calls this after the Tag's state has changed; with no listener set, the
	 * change goes unreported.
	 */
	void onTagCheckChanged(TagView tagView) {
		if (checkListener != null) {
			checkListener.onTagCheckChanged(tagView, tagView.data);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// An unspecified width means rows never wrap; otherwise a row may use the given size less
		// the horizontal padding.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// A tag may be at most one row wide, and its height is unconstrained.
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int childWidth = child.getMeasuredWidth();
			// The lineWidth > 0 check keeps the first tag of a row from ever wrapping. Example
			// with spacing 8 and maxWidth 200: widths 90, 90 and 40 give a row of 90, then 90 + 8
			// + 90 = 188, and 188 + 8 + 40 = 236 pushes the third tag to a new row.
			if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
				height += lineHeight + spacing;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
			usedWidth = Math.max(usedWidth, lineWidth);
		}
		// The last row is added after the loop; with no visible children, the height is only the
		// vertical padding.
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		// An exact width is kept as given; otherwise the widest row plus padding is used, which
		// resolveSize caps under AT_MOST.
		int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
				: usedWidth + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			// x already holds the spacing after the previous tag, so this is the same wrap test as
			// in onMeasure.
			if (x > getPaddingLeft() && x + childWidth > maxRight) {
				x = getPaddingLeft();
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + childWidth, y + child.getMeasuredHeight());
			x += childWidth + spacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
