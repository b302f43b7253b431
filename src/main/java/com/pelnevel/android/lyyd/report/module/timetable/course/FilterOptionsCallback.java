/*
 * Reads which course filter sections to show from the filter options reply and posts them as an
 * ItemState, or the error text on failure.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import java.util.Map;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.timetable.entity.ItemState;

class FilterOptionsCallback implements MapCallback {
    final CoursePresenter presenter;

    FilterOptionsCallback(CoursePresenter coursePresenter) {
        this.presenter = coursePresenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 489479, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> parseData) {
        ItemState state = new ItemState();
        // Only "1" turns a flag on; any other value leaves it off. selected carries
        // searchFilterShow, and expanded carries timeFilterShow.
        state.setSelected("1".equals(JsonUtils.getMapString(parseData, "searchFilterShow")));
        state.setExpanded("1".equals(JsonUtils.getMapString(parseData, "timeFilterShow")));
        presenter.sendHandlerMessageWhat(presenter.handler, 489478, state);
    }
}
