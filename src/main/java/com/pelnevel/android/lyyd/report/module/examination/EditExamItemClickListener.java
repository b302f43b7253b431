/*
 * Opens HandleExamCourseActivity in edit mode for a tapped row of the fragment's course list,
 * passing that row's entity so the form can be prefilled. Rows whose type code is not "3" ignore
 * the tap. It shares request code 10001 with AddExamClickListener.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.module.examination.entity.AddExamListType;
import com.pelnevel.android.lyyd.report.module.examination.entity.HandleExamCourseType;

class EditExamItemClickListener implements AdapterView.OnItemClickListener {

    final AddExamListFragment fragment;

    EditExamItemClickListener(AddExamListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * arg2 is the tapped position and indexes fragment.courseInfos directly, so that list must
     * stay in step with the adapter's rows.
     */
    @Override
    public void onItemClick(android.widget.AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
        //只有类型为"3"的条目可以编辑
        if ("3".equals(fragment.courseInfos.get(arg2).getLx())) {
            Intent intent = new Intent(fragment.activity, HandleExamCourseActivity.class);
            intent.putExtra("handleExamType", fragment.examType.getAddExamTypeId().equals(AddExamListType.TERMEND_EXAM_TYPE.getAddExamTypeId()) ? HandleExamCourseType.EDIT_TERMEND_EXAM_TYPE : HandleExamCourseType.EDIT_LEVEL_EXAM_TYPE);
            // The entity travels as a Serializable extra, and HandleExamCourseActivity reads it
            // back as BaseExamEntity and branches on its concrete class.
            intent.putExtra("examCourseInfo", fragment.courseInfos.get(arg2));
            ((BaseFragmentActivity) fragment.activity).jumpToActivityForResultFromRight(intent, 10001);
        }
    }

}
