/*
 * Turns the upcoming-exam response into ComingExamInfo objects and reports them to the requester's
 * handler. On success, every server item becomes one exam in the shown list. Items whose lx is "1"
 * or "2" and whose time is still in the future are also gathered into a separate alarm list. That
 * alarm list is stored through UserPreferenceUtils before the full list goes out with code 0. A
 * failure message goes out with code 1.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.UserPreferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ComingExamListCallback implements ListCallback {
    final ExamListRequester presenter;

    ComingExamListCallback(ExamListRequester examListRequester) {
        this.presenter = examListRequester;
    }

    @Override
    public void onFailure(String str) {
        // Code 1 pairs with the success code 0, so the handler tells the two outcomes apart by the
        // what value alone.
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 1, str);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<ComingExamInfo> examList = new ArrayList<>();
        ArrayList<ComingExamInfo> alarmList = new ArrayList<>();
        // Each field is read by key with JsonUtils.getMapString, and no item is skipped, so an
        // empty response still sends an empty list.
        for (Map<String, Object> item : list) {
            ComingExamInfo comingExamInfo = new ComingExamInfo();
            comingExamInfo.setCourseName(JsonUtils.getMapString(item,"kmmc"));
            comingExamInfo.setEndTime(JsonUtils.getMapString(item,"jssj"));
            comingExamInfo.setPlace(JsonUtils.getMapString(item,"ksdd"));
            comingExamInfo.setSchoolYear(JsonUtils.getMapString(item,"xn"));
            comingExamInfo.setSeatNum(JsonUtils.getMapString(item,"zwh"));
            comingExamInfo.setStartTime(JsonUtils.getMapString(item,"kssj"));
            comingExamInfo.setStudentID(JsonUtils.getMapString(item,"tgrxh"));
            comingExamInfo.setTerm(JsonUtils.getMapString(item,"xq"));
            comingExamInfo.setExamtype(JsonUtils.getMapString(item,"examtype"));
            comingExamInfo.setRemindtime(JsonUtils.getMapString(item,"remindtime"));
            comingExamInfo.setTime(JsonUtils.getMapString(item,"time"));
            comingExamInfo.setZkzh(JsonUtils.getMapString(item,"zkzh"));
            comingExamInfo.setLx(JsonUtils.getMapString(item,"lx"));
            examList.add(comingExamInfo);
            if ("1".equals(comingExamInfo.getLx()) || "2".equals(comingExamInfo.getLx())) {
                Date date = DateUtils.parseDateTime(comingExamInfo.getTime());
                // Parsing happens before the emptiness check, so the null-date test is what guards
                // getTime. For example, a time one hour ahead is kept, while a time already past
                // is dropped.
                if (!TextUtils.isEmpty(comingExamInfo.getTime()) && date != null && System.currentTimeMillis() < date.getTime()) {
                    alarmList.add(comingExamInfo);
                }
            }
        }
        // The alarm list is stored before the message is sent, so the saved alarm list is already
        // replaced when the handler receives the exams.
        UserPreferenceUtils.updateCommingExamList2(this.presenter.context, alarmList);
        this.presenter.sendHandlerMessageWhat(this.presenter.handler, 0, examList);
    }
}
