/*
 * Converts the exam history response into ClassmateExamInfo records and sends them to the
 * requester's handler with code 6, or sends the failure message with code 7. Each server item maps
 * to one record. Besides time, place, term and course, a record holds the editor name, the agree
 * and disagree counts, and the objection flag.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.examination.entity.ClassmateExamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ExamHistoryListCallback implements ListCallback {
    final ExamHistoryListRequester requester;

    ExamHistoryListCallback(ExamHistoryListRequester examHistoryListRequester) {
        this.requester = examHistoryListRequester;
    }

    @Override
    public void onFailure(String str) {
        this.requester.sendHandlerMessageWhat(this.requester.handler, 7, str);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<ClassmateExamInfo> historyList = new ArrayList<>();
        for (Map<String, Object> item : list) {
            // All values stay strings, including numagree, numobjection and isObjection, so any
            // caller that needs numbers or a boolean must parse them.
            ClassmateExamInfo classmateExamInfo = new ClassmateExamInfo();
            classmateExamInfo.setSchoolYear(JsonUtils.getMapString(item,"xn"));
            classmateExamInfo.setEndTime(JsonUtils.getMapString(item,"jssj"));
            classmateExamInfo.setStartTime(JsonUtils.getMapString(item,"kssj"));
            classmateExamInfo.setCourseName(JsonUtils.getMapString(item,"kmmc"));
            classmateExamInfo.setExamPlace(JsonUtils.getMapString(item,"ksdd"));
            classmateExamInfo.setTerm(JsonUtils.getMapString(item,"xq"));
            // Here tgrxh goes to teacherId, while ComingExamListCallback stores the same key as
            // studentID.
            classmateExamInfo.setTeacherId(JsonUtils.getMapString(item,"tgrxh"));
            classmateExamInfo.setEditorName(JsonUtils.getMapString(item,"tgrxm"));
            classmateExamInfo.setDisagreeCount(JsonUtils.getMapString(item,"numobjection"));
            classmateExamInfo.setAgreeCount(JsonUtils.getMapString(item,"numagree"));
            classmateExamInfo.setMarkedWrong(JsonUtils.getMapString(item,"isObjection"));
            historyList.add(classmateExamInfo);
        }
        // Items keep response order, and an empty response still sends an empty list.
        this.requester.sendHandlerMessageWhat(this.requester.handler, 6, historyList);
    }
}
