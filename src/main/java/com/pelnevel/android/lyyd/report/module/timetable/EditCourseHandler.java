/*
 * Applies save outcomes for EditCourseActivity. A successful save broadcasts updates, returns the
 * course to the caller and finishes; a conflict offers a forced save; custom-course results show a
 * toast and finish on success. Every message, known or not, ends by dismissing the loading dialog.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;

class EditCourseHandler extends Handler {

    final EditCourseActivity activity;

    EditCourseHandler(EditCourseActivity theActivity) { activity = theActivity; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 保存成功
            case 878994165:
                TimetableBroadcasts.sendUpdateTimetableBroadcast(activity.context);
                // saved is set before the result is posted and the activity finishes.
                activity.saved = true;
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.save_success));
                // The result Intent carries the activity's course under the "course" key for the
                // caller.
                Intent intent = new Intent();
                intent.putExtra("course", activity.course);
                Intent intent1 = new Intent();
                // A separate broadcast with the UPDATE_REPORTPAGE action goes out alongside the
                // timetable update broadcast.
                intent1.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_REPORTPAGE");
                activity.context.sendBroadcast(intent1);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            // 保存失败或课程冲突
            case 878994166:
                Object courseWeeks = msg.obj;
                // Only a CourseWeeks payload means a conflict; any other payload, including null,
                // is treated as a plain save failure.
                if (courseWeeks instanceof CourseWeeks) {
                    String msgToShow = activity.getString(R.string.conflict_course_tips);
                    // Confirming hands the same CourseWeeks to SaveConflictConfirmCallback for a
                    // forced save; cancelling only records a statistics event.
                    ConfirmDialog dialog = new ConfirmDialog(activity.context, msgToShow,
                            new SaveConflictConfirmCallback(this, courseWeeks), new SaveConflictCancelCallback(this));
                    dialog.show();
                } else {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.save_fail));
                }
                break;
            // 自定义课程成功
            case 878994167:
                // Custom-course success returns RESULT_OK with no data Intent.
                activity.setResult(Activity.RESULT_OK, null);
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.custom_success));
                Intent intent2 = new Intent();
                intent2.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_REPORTPAGE");
                activity.context.sendBroadcast(intent2);
                activity.finish();
                break;
            // 自定义课程失败
            case 878994168:
                ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.custom_fail));
                break;
            default:
                break;
        }
        // Runs after every case, so SaveConflictConfirmCallback opens the loading dialog again
        // itself for the forced save.
        LoadingDialogUtil.dismiss();
        super.handleMessage(msg);
    }
}
