/*
 * Shows the list of classmates passed in the launching Intent and opens a user's detail page when
 * one is tapped. initViews reads the list, stretches the list view to full height, and gives the
 * list to a ClassmatesListAdapter. The title shows the classmate count, which is 0 while the list
 * is null.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.ClassmatesListAdapter;

import java.util.List;

public class ClassmatesListActivity extends BaseFragmentActivity {

	@Bind(R.id.common_rl_lv)
	ListView mListView;

	private ClassmatesListAdapter adapter;
	/**
	 * Read from the "classmatesList" extra in initViews; it is null before then or if the extra is
	 * absent.
	 */
	private List<StudentUserInfo> students;

	@Override
	protected int getLayoutId() {
		return R.layout.common_lv_rl;
	}
	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}
	@Override
	public void initNavigationBar(NavigationBarHelper navigation) {
		// A null list counts as 0, so the title then ends in "(0)".
		int num = students == null ? 0 : students.size();
		navigation.setCenterTitle2(getString(R.string.biconditional_gate_disciple)
				+ "(" + num + ")");
	}
	@Override
	public void initViews() {
		// Unchecked cast: the extra must be a serializable List of StudentUserInfo.
		students = (List<StudentUserInfo>) getIntent().getSerializableExtra(
				"classmatesList");
		// The height is set on the existing layout params rather than on new ones.
		mListView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		mListView.setBackgroundColor(getResources().getColor(R.color.ybg_white));
		adapter = new ClassmatesListAdapter(context, students, R.layout.base_user_info_item);
		mListView.setAdapter(adapter);
	}
	@OnItemClick(R.id.common_rl_lv)
	void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
		StatisticAnalysisUtil.countKeyEvent2(context,
				StatisticAnalysisUtil.classmateList);
		// The position is used as the index directly because this list has no header rows.
		StudentUserInfo student = students.get(position);
		// Combines the student's id, type and activation flag with the current user's school id
		// from AppConfig2.
		IntentNavigator.jumpToUserDetail(context, student.getUserId(),
				AppConfig2.currentUser.getSchoolId(), student.getUserType(),
				student.isActivated());
	}
	@Override
	public String getPageName() {
		return "classmate";
	}
	@Override
	public void setListener() {
	}
	
}
