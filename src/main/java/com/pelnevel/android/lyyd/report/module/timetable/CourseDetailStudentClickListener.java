/*
 * Opens a classmate's profile when a student in the course detail list is tapped, but only once
 * the user has added the course. Otherwise a toast says classmates can't be seen.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class CourseDetailStudentClickListener implements AdapterView.OnItemClickListener {
    final CourseDetailActivity activity;

    CourseDetailStudentClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.course.isAdded()) {
            // The position indexes activity.classmates directly, so that list must be in the same
            // order as the list's rows.
            StudentUserInfo info = activity.classmates.get(position);
            // The school id comes from the current user, not the classmate; the classmate supplies
            // the user id, user type and activation flag.
            IntentNavigator.jumpToUserDetail(activity.context, info.getUserId(), AppConfig2.currentUser.getSchoolId(), info.getUserType(), info.isActivated());
            StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.courseDetailClassmatePhoto);
        } else {
            ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.can_not_see_if_not_add_course));
        }
    }
}
