/*
 * Turns a college list result into Academy objects and posts them to the presenter's handler under
 * the success code. On failure it posts the error text under the failure code.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.entity.Academy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AcademyListCallback implements ListCallback {
    final CoursePresenter presenter;

    AcademyListCallback(CoursePresenter coursePresenter) {
        this.presenter = coursePresenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 6649848, errorMsg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> parseData) {
        List<Academy> academies = new ArrayList<>();
        // Each row gives one academy, with its id from "bmdm" and its name from "bmmc". An empty
        // result still posts an empty list.
        for (Map<String, Object> map : parseData) {
            Academy academy = new Academy();
            academy.setAcademyId(JsonUtils.getMapString(map, "bmdm"));
            academy.setName(JsonUtils.getMapString(map, "bmmc"));
            academies.add(academy);
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 6649847, academies);
    }
}
