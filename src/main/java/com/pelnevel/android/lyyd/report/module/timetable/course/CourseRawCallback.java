/*
 * Passes a map result from the timetable service to its handler unparsed, or the error text on
 * failure, under the success and failure codes.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import java.util.Map;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;

class CourseRawCallback implements MapCallback {
    final TimetableService service;

    CourseRawCallback(TimetableService presenter) {
        this.service = presenter;
    }

    @Override
    public void onFailure(String errorMsg) {
        service.sendHandlerMessageWhat(service.handler, 93780123, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> parseData) {
        service.sendHandlerMessageWhat(service.handler, 9239123, parseData);
    }
}
