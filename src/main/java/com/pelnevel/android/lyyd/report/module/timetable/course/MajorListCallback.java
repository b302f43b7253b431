/*
 * Converts the majors of one college into Major objects and posts them to the handler, or posts
 * the error text. The choose-course handler stores the majors and passes them to the filter
 * widget.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.Major;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MajorListCallback implements ListCallback {
    final CoursePresenter presenter;

    MajorListCallback(CoursePresenter coursePresenter) {
        this.presenter = coursePresenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 46984190, errorMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> parseData) {
        List<Major> majors = new ArrayList<>();
        // Each row's id comes from "zydm" and its name from "zymc". An empty reply still posts an
        // empty list.
        for (Map<String, Object> map : parseData) {
            Major major = new Major();
            major.setMajorId(JsonUtils.getMapString(map, "zydm"));
            major.setName(JsonUtils.getMapString(map, "zymc"));
            majors.add(major);
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 46984189, majors);
    }
}
