/*
 * Full-screen popup with a translucent dark backdrop that lists strings and highlights the one
 * equal to selectedItem. When a row is tapped, it closes and reports that row's text to the
 * ExamErrorListener. Row height is unknown until a row has been measured: getView records it in
 * itemHeight and resizes the list, and later show calls reuse it. adjustHeight caps the list at
 * five rows, or at maxHeight when that is smaller. A release below the list's bottom edge
 * dismisses the popup through the touch interceptor.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractListViewPopup;
import com.pelnevel.android.lyyd.report.module.examination.data.ExamErrorListener;

import java.util.ArrayList;

public class StringListPopup extends AbstractListViewPopup<String> implements View.OnTouchListener {
    /**
     * 默认显示5条
     */
    private final int          maxVisibleItems = 5;
    private       ArrayList<String> items           = null;
    private       String          selectedItem    = null;
    private ExamErrorListener callback;
    private       ItemAdapter     adapter2        = null;
    /**
     * -1 means the caller set no limit, and then only the five-row cap applies.
     */
    private int maxHeight = -1;
    /**
     * Stays 0 until getView sees a row with a measured height; while it is 0, both show overrides
     * skip resizing.
     */
    private       int             itemHeight      = 0;

    public StringListPopup(Context context, ArrayList<String> items, String selectedItem,
                           ExamErrorListener callback, int maxHeight) {
        super(context);
        this.items = items;
        this.selectedItem = selectedItem;
        this.callback = callback;
        this.maxHeight = maxHeight;
        setupPopup();
    }

    private void adjustHeight(int itemHeight) {
        // Example with 40 px rows: with no limit, 7 items give a 200 px list, while fewer than
        // five items keep the list's own height.
        if (maxHeight == -1) {
            if (items.size() >= maxVisibleItems) {
                listView.getLayoutParams().height = itemHeight * maxVisibleItems;
            }
        } else {
            int height = 0;
            // With 40 px rows and maxHeight 150, the cap is min(200, 150) = 150. Six items (240
            // px) are set to 150, and three items (120 px) are left unchanged.
            if (itemHeight * maxVisibleItems < maxHeight) {
                height = itemHeight * maxVisibleItems;
            } else {
                height = maxHeight;
            }
            if (items.size() * itemHeight > height) {
                listView.getLayoutParams().height = height;
            }
        }
    }

    private void setupPopup() {
        // The popup fills the screen, so this semi-transparent black drawable dims everything
        // outside the list.
        setBackgroundDrawable(new ColorDrawable(0x77000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets onTouch see touches first, which is how a tap below the list closes the popup.
        setTouchInterceptor(this);
        adapter2 = new ItemAdapter();
        listView.setAdapter(adapter2);
    }

    @Override
    protected void initPopup() {
        listView.setBackgroundColor(context.getResources().getColor(android.R
                .color.white));
        listView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Dismisses before calling back. Rows are TextViews, so the view's text is the tapped
        // string.
        dismiss();
        if (callback != null) {
            callback.onError(((TextView) view).getText().toString());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        final float motionY = event.getY();
        // Only a release below the list counts. Touches on or above it return false and are
        // handled normally.
        if ((event.getAction() == MotionEvent.ACTION_UP) && (motionY > listView
                .getBottom())) {
            dismiss();
            handled = true;
        }
        return handled;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (itemHeight > 0) {
            adjustHeight(itemHeight);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (itemHeight > 0) {
            adjustHeight(itemHeight);
        }
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView txt = null;
            if (convertView == null) {
                txt = (TextView) LayoutInflater.from(context).inflate(R.layout
                        .timetable_choose_week_item, null);
            } else {
                txt = (TextView) convertView;
            }

            // A freshly inflated row is not yet measured and reports 0, so the height can only
            // come from a recycled row. It is recorded once.
            if (itemHeight <= 0) {
                if (txt.getMeasuredHeight() > 0) {
                    itemHeight = txt.getMeasuredHeight();
                    adjustHeight(itemHeight);
                }
            }

            // A null or empty selectedItem highlights nothing. Every row equal to it is
            // highlighted, duplicates included.
            if (!TextUtils.isEmpty(selectedItem) && selectedItem.equals(items.get(position))) {
                txt.setBackgroundColor(context.getResources().getColor(R.color.common_color_7));
                txt.setTextColor(context.getResources().getColor(R.color.ybg_white));
            } else {
                txt.setBackgroundColor(context.getResources().getColor(android.R.color
                        .transparent));
                txt.setTextColor(context.getResources().getColor(R.color.common_color_3));
            }

            txt.setText(items.get(position));
            return txt;
        }

    }

}
