/*
 * Lists the course names of one academy and lets the user either tap a name or type a search key.
 * Both paths set the key on a shared CourseFilter and open AddCourseActivity with the academy and
 * that filter. initViews reads the academy from the launching Intent and creates a fresh
 * CourseFilter. It then starts loads of search key types, course names, grades and majors through
 * a CoursePresenter given a handler tied to this activity. The navigation bar can offer a filter
 * popup when a stored preference is marked selected.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.entity.Academy;
import com.pelnevel.android.lyyd.report.module.common.entity.Major;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.ChooseCourseNameAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.course.CoursePresenter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Grade;
import com.pelnevel.android.lyyd.report.module.timetable.entity.ItemState;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseFilterPopup;

import java.util.ArrayList;
import java.util.List;

public class ChooseCourseActivity extends BaseFragmentActivity {

    @Bind(R.id.common_refresh_lv)
    ListView mListView;
    @Bind(R.id.common_refresh_layout)
    PullToRefreshLayout mRefreshLayout;
    @Bind(R.id.search_box_et_input_search_key)
    EditText mInputSearchKeyET;
    Academy academy;
    CoursePresenter courseLoader;
    CourseFilterPopup widget;
    TextView filterView;
    /**
     * One object for the whole screen; each pick overwrites its search key and custom flag before
     * it is sent on, so it carries the latest choice.
     */
    CourseFilter courseFilter;
    ChooseCourseNameAdapter courseNameAdapter;
    NavigationBarHelper navigationBar;
    List<Grade> grades = new ArrayList<Grade>();
    List<Major> majors = new ArrayList<Major>();
    /**
     * Looked up by list position minus the header row in onListViewItemClick.
     */
    List<Course> courses = new ArrayList<Course>();
    /**
     * Page passed to course-name loads and retries.
     */
    int page = 1;
    private Handler handler = new ChooseCourseHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_with_search_box;
    }

    /**
     * AddCourseActivity reads both extras in its initViews and needs academy non-null.
     */
    private void openAddCourse() {
        Intent intent = new Intent(context, AddCourseActivity.class);
        intent.putExtra("academy", academy);
        intent.putExtra("courseFilter", courseFilter);
        jumpToActivityFromRight(intent);
    }

    @Override
    public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
        return INavigationBar.NavigationBarStyle.NORMAL;
    }

    @Override
    public void initNavigationBar(NavigationBarHelper navigation) {
        navigationBar = navigation;
        navigationBar.setCenterTitle2(academy == null ? "" : academy.getName());
        ItemState stateFilter = UserPreferenceUtils.getAuditCourseParams2(context);
        // Unlike AddCourseActivity, which checks isExpanded, the filter action here appears only
        // when the stored ItemState exists and is selected.
        if (stateFilter != null && stateFilter.isSelected()) {
            navigationBar.setRightTitle(getString(R.string.filter));
            filterView = navigationBar.getRightTitle();
            filterView.setTextColor(getResources().getColor(R.color.ybg_blue));
            filterView.setOnClickListener(new CoursePopupClickListener(this));
        }
        setTopPadding(0);
    }

    @Override
    public void initViews() {
        academy = (Academy) getIntent().getSerializableExtra("academy");
        // Starts empty whenever the screen is created; the search key is set later on a tap or a
        // search.
        courseFilter = new CourseFilter();
        mInputSearchKeyET.setHint(getString(R.string.audit_course_search_course_tips));
        mRefreshLayout.setPullUpToLoadEnable(true);
        // Adds one non-selectable gap header, which shifts every item position by one.
        mListView.addHeaderView(getLayoutInflater().inflate(R.layout.common_lv_header_gap, null),
                null, false);
        setMultiStateView((MultiStateView) findViewById(R.id.common_multi_state_view));
        courseLoader = new CoursePresenter(context, handler);
        courseLoader.loadSearchKeyTypes();
        // The academy extra must be present; its id drives this load and the loadMajors call
        // below.
        courseLoader.loadCourseNames(academy.getAcademyId(), courseFilter, page);
        // Unlike AddCourseActivity, the spinner is shown without checking whether the load
        // started.
        mRefreshLayout.setRefreshing(true);
        courseLoader.loadGrades();
        courseLoader.loadMajors(academy.getAcademyId());
    }

    @OnItemClick(R.id.common_refresh_lv)
    void onListViewItemClick(AdapterView<?> parent, View view,
                             int position, long id) {
        int position2 = position;
        // With the one gap header, tapping the first course gives position 1, which maps to
        // courses index 0.
        if (((ListView) parent).getHeaderViewsCount() > 0) {
            position2 = position2 - 1;
        }
        courseFilter.setSearchKey(courses.get(position2).getCourseName());
        // false marks the key as an exact course name from the list; the search-box path sets
        // true.
        courseFilter.setIsCustomSearchKey(false);
        openAddCourse();
        StatisticAnalysisUtil.countKeyEvent2(context,
                StatisticAnalysisUtil.CourseKeyEvents.auditCourseChooseCourseCourse);
    }

    @OnEditorAction(R.id.search_box_et_input_search_key)
    boolean onSoftKeyboardBtnClick(TextView v, int actionId, KeyEvent event) {
        boolean clicked = false;
        // Only the keyboard's search action opens AddCourseActivity; other actions return false
        // and are not consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            clicked = true;
            // custom the search key and put it into courseFilter,
            // transfer courseFilter into AddCourseActivity
            courseFilter.setSearchKey(mInputSearchKeyET.getText().toString());
            courseFilter.setIsCustomSearchKey(true);
            openAddCourse();
            LoadingDialogUtil.hideSoftInput(context, mInputSearchKeyET);
            StatisticAnalysisUtil.countKeyEvent2(context,
                    StatisticAnalysisUtil.CourseKeyEvents.auditCourseChooseCourseSearch);
        }
        return clicked;
    }

    @Override
    public void retry() {
        showLoadingView();
        // Retries the current page of course names with the current filter, whose key may already
        // have been set by a pick.
        courseLoader.loadCourseNames(academy.getAcademyId(), courseFilter, page);
    }

    @Override
    public String getPageName() {
        return "course_department";
    }

    @Override
    public void setListener() {
        // Pull events go to ChooseCoursePullListener, which holds this activity.
        mRefreshLayout
                .setOnPullToRefreshListener(new ChooseCoursePullListener(this));
    }
}
