/*
 * Applies the results of course-detail requests to CourseDetailActivity: the classmate list,
 * add-course outcomes, course removal, the course details themselves, and paged comments. Each
 * case reads its payload from msg.obj or msg.arg1 and updates fields and views the activity owns,
 * such as classmates, course, currentPage and mRefreshLayout. The add, remove and add-failure
 * cases dismiss LoadingDialogUtil's dialog. A course conflict opens a ConfirmDialog whose
 * ForceAddCourseCallback sends the add again with force set.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.timetable.adapter.CourseDetailClassmatesAdapter;

import java.util.List;

class CourseDetailHandler extends Handler {

    final CourseDetailActivity activity;

    CourseDetailHandler(CourseDetailActivity theActivity) { activity = theActivity; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 同学列表加载成功
            case 17891:
                // The list is rebuilt from the payload rather than appended to, so a repeated
                // success message does not duplicate classmates.
                activity.classmates.clear();
                final List students = (List) msg.obj;
                activity.classmates.addAll(students);
                // The count label always shows the full list size, even when the grid shows fewer.
                activity.classmatesNumTv.setText("" + activity.classmates.size());
                List shows;
                // At most 8 classmates go to the grid: with 12 loaded, the grid gets the first 8
                // through subList(0, 8) while the label reads 12.
                if (activity.classmates.size() > 8)
                    shows = activity.classmates.subList(0, 8);
                else
                    shows = activity.classmates;
                // The adapter is created on the first success; later successes only hand it the
                // new list and refresh it.
                if (activity.classmatesAdapter == null) {
                    activity.classmatesAdapter = new CourseDetailClassmatesAdapter(activity.context, shows, R.layout.timetable_course_detail_classmate_item);
                    activity.classmatesGrid.setAdapter(activity.classmatesAdapter);
                } else {
                    activity.classmatesAdapter.setDatas(shows);
                    activity.classmatesAdapter.notifyDataSetChanged();
                }
                activity.classmatesContainer.setVisibility(View.VISIBLE);
                break;
            case 17892:
                // Classmate loading failed: the section is hidden only when nothing was loaded
                // before, so a failed reload keeps earlier results visible.
                if (activity.classmates.size() <= 0)
                    activity.classmatesContainer.setVisibility(View.GONE);
                break;
            // 选课结果
            case 4894815:
                String msgToShow = null;
                // arg1 carries the add-course outcome: 0 shows a generic error, 1 is a successful
                // add, 3 shows the course_added text, and 2 is a time conflict.
                switch (msg.arg1) {
                    case 0:
                        ToastUtils.showErrorMsg(activity.context, null);
                        break;
                    case 1:
                        msgToShow = activity.getString(R.string.add_course_success);
                        TimetableBroadcasts.sendUpdateTimetableBroadcast(activity.context);
                        // Marks the course as added before rebinding, so the rebuilt views show
                        // the added state.
                        activity.course.setIsAdded(true);
                        activity.bindCourseInfo();
                    // Case 1 has no break and falls into case 3. msgToShow then already holds the
                    // success text, so the course_added text is used only when case 3 is entered
                    // directly.
                    case 3:
                        msgToShow = TextUtils.isEmpty(msgToShow) ? activity.getString(R.string.course_added) : msgToShow;
                        ToastUtils.showMsgIfTopActivity(activity.context, msgToShow);
                        break;
                    case 2:
                        // 课程冲突提示
                        msgToShow = activity.getString(R.string.conflict_course_tips);
                        // Confirming runs ForceAddCourseCallback, which shows the loading dialog
                        // and adds the same course again with force set to true.
                        ConfirmDialog dialog = new ConfirmDialog(activity.context, msgToShow, new ForceAddCourseCallback(this));
                        dialog.show();
                        break;
                }
                // Reached after every arg1 value, including unknown ones, so the loading dialog is
                // closed after any add result.
                LoadingDialogUtil.dismiss();
                break;
            // Add request failed; msg.obj must be a String, because it is cast for the error
            // toast.
            case 4894816:
                LoadingDialogUtil.dismiss();
                ToastUtils.showErrorMsg(activity.context, (String) msg.obj);
                break;
            // 退课成功
            case 31546:
                LoadingDialogUtil.dismiss();
                TimetableBroadcasts.sendUpdateTimetableBroadcast(activity.context);
                // 返回上一页
                Intent data = new Intent();
                // An empty result Intent with RESULT_OK tells the caller the removal succeeded
                // before this screen finishes.
                activity.setResult(Activity.RESULT_OK, data);
                // The removal success text goes through showErrorMsg, the same helper the failure
                // cases use.
                ToastUtils.showErrorMsg(activity.context, activity.getString(R.string.success_remove_course));
                activity.finish();
                break;
            // Removal failed: the dialog closes and the String in msg.obj is shown, while the
            // screen stays open.
            case 31547:
                LoadingDialogUtil.dismiss();
                ToastUtils.showErrorMsg(activity.context, (String) msg.obj);
                break;
            // An empty course id means the server returned no details, so the empty view shows.
            // Otherwise the course is updated in place and the views are redrawn.
            case 5464698:
                if (!TextUtils.isEmpty(activity.course.getCourseId())) {
                    activity.updateCourse(activity.course);
                    activity.bindCourseInfo();
                    activity.showContentView();
                } else {
                    activity.showDefaultEmptyView();
                }
                break;
            case 5464699:
                // Failure handling mirrors the case above: a course without an id shows the error
                // view (which retries), while an existing one only shows a network error toast.
                if (TextUtils.isEmpty(activity.course.getCourseId())) {
                    activity.showDefaultNetworkError();
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                }
                break;
            // 评论列表加载成功
            case 7981651:
                List comments = (List) msg.obj;
                // A null or empty page marks the end of the data. The no_more_data toast shows
                // only when paging past page 1, so an empty first page stays silent.
                if (comments == null || comments.size() <= 0) {
                    activity.mRefreshLayout.setHasNoMoreData(true);
                    if (activity.currentPage > 1)
                        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
                } else {
                    // Page 1 replaces the list and later pages append to it. For example, page 1
                    // with 10 comments followed by page 2 with 5 leaves 15.
                    if (activity.currentPage == 1)
                        activity.comments.clear();
                    activity.comments.addAll(comments);
                    activity.refreshCommentList();
                }
                // Both the refresh and load-more indicators stop whether or not data arrived.
                activity.mRefreshLayout.setRefreshing(false);
                activity.mRefreshLayout.setLoading(false);
                break;
            // 评论列表加载失败
            case 7981652:
                // A failed page is undone by stepping currentPage back, for example from 3 to 2,
                // so the next load-more asks for the same page again. It is not lowered when it is
                // 1 or less.
                if (activity.currentPage > 1)
                    activity.currentPage--;
                activity.mRefreshLayout.setRefreshing(false);
                activity.mRefreshLayout.setLoading(false);
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.get_comment_list_fail));
                break;
            default:
                break;
        }
        // The base Handler.handleMessage runs for every message after the switch.
        super.handleMessage(msg);
    }
}
