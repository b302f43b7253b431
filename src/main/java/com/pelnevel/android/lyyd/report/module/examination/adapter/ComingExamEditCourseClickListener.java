/*
 * Opens HandleExamCourseActivity in edit mode for an upcoming exam, as the slide edit action does.
 * Instead of the full exam, it passes a reduced AddExamCourseInfo.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.module.examination.HandleExamCourseActivity;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.entity.AddExamCourseInfo;
import com.pelnevel.android.lyyd.report.module.examination.entity.HandleExamCourseType;

class ComingExamEditCourseClickListener implements View.OnClickListener {
    final ComingExamListAdapter adapter;
    final ComingExamInfo examInfo;

    ComingExamEditCourseClickListener(ComingExamListAdapter comingExamListAdapter, ComingExamInfo comingExamInfo) {
        this.adapter = comingExamListAdapter;
        this.examInfo = comingExamInfo;
    }

    @Override
    public void onClick(View view) {
        // Only course name (kmmc), start time (kssj) and lx are copied. Place, seat, exam type and
        // the other fields do not reach the edit screen.
        AddExamCourseInfo exam = new AddExamCourseInfo();
        exam.setKmmc(examInfo.getCourseName());
        exam.setKssj(examInfo.getStartTime());
        exam.setLx(examInfo.getLx());
        Intent intent = new Intent(adapter.mContext, HandleExamCourseActivity.class);
        // The mode follows the same rule as the slide edit action: examtype "0" means term-end,
        // anything else means level exam. The result comes back under request code 10001.
        intent.putExtra("handleExamType", "0".equals(examInfo.getExamtype()) ? HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE : HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE);
        intent.putExtra("examCourseInfo", exam);
        ((BaseFragmentActivity) adapter.mContext).jumpToActivityForResultFromRight(intent, 10001);
    }
}
