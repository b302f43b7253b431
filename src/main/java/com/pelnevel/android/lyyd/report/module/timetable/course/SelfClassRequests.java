/*
 * Builds the set-selfClass request from a WeekRange. The title, week set, start week, end week,
 * week type and remark go to the course keys kcmc, qsjsz, xqj, djj and skdd, and the teacher key
 * skls is sent blank.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.timetable.entity.WeekRange;

import java.util.HashMap;

/**
 * 自定义课程的相关HTTP请求
 */
public class SelfClassRequests extends ServiceUrlBuilder {
    /**
     * 创建自定义课程保存请求参数
     *
     * @param weekRange 自定义课程信息
     */
    public HttpRequest createSaveSelfClassRequest(WeekRange weekRange) {
        // A null range yields null; SelfClassPresenter checks this first, so requestMap never
        // gets a null request from it.
        if (weekRange == null) {
            return null;
        }

        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "set-selfClass"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        // A current user must be set in AppConfig2, or this dereference throws.
        params.put("userType", AppConfig2.currentUser.getUserType());

        params.put("kcmc", weekRange.getTitle());
        // 上课周数组:
        StringBuilder sbTime = new StringBuilder();
        // Weeks [3, 4, 8] build "3,4,8,". The isEmpty check then trims the last comma only when
        // there is one, so an empty week set sends an empty qsjsz.
        for (int n : weekRange.getWeekSet()) {
            sbTime.append(n + ",");
        }
        // 删掉最后一个，
        if (!TextUtils.isEmpty(sbTime)) {
            sbTime.deleteCharAt(sbTime.length() - 1);
        }
        params.put("qsjsz", sbTime.toString());

        // xqj takes getStartWeek() as is, and djj joins getEndWeek() and getWeekType() with "-",
        // so 1 and 2 give "1-2".
        params.put("xqj", weekRange.getStartWeek());// 上课星期几
        params.put("djj", weekRange.getEndWeek() + "-" + weekRange.getWeekType());// 上课的节数
        // skls is always sent as an empty string. skdd carries whatever getRemark() returns.
        params.put("skls", "");
        params.put("skdd", weekRange.getRemark());

        httpRequest.setParams(params);

        return httpRequest;
    }

    @Override
    public String getModuleName() {
        return "mobileapi";
    }

    @Override
    public String getSubModuleName() {
        return "service";
    }

    @Override
    public String getApiName() {
        return "schedule";
    }
}
