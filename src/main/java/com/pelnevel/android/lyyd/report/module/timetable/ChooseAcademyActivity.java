/*
 * Lets the user pick an academy from a bubble list that a name search can narrow, then opens the
 * course chooser for that academy. initViews starts loading colleges and filter options through a
 * CoursePresenter given a handler tied to this activity. filterAcademies rebuilds
 * filteredAcademies from academies on each search, switches between content and empty states, and
 * hands the result to the bubbles view. Typing and bubble taps reach this class through helper
 * listener classes.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnEditorAction;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.entity.Academy;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.AcademyAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.course.CoursePresenter;
import com.pelnevel.android.lyyd.report.module.timetable.widget.VaryingBubbles;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择学院
 */
public class ChooseAcademyActivity extends BaseFragmentActivity {
	@Bind(R.id.audit_course_choose_academy_bubbles)
	VaryingBubbles mBubblesView;
	@Bind(R.id.audit_course_choose_academy_multi_state_view_wrap_content)
	MultiStateView mMultiStateViewWrapContentView;
	@Bind(R.id.search_box_et_input_search_key)
	EditText mInputSearchKeyET;
	/**
	 * Full list that filterAcademies reads from; the filter does not change it.
	 */
	List<Academy> academies = new ArrayList<Academy>();
	/**
	 * Result of the last filter; the adapter is given this same list object each time.
	 */
	List<Academy> filteredAcademies = new ArrayList<Academy>();
	AcademyAdapter academyAdapter;
	Handler handler = new AcademyHandler(this);
	private CoursePresenter academyLoader;

	/**
	 * ChooseCourseActivity.initViews reads this academy extra and needs it non-null.
	 */
	void openCourseList(Academy academy) {
		Intent intent = new Intent(context, ChooseCourseActivity.class);
		intent.putExtra("academy", academy);
		jumpToActivityFromRight(intent);
		StatisticAnalysisUtil.countKeyEvent2(context,
				StatisticAnalysisUtil.CourseKeyEvents.auditCourseChooseAcademyDepartment);
	}

	/**
	 * With key "工" and academies named 机械工程 and 外语, only 机械工程 is kept; an empty key keeps every
	 * academy and records no search statistic.
	 */
	final void filterAcademies() {
		String key = mInputSearchKeyET.getText().toString();
		filteredAcademies.clear();
		if (TextUtils.isEmpty(key)) {
			filteredAcademies.addAll(academies);
		} else {
			for (Academy academy : academies) {
				// Plain substring match on the name, so it is case- and character-exact.
				if (academy.getName().contains(key))
					filteredAcademies.add(academy);
			}
			StatisticAnalysisUtil.countKeyEvent2(context,
					StatisticAnalysisUtil.CourseKeyEvents.auditCourseChooseAcademySearch);
		}
		// An empty result shows the EMPTY state, whose text initViews set to the no-result
		// message.
		if (filteredAcademies.size() > 0) {
			mMultiStateViewWrapContentView.setViewState(MultiStateView.ViewState.CONTENT);
		} else {
			mMultiStateViewWrapContentView.setViewState(MultiStateView.ViewState.EMPTY);
		}
		// The adapter is built on the first call and given the new list on later calls; the
		// bubbles view gets it again each time.
		if (academyAdapter == null) {
			academyAdapter = new AcademyAdapter(context, filteredAcademies);
		} else {
			academyAdapter.setItems(filteredAcademies);
		}
		mBubblesView.setAdapter(academyAdapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.audit_course_choose_academy;
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper navigation) {
		navigation.setCenterTitle2(getString(R.string.audit_course));
		setTopPadding(0);
	}

	@Override
	public void initViews() {
		// The cast requires the EMPTY state view to contain a TextView with this id.
		mInputSearchKeyET.setHint(R.string.audit_course_search_academy_tips);
		((TextView) mMultiStateViewWrapContentView
				.getView(MultiStateView.ViewState.EMPTY)
				.findViewById(R.id.empty_view_tv_text_tips))
				.setText(getString(R.string.no_search_result));
		mBubblesView.setHorizontalScrollBarEnabled(false);
		// College list and filter options load together; only the college list is repeated on
		// refresh.
		showLoadingView();
		academyLoader = new CoursePresenter(context, handler);
		academyLoader.loadColleges();
		academyLoader.loadFilterOptions();
	}

	@OnEditorAction(R.id.search_box_et_input_search_key)
	boolean onSoftKeyboardBtnClick(TextView v, int actionId, KeyEvent event) {
		boolean clicked = false;
		// Only the keyboard's search action filters and hides the keyboard; other actions return
		// false and are not consumed.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			clicked = true;
			filterAcademies();
			LoadingDialogUtil.hideSoftInput(context, mInputSearchKeyET);
		}
		return clicked;
	}

	@Override
	public void retry() {
		showLoadingView();
		academyLoader.loadColleges();
	}

	@Override
	public String getPageName() {
		return "course_audit";
	}

	@Override
	public void setListener() {
		// Text changes go to AcademySearchWatcher and bubble taps to AcademyBubbleClickListener,
		// each holding this activity.
		mInputSearchKeyET.addTextChangedListener(new AcademySearchWatcher(this));
		mBubblesView.setOnBubbleClickListener(new AcademyBubbleClickListener(this));
	}
}
