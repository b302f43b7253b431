/*
 * Reports a remove-course request back to the handler; success arrives through onWarning, not
 * through a separate success call.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

class CourseRemoveCallback implements MessageCallback {
    final CoursePresenter presenter;
    final Course course;

    CourseRemoveCallback(CoursePresenter coursePresenter, Course course) {
        this.presenter = coursePresenter;
        this.course = course;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 31547, errorMsg);
    }

    @Override
    public void onWarning(String warningMsg) {
        // Only the exact text "true" counts as removed: the course is marked not added and posted.
        // Any other text posts the generic network-or-service error under the same code onFailure
        // uses.
        if ("true".equals(warningMsg)) {
            course.setIsAdded(false);
            presenter.sendHandlerMessageWhat(presenter.handler, 31546, course);
        } else {
            presenter.sendHandlerMessageWhat(presenter.handler, 31547, presenter.context.getString(R.string.network_or_service_error));
        }
    }
}
