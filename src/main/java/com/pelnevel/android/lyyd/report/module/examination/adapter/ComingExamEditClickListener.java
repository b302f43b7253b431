/*
 * Responds to the edit action of a slide row by opening HandleExamCourseActivity for that row's
 * exam for a result. The edit mode is picked from the exam's type.
 */
package com.pelnevel.android.lyyd.report.module.examination.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.module.examination.HandleExamCourseActivity;
import com.pelnevel.android.lyyd.report.module.examination.data.ComingExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.entity.HandleExamCourseType;
import com.pelnevel.android.lyyd.report.module.examination.widget.SlideViewForMyExam;

class ComingExamEditClickListener implements SlideViewForMyExam.SlideEditClickListener {
    final ComingExamListAdapter adapter;
    final ComingExamInfo examInfo;

    ComingExamEditClickListener(ComingExamListAdapter comingExamListAdapter, ComingExamInfo comingExamInfo) {
        this.adapter = comingExamListAdapter;
        this.examInfo = comingExamInfo;
    }

    @Override
    public void onEditClick(View view) {
        Intent intent = new Intent(adapter.mContext, HandleExamCourseActivity.class);
        // An examtype of "0" selects the term-end edit mode; any other value, including null,
        // selects the level-exam mode.
        intent.putExtra("handleExamType", "0".equals(examInfo.getExamtype()) ? HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE : HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE);
        // The whole ComingExamInfo goes in as an extra, which works because it is Serializable.
        // Request code 10001 is also used by ComingExamEditCourseClickListener, so results from
        // both arrive under the same code.
        intent.putExtra("examCourseInfo", examInfo);
        ((BaseFragmentActivity) adapter.mContext).jumpToActivityForResultFromRight(intent, 10001);
    }
}
