/*
 * Parses one page of finished exams into FinishExamInfo objects. The list goes to
 * ExamListRequester's handler with code 2, or the failure message goes out with code 3.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HadExamListCallback implements ListCallback {
    final ExamListRequester presenter;

    HadExamListCallback(ExamListRequester examListRequester) {
        this.presenter = examListRequester;
    }

    @Override
    public void onFailure(String str) {
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 3, str);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<FinishExamInfo> examList = new ArrayList<>();
        // Every item is kept in response order, and an empty page still sends an empty list with
        // code 2.
        for (Map<String, Object> item : list) {
            FinishExamInfo finishExamInfo = new FinishExamInfo();
            finishExamInfo.setCourseName(JsonUtils.getMapString(item,"kmmc"));
            finishExamInfo.setEndTime(JsonUtils.getMapString(item,"jssj"));
            finishExamInfo.setPlace(JsonUtils.getMapString(item,"ksdd"));
            finishExamInfo.setSchoolYear(JsonUtils.getMapString(item,"xn"));
            finishExamInfo.setSeatNum(JsonUtils.getMapString(item,"zwh"));
            finishExamInfo.setStartTime(JsonUtils.getMapString(item,"kssj"));
            // The student id comes from xh here, while the upcoming list reads tgrxh for its
            // studentID.
            finishExamInfo.setStudentID(JsonUtils.getMapString(item,"xh"));
            finishExamInfo.setTerm(JsonUtils.getMapString(item,"xq"));
            examList.add(finishExamInfo);
        }
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 2, examList);
    }
}
