/*
 * Converts the edit-list response into AddExamCourseInfo items for the owning
 * ExamEditListRequester. The list goes to its handler with code 4, or the failure message goes out
 * with code 5.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.examination.entity.AddExamCourseInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ExamEditListCallback implements ListCallback {
    final ExamEditListRequester owner;

    ExamEditListCallback(ExamEditListRequester examEditerListRequester) {
        this.owner = examEditerListRequester;
    }

    @Override
    public void onFailure(String str) {
        this.owner.sendHandlerMessageWhat(this.owner.handler, 5, str);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<AddExamCourseInfo> examList = new ArrayList<>();
        for (Map<String, Object> item : list) {
            // Only kssj, kmmc and lx are read from each item. These are the same three fields
            // ComingExamEditCourseClickListener fills before opening the editor. Items keep
            // response order, and an empty response still sends an empty list.
            AddExamCourseInfo examBean = new AddExamCourseInfo();
            examBean.setKssj(JsonUtils.getMapString(item,"kssj"));
            examBean.setKmmc(JsonUtils.getMapString(item,"kmmc"));
            examBean.setLx(JsonUtils.getMapString(item,"lx"));
            examList.add(examBean);
        }
        this.owner.sendHandlerMessageWhat(this.owner.handler, 4, examList);
    }
}
