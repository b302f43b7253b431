/*
 * Shows one day's courses as a list, or an empty-state picture and message when the day has none.
 * DayPagerFragment supplies a DayCourses through setTimetable and a section-to-time map through
 * setCourseMap. Both may arrive before the view exists, and initViews replays the stored timetable
 * once the list is bound.
 */
package com.pelnevel.android.lyyd.report.module.timetable.fragment;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseSupportFragment;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.OneDayTimetableAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.DayCourses;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日视图课表的课程列表界面
 *
 */
public class DayCourseFragment extends BaseSupportFragment {

    @Bind(R.id.common_lv)
    ListView mListView;

    private OneDayTimetableAdapter adapter;
    /**
     * Kept as one instance for the fragment's whole life and refilled in place, because the
     * adapter is constructed with this instance.
     */
    private Map<Integer, OptionItem> courseMap = new HashMap<Integer, OptionItem>();
    private List<Object> items = new ArrayList<Object>();
    private DayCourses timetable;

    public static DayCourseFragment newInstance() {
        return new DayCourseFragment();
    }

    private void updateView() {
        // Before attachment there is no activity to build views with. The stored timetable is
        // shown later, when initViews calls this method again.
        if (activity == null) {
            return;
        }
        if (timetable == null || timetable.getCourses().size() <= 0) {
            showEmptyView3(R.drawable.no_classes,getString(R.string.no_classes));
            return;
        }
        items.clear();
        items.addAll(timetable.getCourses());

        // The adapter is created once, on the first day that has courses. Later updates only
        // refresh it, because items has already been refilled above.
        if (adapter == null) {
            adapter = new OneDayTimetableAdapter(activity, courseMap, items, R.layout.timetable_list_item);
            mListView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
        showContentView();
    }

    public void setTimetable(DayCourses timetable) {
        this.timetable = timetable;
        updateView();
    }

    public void setCourseMap(Map<Integer, OptionItem> courseMap) {
        this.courseMap.clear();
        // A null map leaves the section map empty rather than null.
        if (courseMap != null) {
            this.courseMap.putAll(courseMap);
        }
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_lv;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initViews() {
        mListView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListView.setDividerHeight(0);
        updateView();
    }

    @Override
    public void setListener() {

    }

}
