/*
 * Lets the user pick a department filter at the bottom of the screen with two wheels: the left one
 * chooses a DepartmentType, and the right one lists the values for that type. The initial
 * selectedValue decides the starting type and row. DoubleListScrollListener swaps the right
 * wheel's list when the left wheel settles on another type. The done button reports the chosen
 * index and value through OnDepartmentSelectedListener and then closes the dialog.
 */
package com.pelnevel.android.lyyd.report.module.friendship.dialog;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters.ListWheelAdapter;
import com.pelnevel.android.lyyd.report.module.friendship.entity.DepartmentType;

import java.util.ArrayList;
import java.util.List;

public class DoubleListPickerDialog extends AbstractBaseDialog implements View.OnClickListener {

    private View contentView;
    private View doneButton;
    private WheelView leftWheel;
    /**
     * Package-visible so the scroll listener can replace its adapter.
     */
    WheelView rightWheel;

    private List<String> typeNames = new ArrayList<>();

    /**
     * Current left-wheel choice; read by the done button and written by the scroll listener.
     */
    DepartmentType selectedType = DepartmentType.NO_LIMIT;
    /**
     * Right-wheel list for the no-limit type; it starts empty and nothing here adds to it.
     */
    List<String> noLimitItems = new ArrayList<>();
    List<String> academyItems, departmentItems;
    private String selectedValue;

    private OnDepartmentSelectedListener listener;

    public DoubleListPickerDialog(Context context, String selectedValue, List<String> academyItems, List<String> departmentItems, OnDepartmentSelectedListener listener) {
        super(context);
        this.context = context;
        this.selectedValue = selectedValue;

        this.academyItems = academyItems;
        this.departmentItems = departmentItems;

        this.listener = listener;

        // One left-wheel label per DepartmentType, in enum declaration order.
        for (DepartmentType type : DepartmentType.values()) {
            typeNames.add(type.getShowingString());
        }

        initViews();
    }

    /**
     * Dereferences contentView, so createContentView must have set it before the constructor calls
     * this.
     */
    private void initViews() {

        doneButton = contentView.findViewById(R.id.friendship_double_list_picker_tv_done_btn);
        leftWheel = (WheelView) contentView.findViewById(R.id.friendship_double_list_picker_wheelview_left);
        rightWheel = (WheelView) contentView.findViewById(R.id.friendship_double_list_picker_wheelview_right);

        initWindow();

        setWidthRatio(1f);
        setHeightRatio(0.4f);
        setBottomGravity();

        resetAnimations();

        doneButton.setOnClickListener(this);
    }

    private void initWindow() {
        ListWheelAdapter leftAdapter;

        // Finds the starting type by looking the given value up in the academy list first, then
        // the department list. If it is in neither, the type is no-limit at row 0; e.g. a value
        // found at index 4 of departmentItems selects DEPARTMENT with the right wheel at row 4.
        int selectedValueIndex = academyItems.indexOf(selectedValue);
        if (selectedValueIndex >= 0) {
            selectedType = DepartmentType.ACADEMY;
        } else {
            selectedValueIndex = departmentItems.indexOf(selectedValue);
            if(selectedValueIndex >= 0){
                selectedType = DepartmentType.DEPARTMENT;
            }
            else{
                selectedType = DepartmentType.NO_LIMIT;
                selectedValueIndex = 0;
            }
        }
        leftAdapter = new ListWheelAdapter(context, typeNames);
        leftWheel.setViewAdapter(leftAdapter);
        leftWheel.setCyclic(false);
        leftWheel.setCurrentItem(selectedType.getPosition());
        // Scrolling the left wheel later swaps the right wheel's list and selectedType.
        leftWheel.addScrollingListener(new DoubleListScrollListener(this));

        // 右侧的WheelView
        ListWheelAdapter rightAdapter = null;
        // Fills the right wheel with the list matching the starting type, so selectedValueIndex
        // refers to that list.
        switch (selectedType){
            case NO_LIMIT:
                rightAdapter = new ListWheelAdapter(context, noLimitItems);
                break;
            case ACADEMY:
                rightAdapter = new ListWheelAdapter(context, academyItems);
                break;
            case DEPARTMENT:
                rightAdapter = new ListWheelAdapter(context, departmentItems);
                break;
        }
        rightWheel.setViewAdapter(rightAdapter);
        rightWheel.setCyclic(false);
        rightWheel.setCurrentItem(selectedValueIndex);
    }

    @Override
    protected View createContentView() {
        // The view is inflated once and cached, so repeated calls return the same view that
        // initViews looks up.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.friendship_double_list_picker,
                    null);
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friendship_double_list_picker_tv_done_btn:
                if(listener != null){
                    // No-limit always reports (0, ""). The other two types report the right
                    // wheel's row and its text, and fall back to (0, "") when their list is empty.
                    switch (selectedType){
                        case NO_LIMIT:
                            listener.onSelected(0, "");
                            break;
                        case ACADEMY:
                            if(academyItems.size()>0){
                                listener.onSelected(rightWheel.getCurrentItem(), academyItems.get(rightWheel.getCurrentItem()));
                            }
                            else{
                                listener.onSelected(0, "");
                            }
                            break;
                        case DEPARTMENT:
                            if(departmentItems.size()>0){
                                listener.onSelected(rightWheel.getCurrentItem(), departmentItems.get(rightWheel.getCurrentItem()));
                            }
                            else{
                                listener.onSelected(0, "");
                            }
                            break;
                    }
                }
                dismiss();
                break;
        }
    }
}
