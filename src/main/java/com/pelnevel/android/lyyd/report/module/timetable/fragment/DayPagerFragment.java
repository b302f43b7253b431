/*
 * Shows a week as a swipeable pager with one DayCourseFragment page per entry of
 * DateUtils.CHINESE_WEEKDAYS, ordered from the configured first weekday. initViews builds the
 * pages, binds any indicators added earlier and loads the section time map. setData stores the
 * dates and tables; once the pages exist, it gives each page its table and moves the pager to
 * today's page. setData may come before or after initViews, because initViews replays the stored
 * data.
 */
package com.pelnevel.android.lyyd.report.module.timetable.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.PagerIndicator;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 日视图课表的课程列表界面与viewpager
 *
 */
public class DayPagerFragment extends BaseSupportFragment {

    private ViewPager viewPager;
    /**
     * 课表的数组
     */
    private List<DayCourses> timetables;
    /**
     * 课表的课程时间范围
     */
    private Map<Integer, OptionItem> courseMap;
    /**
     * Indicators are bound to the pager only inside initViews, so addIndicator must be called
     * before the view is created to take effect.
     */
    private List<PagerIndicator> indicators = new ArrayList<PagerIndicator>();
    /**
     * 日课表的课程列表界面类
     */
    private List<DayCourseFragment> dayFragments;

    private Date startDate;
    /**
     * Shared by initViews and getPageTitle. It is reset with clear() before each use, so no
     * earlier date leaks into a title.
     */
    private Calendar calendar;
    private int weekStart;
    private DayPagerAdapter pagerAdapter;

    public void addIndicator(PagerIndicator indicator) {
        if (indicator == null) {
            LogUtils.logWarn(getClass(), "method setViewPagerIndicator()：pageIndicator is null.");
            return;
        }
        indicators.add(indicator);
    }

    /**
     * Maps a page position to an index of DateUtils.CHINESE_WEEKDAYS, counting up from weekStart
     * and wrapping to 0. With weekStart 1, positions 0 to 6 give 1, 2, 3, 4, 5, 6, 0.
     */
    private int weekdayAt(int weekStart, int index) {
        if (index < 7 - weekStart) {
            return weekStart + index;
        }
        return index == 7 - weekStart ? 0 : index - (7 - weekStart);
    }

    /**
     * Maps a page position to the day number that is compared with DayCourses.getDay(). With
     * weekStart 1, positions 0 to 6 give 1 to 7; with weekStart 2, they give 2 to 7 and then 1.
     */
    private int dayIndexAt(int weekStart, int index) {
        if (index <= 7 - weekStart) {
            return weekStart + index;
        }
        return index - (7 - weekStart);
    }

    //将星期几转换为1-7,即：1=星期一...7=星期天
    private int calendarDayToIndex(int calendarDay) {
        // Calendar.SUNDAY (1) becomes 7, Monday (2) becomes 1, and so on.
        return 1 == calendarDay ? 7 : calendarDay - 1;
    }


    /**
     * Linear search: the first table whose getDay equals the page's day wins, and a day with no
     * table gives null.
     */
    private DayCourses findTimetable(int weekStart, int index, List<DayCourses> tables) {
        int day = dayIndexAt(weekStart, index);
        for (DayCourses tb : tables) {
            if (day == tb.getDay()) {
                return tb;
            }
        }
        return null;
    }


    public void setData(Date startDate, List<DayCourses> tables, int weekStart) {
        this.startDate = startDate;
        this.timetables = tables;
        this.weekStart = weekStart;
        // Pages are created in initViews. Until then only the fields are kept, and initViews calls
        // this method again.
        if (dayFragments == null) {
            return;
        }

        // 设置每天的课表，并切换到当前日期
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new Date());
        // The pager moves to the page whose timetable day matches today. A day with no table is
        // skipped.
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < DateUtils.CHINESE_WEEKDAYS.length; i++) {
            // An IndexOutOfBoundsException on one page is logged, and the loop goes on to the next
            // page.
            try {
                DayCourses timetable = findTimetable(weekStart, i, tables);
                dayFragments.get(i).setTimetable(timetable);
                if (timetable != null && calendarDayToIndex(today) == timetable.getDay()) {
                    viewPager.setCurrentItem(i);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                LogUtils.logWarn(getClass(), e.toString());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_v4vp_ll;
    }

    @Override
    public String getPageName() {
        return "course_day";
    }

    @Override
    public void initViews() {
        rootView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
        viewPager = (ViewPager) rootView.findViewById(R.id.common_ll_v4vp);
        dayFragments = new ArrayList<DayCourseFragment>();
        for (int i = 0; i < DateUtils.CHINESE_WEEKDAYS.length; i++) {
            dayFragments.add(DayCourseFragment.newInstance());
        }
        pagerAdapter = new DayPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // 绑定页码器
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setViewPager(viewPager);
        }

        //初始化为 当前星期
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.clear();
        calendar.setTime(new Date());
        // The starting page is DAY_OF_WEEK minus one, so Monday (2) selects page 1. The setData
        // replay below may then move the pager to the page whose table matches today.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        viewPager.setCurrentItem(day);

        //获取本地存储的课表的时间范围
        courseMap = UserPreferenceUtils.getCourseSectionInfo2(activity);
        // Pages receive the map before any timetable, so their adapters have section times when
        // they are first built.
        for (DayCourseFragment frag : dayFragments) {
            frag.setCourseMap(courseMap);
        }
        // Replays data that setData stored before the pages existed.
        if (timetables != null) {
            setData(startDate, timetables, weekStart);
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * 课程列表界面的适配器
     *
     */
    private class DayPagerAdapter extends FragmentPagerAdapter {

        public DayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return DateUtils.CHINESE_WEEKDAYS.length;
        }

        @Override
        public Fragment getItem(int pos) {
            // Returns the prebuilt fragment instead of creating a new one, so the returned pages
            // are the same objects that setData updates.
            return dayFragments.get(pos);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String date = "";
            // Without a start date, the title is a blank line above the weekday name.
            if (startDate == null) {
                return date + "\n" + DateUtils.CHINESE_WEEKDAYS[weekdayAt(weekStart, position)];
            }
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.clear();
            calendar.setTime(startDate);
            // Moves forward by position days from startDate; adding to DAY_OF_WEEK rolls over
            // month ends the same way as adding days.
            calendar.add(Calendar.DAY_OF_WEEK, position);

            //当某个 月份第一天  且不是在开始点时，直接显示 月份
            if (position != 0 && calendar.get(Calendar.DAY_OF_MONTH) == 1) {
                int month = calendar.get(Calendar.MONTH) + 1;
                date = (month < 10 ? "0" : "") + month + "月";
            } else {
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // Single-digit days are zero-padded, so the 5th shows as "05".
                date = (dayOfMonth < 10 ? "0" : "") + dayOfMonth + "";
            }
            return date + "\n" + DateUtils.CHINESE_WEEKDAYS[weekdayAt(weekStart, position)];
        }
    }

}
