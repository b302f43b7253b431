/*
 * Shows a full-screen, dimmed popup whose list holds the given year strings and reports the tapped
 * row to a PositionListener as a 1-based position. The inner adapter highlights the row at
 * selectedPosition - 1. The first time the adapter gets a row view that already has a measured
 * height, it stores that height and caps the list at six rows. Both show methods reapply that
 * height and play the show animation only once itemHeight is known, and PopupAnimationListener
 * keeps the list disabled while the animation plays. A touch released below the list dismisses the
 * popup.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractListViewPopup;

import java.util.List;

public class ChooseYearPopup extends AbstractListViewPopup<String> implements OnTouchListener{
	private final int visibleItemCount = 6;
	private int itemCount = 0;
	private Animation showAnimation;
	/**
	 * 1-based: the constructor's position and onItemClick's position + 1 both land here, so a
	 * value of 5 highlights row index 4.
	 */
	private Integer selectedPosition = -1;
	/**
	 * Stays 0 until getView sees a measured row; while it is 0, neither show method caps the
	 * height or animates.
	 */
	private int itemHeight = 0;
	private ChooseYearAdapter adapter3;
	private PositionListener listener;
	private List<String> items;
	
	public ChooseYearPopup(Context context, int itemCount, int position, List<String> items, PositionListener listener) {
		super(context);
		this.context = context;
		this.itemCount = itemCount;
		this.selectedPosition = position;
		this.listener = listener;
		this.items = items;
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.choose_year_popup_show_anim);
		showAnimation.setAnimationListener(new PopupAnimationListener(this));
		// With width and height MATCH_PARENT, this translucent black fill dims the whole screen
		// behind the list.
		setBackgroundDrawable(new ColorDrawable(0x77000000));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setTouchInterceptor(this);
		adapter3 = new ChooseYearAdapter();
		listView.setAdapter(adapter3);
		// With position 5 the selection goes to row 2, so the highlighted row 4 ends up third from
		// the top.
		scrollToPosition(position);
	}
	
	// Limits the list to visibleItemCount rows once there are enough items
	private void setListHeight(int itemHeight) {
		if(itemCount >= visibleItemCount) {
			// Example: rows of 80 px give 480 px for 10 items; with 5 items the height is left
			// unchanged.
			listView.getLayoutParams().height = itemHeight * visibleItemCount;
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void initPopup() {
		listView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
		listView.setVerticalScrollBarEnabled(false);
	}
	
	public void scrollToPosition(int position) {
		if(listView != null) {
			listView.setSelection(position - 3);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The listener gets the updated value, so tapping row 0 reports 1; the refresh makes the
		// next show highlight the new row.
		dismiss();
		selectedPosition = position + 1;
		if(listener != null) {
			listener.onPosition(selectedPosition);
		}
		adapter3.notifyDataSetChanged();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Runs as the touch interceptor; returning false for every other event lets it reach the
		// list normally.
		if(event.getAction() == MotionEvent.ACTION_UP && event.getY() > listView.getBottom()) {
			dismiss();
			return true;
		}
		return false;
	}
	
	private class ChooseYearAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemCount;
		}

		@Override
		public Object getItem(int position) {
			return position + 1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			TextView convertView = (TextView) view;
			if(convertView == null) {
				convertView = (TextView) LayoutInflater.from(context).inflate(R.layout.score3_choose_year_item, null);
			}
			// A freshly inflated row has not been measured yet, so the height is captured only
			// from a recycled view, and only once.
			if(itemHeight <= 0 && convertView.getMeasuredHeight() > 0) {
				itemHeight = convertView.getMeasuredHeight();
				setListHeight(itemHeight);
			}
			if(position == selectedPosition - 1) {
				convertView.setBackgroundColor(context.getResources().getColor(R.color.common_color_7));
				convertView.setTextColor(context.getResources().getColor(R.color.ybg_white));
			} else {
				convertView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
				convertView.setTextColor(context.getResources().getColor(R.color.common_color_3));
			}
			convertView.setText(items.get(position));
			return convertView;
		}
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		super.showAsDropDown(anchor, xoff, yoff, gravity);
		if(itemHeight > 0) {
			setListHeight(itemHeight);
			listView.startAnimation(showAnimation);
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		if(itemHeight > 0) {
			setListHeight(itemHeight);
			listView.startAnimation(showAnimation);
		}
	}
}
