/*
 * Opens HandleExamCourseActivity in add mode when the view is clicked, picking the term-end or
 * level variant from the owning fragment's exam type. The result comes back under request code
 * 10001, the same code EditExamItemClickListener uses.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.module.examination.entity.AddExamListType;
import com.pelnevel.android.lyyd.report.module.examination.entity.HandleExamCourseType;

class AddExamClickListener implements View.OnClickListener {

    final AddExamListFragment fragment;

    AddExamClickListener(AddExamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, HandleExamCourseActivity.class);
        // Any type id other than the term-end id falls through to the level variant.
        intent.putExtra("handleExamType", fragment.examType.getAddExamTypeId().equals(AddExamListType.TERMEND_EXAM_TYPE.getAddExamTypeId()) ? HandleExamCourseType.ADD_TERMEND_EXAM_TYPE : HandleExamCourseType.ADD_LEVEL_EXAM_TYPE);
        ((BaseFragmentActivity) fragment.activity).jumpToActivityForResultFromRight(intent, 10001);
    }

}
