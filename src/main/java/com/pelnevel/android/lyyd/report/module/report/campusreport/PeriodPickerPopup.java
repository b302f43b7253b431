/*
 * Popup with two cyclic wheels, one for year options and one for period options, each labeled with
 * its unit. The constructor stores the lists and initial selections, then inflates the layout and
 * configures the wheels. Both wheels share one WheelScrollListener, which sends the current pair
 * to the listener every time either wheel stops. The selection is therefore delivered as soon as a
 * wheel stops, without a confirm step.
 */
package com.pelnevel.android.lyyd.report.module.report.campusreport;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.OnWheelScrollListener;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters.ListWheelAdapter;

import java.util.List;

public class PeriodPickerPopup extends PopupWindow {

    // 列表
    WheelView yearWheel;
    /**
     * Read by WheelScrollListener to get the current index of each wheel.
     */
    WheelView monthWheel;

    private LayoutInflater inflater;

    private View contentView;
    private Context context;

    // 选择监听器
    PeriodSelectListener listener;

    /**
     * These are the caller's own list instances, not copies. The scroll listener looks values up
     * in them by wheel index, so they must not change while the popup is open.
     */
    List<String> years;

    List<String> months;

    /**
     * Created here with a reference to this popup, before the constructor has filled the lists and
     * wheels. It only reads them once scrolling finishes.
     */
    OnWheelScrollListener scrollListener = new WheelScrollListener(this);

    private String selectedYear;

    private String selectedMonth;

    private String yearUnit;

    private String monthUnit;

    public PeriodPickerPopup(Context context, String selectedYear, String selectedMonth,
                             List<String> years, List<String> months, PeriodSelectListener listener,
                             String yearUnit, String monthUnit) {
        super();
        this.context = context;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.years = years;
        this.months = months;
        this.listener = listener;
        this.yearUnit = yearUnit;
        this.monthUnit = monthUnit;
        initViews();
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.wheel_date_picker, null);

        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        monthWheel = (WheelView) contentView.findViewById(R.id.month);

        setupWheels();
    }

    private void setupWheels() {

        ListWheelAdapter datesAdapter;

        // 加载年列表数据
        datesAdapter = new ListWheelAdapter(context, this.years);
        datesAdapter.setUnit(yearUnit);
        yearWheel.setViewAdapter(datesAdapter);
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(scrollListener);

        // 加载月列表数据
        datesAdapter = new ListWheelAdapter(context, this.months);
        datesAdapter.setUnit(monthUnit);
        monthWheel.setViewAdapter(datesAdapter);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(scrollListener);

        // 设置当前时间
        yearWheel.setCurrentItem(this.years.indexOf(selectedYear));
        monthWheel.setCurrentItem(this.months.indexOf(selectedMonth));

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);

        // Window setup comes after the wheels are configured, so the popup is fully built once the
        // constructor returns.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A background drawable together with focusable lets the popup receive key events such as
        // back, which closes it and triggers the dismiss listener.
        setFocusable(true);
    }
}
