/*
 * ListView that passes each touch event to the swipe row that was under the finger at touch-down,
 * then lets the list handle the event as usual. shrinkListItem collapses one visible row.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.module.examination.entity.ComingExamEntity;

public class ListViewForSlideView extends ListView {
    
    Context context;
    private SlideViewForMyExam mFocusedItemView;
    
    public ListViewForSlideView(Context context) {
        this(context, null);
    }
    
    public ListViewForSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public ListViewForSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context) {
        this.context = context;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int position = pointToPosition(x, y);
        
        switch (ev.getAction()) {
            // Focus changes only on ACTION_DOWN, so moves and the final up keep going to the row
            // where the gesture began, even if the finger leaves it.
            case MotionEvent.ACTION_DOWN:
                if (position == AdapterView.INVALID_POSITION) {
                    mFocusedItemView = null;
                    break;
                }
                // Adapter items must be ComingExamEntity or this cast throws ClassCastException; a
                // null slideView leaves no row focused.
                ComingExamEntity item = (ComingExamEntity) getItemAtPosition(position);
                mFocusedItemView = item.slideView;
                break;
        }
        // Forwarding happens before super.onTouchEvent, so the row sees every event first. Its
        // return value is ignored, and the list still handles the event itself.
        if (mFocusedItemView != null) {
            mFocusedItemView.onRequireTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
    
    /**
     * 收缩listview的子View
     */
    public void shrinkListItem(int position) {
        // position is an index among the visible children, not an adapter position. Out of range,
        // getChildAt returns null and nothing happens. A child that is not a SlideViewForMyExam only logs.
        View item = getChildAt(position);
        
        if (item != null) {
            try {
                ((SlideViewForMyExam) item).shrink();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }
    
}
