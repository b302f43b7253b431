/*
 * Full-screen popup that lists the teaching weeks as "第N周" rows over a dimmed backdrop and
 * highlights the chosen week. The row height is learned from the first measured row and then caps
 * the list at six rows. Each show call replays the slide-in animation once that height is known.
 * Picking a row dismisses the popup, stores the one-based week, reports it to the listener and
 * redraws the highlight; releasing a touch below the list also dismisses the popup.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractListViewPopup;

/**
 * 功能：选择周的弹出菜单控件
 */
public class WeekPopupWindow extends AbstractListViewPopup<String> implements View.OnTouchListener {

    private OnWeekSelectedListener weekListener;
    private WeekAdapter adapter4;
    // 弹出显示动画
    private Animation showAnimation;
    // 具体表示教学周数
    private int weekCount = 0;
    // 已选中周
    private Integer selectedWeek = -1;
    /**
     * Stays zero until a recycled row reports a measured height; both the height cap and the show
     * animation wait for it.
     */
    private int itemHeight = 0;
    private final int maxVisibleItems = 6;

    /**
     * @param context
     * @param weekCount
     *          表示教学周数
     * @param selectedWeek
     *          表示已选中周
     */
    public WeekPopupWindow(Context context, int weekCount, int selectedWeek, OnWeekSelectedListener listener) {
        super(context);
        this.context = context;
        this.weekCount = weekCount;
        this.selectedWeek = selectedWeek;
        this.weekListener = listener;
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.choose_week_popup_show_anim);
        showAnimation.setAnimationListener(new WeekPopupAnimationListener(this));

        // The semi-transparent backdrop fills the window, and with this class as touch
        // interceptor, taps outside the list are caught in onTouch.
        setBackgroundDrawable(new ColorDrawable(0x77000000));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchInterceptor(this);

        adapter4 = new WeekAdapter();
        listView.setAdapter(adapter4);
        scrollToWeek(selectedWeek);
    }

    /**
     * Only lists of six or more weeks are capped, e.g. 20 weeks with 40 px rows give 240 px;
     * shorter lists keep the height from the layout.
     */
    private void setListHeight(int height) {
        if (weekCount >= maxVisibleItems) {
            listView.getLayoutParams().height = height * maxVisibleItems;
        }
    }

    @Override
    protected void initPopup() {
        listView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        listView.setVerticalScrollBarEnabled(false);
    }

    public void scrollToWeek(int week) {
        if (listView != null) {
            // Aims to put the week in the third visible row: week 10 selects position 7 (week 8),
            // so weeks 8–13 show with week 10 third.
            listView.setSelection(week - maxVisibleItems / 2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        dismiss();
        // Positions are zero-based and weeks one-based, so position 0 is week 1.
        selectedWeek = position + 1;
        if (weekListener != null) {
            weekListener.onWeekSelected(selectedWeek);
        }
        adapter4.notifyDataSetChanged();
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Only a release below the list's bottom edge dismisses the popup and consumes the event;
        // every other touch goes on to the popup as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > listView.getBottom()) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // If no row has been measured yet, this show applies neither the height cap nor the
        // animation.
        if (itemHeight > 0) {
            setListHeight(itemHeight);
            listView.startAnimation(showAnimation);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (itemHeight > 0) {
            setListHeight(itemHeight);
            listView.startAnimation(showAnimation);
        }
    }

    private class WeekAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return weekCount;
        }

        @Override
        public Object getItem(int position) {
            return position + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            TextView itemView = (TextView) contentView;
            if (contentView == null) {
                itemView = (TextView) LayoutInflater.from(context).inflate(
                        R.layout.timetable_choose_week_item, null);
            }
            if (itemHeight <= 0 && itemView.getMeasuredHeight() > 0) {
                itemHeight = itemView.getMeasuredHeight();
                setListHeight(itemHeight);
            }

            // selectedWeek is one-based, so the highlighted row is at selectedWeek − 1.
            if (position == selectedWeek - 1) {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.common_color_7));
                itemView.setTextColor(context.getResources().getColor(R.color.ybg_white));
            } else {
                itemView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                itemView.setTextColor(context.getResources().getColor(R.color.common_color_3));
            }
            itemView.setText("第" + getItem(position) + "周");
            return itemView;
        }

    }
}
