/*
 * Applies load and submit results to HandleExamCourseActivity. Code 6 carries the classmates' exam
 * entries, and code 7 only reveals the content. Code 8 means the submit succeeded and code 9 that
 * it failed. Both submit outcomes dismiss the shared loading dialog, and success also closes the
 * page.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载同班同学的信息变更 和 数据提交
 */
class HandleExamCourseHandler extends Handler {
    final HandleExamCourseActivity activity;

    HandleExamCourseHandler(HandleExamCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                activity.showContentView();
                // A missing or empty list shows the content without any classmate rows.
                if (msg.obj != null && ((List) msg.obj).size() > 0) {
                    activity.addClassmateViews((ArrayList) msg.obj);
                }
                break;
            case 7:
                activity.showContentView();
                break;
            case 8:
                LoadingDialogUtil.dismiss();
                Intent intent = new Intent();
                // The dataischange flag, sent with RESULT_OK, lets the screen that started this
                // page see that the exam data changed.
                intent.putExtra("dataischange", true);
                activity.setResult(activity.RESULT_OK, intent);
                // 数据处理完毕，关闭页面
                activity.finishActivity(true);
                break;
            case 9:
                // 更新数据失败
                activity.showContentView();
                // The page stays open after a failure, so the same form can be edited and
                // submitted again.
                LoadingDialogUtil.dismiss();
                ToastUtils.showMsgIfTopActivity(activity.context,
                        activity.getString(R.string.my_exam_updatefail));
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
