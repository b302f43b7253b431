/*
 * Lets the user review and change the start and end time of each daily class section. initViews
 * reads the stored timetable and has TimetableService load times for sections 1 up to its maximum.
 * Each item in timeOptions holds a start time as code and an end time as name, and the list shows
 * them below a non-selectable header row. Tapping a row opens a time dialog for that item.
 * validateAndSubmit rejects empty or overlapping times before submitSections sends them, and
 * modified decides whether finish closes at once or asks first.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.ChineseNumberUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.TimeSelectListAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.course.TimetableService;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TimeSlot;
import com.pelnevel.android.lyyd.report.module.timetable.widget.ChooseCourseTimeDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeSelectListActivity extends BaseFragmentActivity {
    @Bind(R.id.common_rl_lv)
    ListView mListView;

    private TextView rightTitle;
    TimeSelectListAdapter adapter;
    List<OptionItem> timeOptions; // 所有时间段
    TimeSlot timetableInfo; // 当前课表信息
    boolean modified = false; // 时间段是否有修改

    Handler handler = new TimeSelectHandler(this);

    /**
     * Does nothing when no timetable is stored, so no section times are requested.
     */
    private void loadSectionTimes() {
        if (timetableInfo == null) {
            return;
        }

        // Requests sections 1..sectionCount, for example 1 to 8 for 8 sections.
        int[] sections = new int[timetableInfo.getMaxSection()];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = i + 1;
        }
        // A new service is built on each call with the activity's handler, the same handler
        // submitSections passes.
        TimetableService service = new TimetableService(context, handler);
        service.loadSectionTimes(sections);
    }

    /**
     * 提交时间段设置信息
     */
    private void submitSections() {
        // Joins the items as start-end pairs separated by commas. For example, 08:00/08:45 and
        // 08:55/09:40 give "08:00-08:45,08:55-09:40".
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = timeOptions.size(); i < size; i++) {
            sb.append(timeOptions.get(i).getCode()).append("-").append(timeOptions.get(i).getName()).append(",");
        }

        // Removes the trailing comma. With no items the string stays empty and is still sent.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        new TimetableService(context, handler).setClassTime(sb.toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_lv_rl;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper helper) {
        helper.setCenterTitle2(getString(R.string.choose_course_time));
        helper.setRightTitle(getString(R.string.done));
        // Kept so setListener can attach the done click. setListener therefore relies on this
        // running first, otherwise rightTitle is null there.
        rightTitle = helper.getRightTitle();
        rightTitle.setTextColor(context.getResources().getColor(R.color.ybg_blue));
    }

    /**
     * Section range read from the SectionOfDay extra. Both stay 0 when the extra is missing or has
     * no dash.
     */
    int startSection = 0;
    int endSection = 0;

    @Override
    public void initViews() {
        timeOptions = new ArrayList<>();
        String sectionOfDay = getIntent().getStringExtra("SectionOfDay");
        // For example, "3-4" gives 3 and 4. Only the first two parts are read, so "1-2-3" gives 1
        // and 2.
        if (!TextUtils.isEmpty(sectionOfDay) && sectionOfDay.contains("-")) {
            String[] sectionInfo2 = sectionOfDay.split("-");
            startSection = Integer.parseInt(sectionInfo2[0]);
            endSection = Integer.parseInt(sectionInfo2[1]);
        }

        mListView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        TextView headerView = ((TextView) LayoutInflater.from(context).inflate(R.layout.common_lv_header_gap, null));
        headerView.setBackgroundColor(getResources().getColor(R.color.main_bg));
        // The header is added as not selectable and takes list position 0, which shifts every data
        // row down by one.
        mListView.addHeaderView(headerView, null, false);

        // Must be read before loadSectionTimes, which returns early when it is null.
        timetableInfo = UserPreferenceUtils.getTimetableInfo2(context);
        loadSectionTimes();
    }

    @Override
    public void setListener() {
        rightTitle.setOnClickListener(new TimeSelectClickListener(this));
    }

    /**
     * ListView的OnItemClick事件
     */
    @OnItemClick(R.id.common_rl_lv)
    void onListViewItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Subtracts one for the header, so list position 1 maps to timeOptions index 0.
        OptionItem item = timeOptions.get(pos - 1);
        ChooseCourseTimeDialog dialog = new ChooseCourseTimeDialog(context, item.getCode(), item.getName(), new CourseTimeSelectListener(this, item));
        dialog.show();
    }

    @Override
    public void finish() {
        // Without changes the activity closes. Otherwise it stays open and shows a confirm dialog
        // with save and give-up choices, and its callbacks decide what happens next.
        if (!modified) {
            super.finish();
        } else { //询问是否保存当前的操作
            new ConfirmDialog(context, getString(R.string.is_sure_set_time), getString(R.string.save), getString(R.string.give_up), new TimeSelectDialogCallback(this), new NoOpCallback(this)).show();
        }
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public String getPageName() {
        return "course_detail_timeedit";
    }

    /**
     * Empty slots are checked first, because findOverlap splits both times of each item and needs
     * them filled in.
     */
    final void validateAndSubmit() {
        // 检查是否有空的节次时间
        int emptySection = findEmptySlot();
        if (emptySection >= 0) {
            // findEmptySlot returns a 0-based index, so index 2 is reported as section three in
            // Chinese numerals.
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.choose_course_time_empty_fail, ChineseNumberUtil.toChinese(emptySection + 1)));
            return;
        }

        // 检查节次时间是否重叠
        int errorSection = findOverlap();
        if (errorSection < 0) {
            submitSections();
        } else {
            // findOverlap returns the index of the later item, and that index equals the 1-based
            // number of the earlier section. For index 2 the message names sections 2 and 3.
            ToastUtils.showMsgIfTopActivity(context, getString(R.string.choose_course_time_fail, ChineseNumberUtil.toChinese(errorSection), ChineseNumberUtil.toChinese(errorSection + 1)));
        }
    }

    /**
     * 检测是否有空的时间设置
     */
    private int findEmptySlot() {
        // Returns the index of the first item whose start or end time is empty, or -1 if there is
        // none. An empty list also gives -1.
        for (int i = 0, size = timeOptions.size(); i < size; i++) {
            OptionItem item = timeOptions.get(i);
            if (TextUtils.isEmpty(item.getCode()) || TextUtils.isEmpty(item.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 检查是否有重叠的时间段设置
     */
    private int findOverlap() {
        // Only hour and minute are set on each calendar, so both times are compared on the same
        // day.
        Calendar preTime = Calendar.getInstance();
        Calendar nextTime = Calendar.getInstance();
        // Compares each item's end time with the next item's start time, beginning at index 1. A
        // list with fewer than two items therefore returns -1.
        for (int i = 1, size = timeOptions.size(); i < size; i++) {
            // 上一节结束时间
            String[] preEndSections = timeOptions.get(i - 1).getName().split(":");
            preTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(preEndSections[0]));
            preTime.set(Calendar.MINUTE, Integer.parseInt(preEndSections[1]));

            // 下一节开始时间
            String[] nextStartSections = timeOptions.get(i).getCode().split(":");
            nextTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(nextStartSections[0]));
            nextTime.set(Calendar.MINUTE, Integer.parseInt(nextStartSections[1]));

            // Equal times pass, so a section may start exactly when the previous one ends. For
            // example, an end of 08:45 and a next start of 08:40 return i.
            if (preTime.getTimeInMillis() > nextTime.getTimeInMillis()) {
                return i;
            }
        }
        return -1;
    }
}
