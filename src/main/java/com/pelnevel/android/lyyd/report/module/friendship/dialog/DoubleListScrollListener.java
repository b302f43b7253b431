/*
 * Keeps the double list picker's right wheel in step with its left wheel. The left wheel's row is
 * remembered when scrolling starts. When scrolling ends on another row, that row is mapped to a
 * DepartmentType, which is written to the dialog's selectedType, and the right wheel gets that
 * type's list and is reset to its first row.
 */
package com.pelnevel.android.lyyd.report.module.friendship.dialog;

import com.pelnevel.android.lyyd.report.framework.widget.wheelview.OnWheelScrollListener;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters.ListWheelAdapter;
import com.pelnevel.android.lyyd.report.module.friendship.entity.DepartmentType;

class DoubleListScrollListener implements OnWheelScrollListener {
    /**
     * Left-wheel row at the start of the current scroll, used to skip work when the wheel settles
     * where it began.
     */
    private int lastPosition;
    
    DoubleListScrollListener(DoubleListPickerDialog dialog){
        this.dialog = dialog;
    }

    final DoubleListPickerDialog dialog;

    @Override
    public void onScrollingStarted(WheelView wheel) {
        lastPosition = wheel.getCurrentItem();
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        ListWheelAdapter adapter;
        int currentPosition = wheel.getCurrentItem();
        // Only a real change of type rebuilds the right list, so a scroll that returns to its
        // start keeps the user's right-wheel row.
        if (currentPosition != lastPosition) {
            if(currentPosition == DepartmentType.ACADEMY.getPosition()){
                dialog.selectedType = DepartmentType.ACADEMY;
                adapter = new ListWheelAdapter(dialog.context, dialog.academyItems);
            }
            else if(currentPosition == DepartmentType.DEPARTMENT.getPosition()){
                dialog.selectedType = DepartmentType.DEPARTMENT;
                adapter = new ListWheelAdapter(dialog.context, dialog.departmentItems);
            }
            else{
                dialog.selectedType = DepartmentType.NO_LIMIT;
                adapter = new ListWheelAdapter(dialog.context, dialog.noLimitItems);
            }

            dialog.rightWheel.setViewAdapter(adapter);
            // Resets to the first row because the old row index may not exist in the new list.
            dialog.rightWheel.setCurrentItem(0);
        }
    }
}
