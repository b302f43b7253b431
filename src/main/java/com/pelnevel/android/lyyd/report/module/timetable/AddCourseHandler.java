/*
 * Handles main-thread messages for the add-course screen: paged course-group loads, load failures,
 * add-course results and remove results. Each one updates the activity's group list, adapter,
 * refresh layout or toasts. Page 1 replaces the group list while later pages append to it, and a
 * failed load steps the page counter back. Add results carry a status in arg1, and the conflict
 * status opens a confirm dialog whose callback sends the add again. Add and remove results dismiss
 * the shared loading dialog.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.CourseListAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.List;

class AddCourseHandler extends Handler {
	final AddCourseActivity activity;

	AddCourseHandler(final AddCourseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
			case 7845646: {
				final List groups = (List)message.obj;
				if (groups != null && groups.size() > 0) {
					// Page 1 is a fresh load or pull refresh, so old groups are dropped before the
					// new page is appended; page 3, for example, keeps pages 1 and 2.
					if (this.activity.page == 1) {
						this.activity.groups.clear();
					}
					this.activity.groups.addAll(groups);
					// The adapter is created once, with the groups list and the course loader;
					// later pages only notify it of changes.
					if (this.activity.groupAdapter == null) {
						this.activity.groupAdapter = new CourseListAdapter(this.activity.context, this.activity.groups, this.activity.courseLoader);
						this.activity.mPinnedHeaderExpandlv.setAdapter(this.activity.groupAdapter);
						this.activity.mPinnedHeaderExpandlv.setOnHeaderUpdateListener(this.activity);
					}
					else {
						this.activity.groupAdapter.notifyDataSetChanged();
					}
					// Every group is expanded after each load, so newly appended groups also
					// appear open.
					for (int i = 0; i < this.activity.groupAdapter.getGroupCount(); ++i) {
						this.activity.mPinnedHeaderExpandlv.expandGroup(i);
					}
					this.activity.showContentView();
				}
				else if (this.activity.page == 1) {
					this.activity.showDefaultEmptyView();
				}
				else if (this.activity.groups != null && this.activity.groups.size() > 0) {
					this.activity.mRefreshLayout.setHasNoMoreData(true);
					ToastUtils.showMsgIfTopActivity(this.activity.context, this.activity.getString(R.string.no_more_data));
				}
				else {
					this.activity.showDefaultEmptyView();
				}
				// Both spinners are stopped whatever the outcome, because this message may answer
				// either a refresh or a load-more.
				this.activity.mRefreshLayout.setRefreshing(false);
				this.activity.mRefreshLayout.setLoading(false);
				break;
			}
			case 7845647: {
				// Undoes the increment made by load-more so the failed page is requested again
				// next time; page 1 stays at 1.
				if (this.activity.page > 1) {
					--this.activity.page;
				}
				// With groups already on screen, the error is only toasted and the list is kept;
				// otherwise the full network error view replaces it.
				if (this.activity.groups != null && this.activity.groups.size() > 0) {
					String errorMsg;
					if (TextUtils.isEmpty((String)message.obj)) {
						errorMsg = this.activity.getString(R.string.network_or_service_error);
					}
					else {
						errorMsg = (String)message.obj;
					}
					ToastUtils.showMsgIfTopActivity(this.activity.context, errorMsg);
				}
				else {
					this.activity.showDefaultNetworkError();
				}
				this.activity.mRefreshLayout.setRefreshing(false);
				this.activity.mRefreshLayout.setLoading(false);
				break;
			}
			case 4894815: {
				final Course course = (Course)message.obj;
				String toastMsg = null;
				// arg1 carries the add status; a status outside 0 to 3 shows nothing but still
				// dismisses the loading dialog below.
				switch (message.arg1) {
					case 0: {
						ToastUtils.showMsgIfTopActivity(this.activity.context, this.activity.getString(R.string.network_or_service_error));
						break;
					}
					case 1: {
						toastMsg = this.activity.getString(R.string.add_course_success);
						// Case 1 falls through to case 3 so the course gets marked added. toastMsg keeps
						// the success message instead of the "already added" one.
						this.activity.openCourseChooser();
						// falls through to mark the course as added
					}
					case 3: {
						if (course != null) {
							course.setIsAdded(true);
							this.activity.groupAdapter.notifyDataSetChanged();
						}
						if (TextUtils.isEmpty(toastMsg)) {
							toastMsg = this.activity.getString(R.string.course_added);
						}
						ToastUtils.showMsgIfTopActivity(this.activity.context, toastMsg);
						break;
					}
					case 2: {
						// Confirming runs CourseConflictCallback, which shows the loading dialog
						// again and sends the same course to addCourse with true as its second
						// argument.
						new ConfirmDialog(this.activity.context, this.activity.getString(R.string.conflict_course_tips), new CourseConflictCallback(this, course)).show();
						break;
					}
				}
				LoadingDialogUtil.dismiss();
				break;
			}
			case 4894816: {
				LoadingDialogUtil.dismiss();
				String errorMsg;
				if (TextUtils.isEmpty((String)message.obj)) {
					errorMsg = this.activity.getString(R.string.network_or_service_error);
				}
				else {
					errorMsg = (String)message.obj;
				}
				ToastUtils.showMsgIfTopActivity(this.activity.context, errorMsg);
				break;
			}
			case 31546: {
				ToastUtils.showErrorMsg(this.activity.context, this.activity.getString(R.string.success_remove_course));
				LoadingDialogUtil.dismiss();
				this.activity.groupAdapter.notifyDataSetChanged();
				this.activity.openCourseChooser();
				break;
			}
			case 31547: {
				LoadingDialogUtil.dismiss();
				String errorMsg;
				if (TextUtils.isEmpty((String)message.obj)) {
					errorMsg = this.activity.getString(R.string.network_or_service_error);
				}
				else {
					errorMsg = (String)message.obj;
				}
				ToastUtils.showMsgIfTopActivity(this.activity.context, errorMsg);
				break;
			}
		}
		super.handleMessage(message);
	}
}
