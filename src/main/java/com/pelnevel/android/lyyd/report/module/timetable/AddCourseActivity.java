/*
 * Lists the courses of one academy so the user can add one, grouped under teacher headers in a
 * pinned-header expandable list with pull-to-refresh paging. initViews reads the academy and
 * course filter from the launching Intent. It passes them with the current page to a
 * CoursePresenter that was given a handler tied to this activity. The refresh spinner shows only
 * when the presenter reports that a load started. The navigation bar shows the academy name and,
 * when a stored preference allows it, a filter action. Pull and group-click events go to helper
 * listener classes that hold this activity.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.widget.PinnedHeaderExpandableListView;
import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.entity.Academy;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.CourseListAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.course.CoursePresenter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.ItemState;
import com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget.CourseFilterPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 添加课程
 */
public class AddCourseActivity extends BaseFragmentActivity implements
		PinnedHeaderExpandableListView.OnHeaderUpdateListener {

	@Bind(R.id.common_refresh_layout)
	PullToRefreshLayout mRefreshLayout;
	@Bind(R.id.common_refresh_pinned_header_expandlv)
	PinnedHeaderExpandableListView mPinnedHeaderExpandlv;
	/**
	 * Supplies the group count and teacher names for the pinned header; createPinnedHeader returns
	 * null while it is unset or has no groups.
	 */
	CourseListAdapter groupAdapter;
	NavigationBarHelper navigationBar;
	TextView filterView;
	CourseFilterPopup deskWidget;
	CoursePresenter courseLoader;
	CourseFilter courseFilter;
	Academy academy;
	List<List<Course>> groups = new ArrayList<List<Course>>();
	/**
	 * Page passed to every load; it starts at 1 and is reset to 1 when a RESULT_OK result with
	 * request code 33648 arrives.
	 */
	int page = 1;
	/**
	 * Passed to the CoursePresenter built in initViews.
	 */
	private Handler handler = new AddCourseHandler(this);

	/**
	 * Only sends a timetable-update broadcast; it opens no screen itself.
	 */
	final void openCourseChooser() {
		TimetableBroadcasts.sendUpdateTimetableBroadcast(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_refresh_pinned_header_expandlv_rl;
	}

	@Override
	public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
		// The header is null when createPinnedHeader found no adapter or no groups; nothing is
		// updated then.
		if (headerView != null) {
			// The cast requires the root of add_course_list_group_item to be a TextView.
			TextView title = (TextView) headerView;
			String teacherName = groupAdapter
					.getTeacherName(firstVisibleGroupPos);
			// A teacher name T is shown as "T老师".
			title.setText(teacherName + "老师");
		}
	}

	@Override
	public View createPinnedHeader() {
		View headerView = null;
		if (groupAdapter != null && groupAdapter.getGroupCount() > 0) {
			// Inflating with a null parent drops the root's layout params, so full width and
			// wrapped height are set next so the list can measure the header.
			headerView = LayoutInflater.from(context).inflate(
					R.layout.add_course_list_group_item, null);
			headerView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return headerView;
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigation) {
		navigationBar = navigation;
		// academy may still be null at this point, and the title is then empty.
		navigationBar.setCenterTitle2(academy == null ? "" : academy.getName());
		ItemState stateFilter = UserPreferenceUtils.getAuditCourseParams2(context);
		// The filter action is shown only when the stored ItemState exists and is expanded;
		// otherwise filterView stays null.
		if (stateFilter != null && stateFilter.isExpanded()) {
			navigationBar.setRightTitle(getString(R.string.filter));
			filterView = navigationBar.getRightTitle();
			filterView
					.setTextColor(getResources().getColor(R.color.ybg_blue));
			filterView.setOnClickListener(new AddCourseClickListener(this));
		}
	}

	@Override
	public void initViews() {
		// Both extras come from ChooseCourseActivity.openAddCourse; academy must be non-null
		// because its id is read below.
		academy = (Academy) getIntent().getSerializableExtra("academy");
		courseFilter = (CourseFilter) getIntent().getSerializableExtra(
				"courseFilter");
		mRefreshLayout
				.setPullUpToLoadEnable(true);
		mPinnedHeaderExpandlv.setGroupIndicator(null);
		mPinnedHeaderExpandlv
				.setOverScrollMode(View.OVER_SCROLL_NEVER);
		courseLoader = new CoursePresenter(context, handler);
		// loadCourseSchedules returns whether a load began, and the spinner is shown only in that
		// case.
		if (courseLoader.loadCourseSchedules(academy.getAcademyId(),
				courseFilter, page))
			mRefreshLayout.setRefreshing(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// reload from the first page
			case 33648:
				// Restarting at page 1 makes the reload fetch the list from its first page, not
				// the page reached by paging.
				page = 1;
				if (courseLoader.loadCourseSchedules(academy.getAcademyId(),
						courseFilter, page))
					mRefreshLayout.setRefreshing(true);
				break;
			default:
				break;
			}
		}
		// Called for every result so the base activity still handles request codes this switch
		// ignores.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void retry() {
		// Retries the current page, not page 1, and shows the full loading view instead of the
		// spinner.
		if (courseLoader.loadCourseSchedules(academy.getAcademyId(),
				courseFilter, page))
			showLoadingView();
	}

	@Override
	public String getPageName() {
		return "course_aduitchoose";
	}

	@Override
	public void setListener() {
		// Pull-to-refresh and pull-up-to-load events are handled by AddCourseRefreshListener,
		// which holds this activity.
		mRefreshLayout
				.setOnPullToRefreshListener(new AddCourseRefreshListener(this));
		mPinnedHeaderExpandlv.setOnGroupClickListener(
				new AddCourseGroupClickListener(this),
				false);
	}
}
