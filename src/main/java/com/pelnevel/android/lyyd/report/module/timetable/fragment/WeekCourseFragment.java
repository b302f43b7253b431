/*
 * Shows one week of the timetable: a left-hand list of section numbers with their start times, and
 * a CourseBox grid holding the week's courses. setWeekCourses hands over a week's DayCourses. It
 * waits for initViews if the box does not exist yet, and for a layout pass through
 * CourseLayoutListener if the box has no height yet. courseBox, lastSelectedWeek, currentWeek and
 * hasCourses are package-visible so that listener can use them, and taps on the box go to
 * CourseClickListener.
 */
package com.pelnevel.android.lyyd.report.module.timetable.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;
import com.pelnevel.android.lyyd.report.module.timetable.entity.TermInfo;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseBox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 周视图课表的一周课表
 */
public class WeekCourseFragment extends BaseSupportFragment {

    private List<DayCourses> timetables;
    private TermInfo scheduleConfig;    //课表配置信息
    private SectionAdapter adapter;
    private Map<Integer, OptionItem> courseMap;
    CourseBox courseBox;
    /**
     * Stays -1 until a week with at least one course has been shown. Its comparison with the
     * incoming week is passed to setCourses.
     */
    int lastSelectedWeek = -1;
    /**
     * -1 means no current week was given; initViews then uses the one-argument setCourses.
     */
    int currentWeek = -1;
    private ListView listView;     //左边的时间数据

    /**
     * 判断课表中是否含有课程
     */
    boolean hasCourses(List<DayCourses> timetables) {
        // Returns true as soon as one day has a course; an empty list gives false.
        for (DayCourses d : timetables) {
            if (d.getCourses().size() > 0) {
                return true;
            }
        }
        return false;
    }
    //刷新每一节的课程时间范围
    public void refreshCourseMap() {
        // Replaces the map with a fresh read. The adapter reads this field when it binds rows, so
        // a notify is enough for the rows to show the new start times.
        courseMap = UserPreferenceUtils.getCourseSectionInfo2(activity);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加 日程到课表中
     */
    public void setWeekCourses(int week, List<DayCourses> timetables, int currentWeek) {
        this.timetables = timetables;
        this.currentWeek = currentWeek;
        // Before initViews there is no box; initViews applies the stored timetables and
        // currentWeek instead.
        if (courseBox == null) {
            return;
        }
        // 如果课表控件尚未完成布局，则等待布局完成之后再设置数据
        if (courseBox.getHeight() == 0) {
            courseBox.getViewTreeObserver().addOnGlobalLayoutListener(new CourseLayoutListener(this,timetables,week));
            return;
        }
        courseBox.setCourses(timetables,lastSelectedWeek == week,this.currentWeek);
        // An empty week leaves lastSelectedWeek unchanged, so the next comparison is still against
        // the last week that had courses.
        if(hasCourses(timetables)) {
            lastSelectedWeek = week;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timetable_week_view;
    }

    @Override
    public String getPageName() {
        return "course_week";
    }

    @Override
    public void initViews() {
        //获取本地保存的课表信息
        scheduleConfig = UserPreferenceUtils.getTimetableInfo2(activity);
        listView = (ListView) rootView.findViewById(R.id.timetable_week_view_lv);
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        adapter = new SectionAdapter(activity, R.layout.timetable_week_view_section_item);
        listView.setAdapter(adapter);

        //加载右边的课表数据
        courseBox = (CourseBox) rootView.findViewById(R.id.timetable_week_view_course_box);
        // Each section row in the box is 48dp tall, converted to pixels for this device.
        courseBox.setSingleBoxHeight(DensityUtil.dpToPx(getActivity(), 48.0F));
        if (timetables != null) {
            if (currentWeek == -1) {
                courseBox.setCourses(timetables);
            } else {
                courseBox.setCourses(timetables, currentWeek);
            }
        }
        // 更新course数据
        refreshCourseMap();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setListener() {
        courseBox.setOnCourseBoxClickListener(new CourseClickListener(this));
    }
    /**
     *左边节数的 适配器
     */
    private class SectionAdapter extends CommonAdapter {

        public SectionAdapter(Context context, int itemLayoutId) {
            super(context, null, itemLayoutId);

            List<Integer> data = new ArrayList<Integer>();
            // There is one row per section, numbered from 1 up to getMaxSection.
            for (int i = 0; i < scheduleConfig.getMaxSection(); i++) {
                // A getMaxSection of 12 gives rows 1 to 12; 0 or less gives an empty list.
                data.add(i + 1);
            }
            setDatas(data);
        }

        public void bindSection(ViewHolder holder, Integer value) {
            holder.setText(R.id.timetable_week_view_section_item_tv_section, value + "");
            // A section with no entry in the map, or no map at all, shows a blank start time
            // instead of failing.
            if (courseMap == null || courseMap.get(value) == null) {
                holder.setText(R.id.timetable_week_view_section_item_tv_start_time, "");
            } else {
                holder.setText(R.id.timetable_week_view_section_item_tv_start_time, courseMap.get(value).getCode());
            }
        }

        @Override
        public void convert(ViewHolder holder, Object t) {
            bindSection(holder, (Integer) t);
        }

    }
}
