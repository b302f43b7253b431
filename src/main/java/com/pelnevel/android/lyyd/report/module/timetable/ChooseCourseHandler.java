/*
 * Receives load results on the activity's handler and writes them into the activity: grade and
 * major lists for the filter widget, pages of course names for the list, and search key types for
 * the search hint. Course pages share the activity's page counter with the pull and filter
 * listeners, which set it before each request. This handler uses that counter to decide whether to
 * replace or append, and rolls it back on failure.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.Major;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.ChooseCourseNameAdapter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Grade;

import java.util.List;

class ChooseCourseHandler extends Handler {
    final ChooseCourseActivity activity;

    ChooseCourseHandler(ChooseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 432178094:
                activity.grades = (List<Grade>) msg.obj;
                // The filter widget may not exist yet; the list is still stored on the activity.
                if (activity.widget != null) {
                    activity.widget.setGrades(activity.grades);
                }
                break;
            case 46984189:
                activity.majors = (List<Major>) msg.obj;
                if (activity.widget != null) {
                    activity.widget.setMajors(activity.majors);
                }
                break;
            case 491949:
                List<Course> courses = (List<Course>) msg.obj;
                if (courses != null && courses.size() > 0) {
                    // Page 1 replaces the list, as after a refresh or a filter change; later pages
                    // append to it.
                    if (activity.page == 1) {
                        activity.courses.clear();
                    }
                    activity.courses.addAll(courses);
                    // The adapter is built once, on the first non-empty page, around
                    // activity.courses; later pages only notify it that the list changed.
                    if (activity.courseNameAdapter == null) {
                        activity.courseNameAdapter = new ChooseCourseNameAdapter(activity.context, activity.courses, R.layout.audit_course_academy_item);
                        activity.mListView.setAdapter(activity.courseNameAdapter);
                    } else {
                        activity.courseNameAdapter.notifyDataSetChanged();
                    }
                    activity.showContentView();
                } else {
                    // An empty page 1 shows the empty view. An empty later page, with rows already
                    // shown, marks that there is no more data and shows a toast.
                    if (activity.page == 1) {
                        activity.showDefaultEmptyView();
                    } else if (activity.courses != null && activity.courses.size() > 0) {
                        activity.mRefreshLayout.setHasNoMoreData(true);
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
                    } else {
                        activity.showDefaultEmptyView();
                    }
                }
                activity.mRefreshLayout.setRefreshing(false);
                activity.mRefreshLayout.setLoading(false);
                break;
            case 491950:
                // The failed page is undone so the next load-more asks for it again: if page 3
                // fails, page becomes 2, and onLoadMore raises it back to 3.
                if (activity.page > 1) {
                    activity.page--;
                }
                // With rows on screen, the error is shown as a toast, using the server message or
                // a generic one when that is empty; otherwise the whole view shows the network
                // error.
                if (activity.courses != null && activity.courses.size() > 0) {
                    ToastUtils.showMsgIfTopActivity(activity.context, TextUtils.isEmpty((String) msg.obj) ? activity.getString(R.string.network_or_service_error) : (String) msg.obj);
                } else {
                    activity.showDefaultNetworkError();
                }
                activity.mRefreshLayout.setRefreshing(false);
                activity.mRefreshLayout.setLoading(false);
                break;
            case 354868:
                // The text of supported key types fills the hint as the please-input prefix plus
                // the text, and is saved in user preferences for the failure case below.
                if (msg.obj != null) {
                    activity.mInputSearchKeyET.setHint(activity.getString(R.string.please_input) + msg.obj);
                    UserPreferenceUtils.updateSupportSearchCourseKeyType2(activity.context, (String) msg.obj);
                }
                break;
            case 354869:
                // On failure the last saved key types are used, or a default tip when none was
                // saved.
                String searchKeyType = UserPreferenceUtils.getSupportSearchCourseKeyType2(activity.context);
                if (TextUtils.isEmpty(searchKeyType)) {
                    searchKeyType = activity.getString(R.string.audit_course_search_course_tips);
                }
                activity.mInputSearchKeyET.setHint(activity.getString(R.string.please_input) + searchKeyType);
                break;
        }
        super.handleMessage(msg);
    }
}
