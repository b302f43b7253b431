/*
 * Maps the grade-list response into Grade objects in the order received and posts the list to the
 * CoursePresenter owner's handler with 432178094. A failure posts the error text with 432178095
 * instead.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Grade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 年级列表请求的回调
 */
class GradeListCallback implements ListCallback {
    final CoursePresenter owner;

    GradeListCallback(CoursePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String errorMsg) {
        owner.sendHandlerMessageWhat(owner.handler, 432178095, errorMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> resultList) {
        List<Grade> gradeList = new ArrayList<>();
        // Each entry becomes one Grade, with nj as the start year and njmc as the name. An empty
        // response still posts an empty list, never null.
        for (Map<String, Object> m : resultList) {
            Grade grade = new Grade();
            grade.setGradeStartYear(JsonUtils.getMapString(m, "nj"));    // 年级的起始年份
            grade.setGradeName(JsonUtils.getMapString(m, "njmc"));       // 年级名称
            gradeList.add(grade);
        }

        owner.sendHandlerMessageWhat(owner.handler, 432178094, gradeList);
    }
}
