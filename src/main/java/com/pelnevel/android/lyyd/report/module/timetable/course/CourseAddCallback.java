/*
 * Reports the result of an add-course request. Failure text goes to the handler as it is. A
 * warning is posted with the course itself and a number taken from the warning text.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.os.Message;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

class CourseAddCallback implements MessageCallback {
    final CoursePresenter presenter;
    final Course course;

    CourseAddCallback(CoursePresenter coursePresenter, Course course) {
        this.presenter = coursePresenter;
        this.course = course;
    }

    @Override
    public void onFailure(String errorMsg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 4894816, errorMsg);
    }

    @Override
    public void onWarning(String warningMsg) {
        // If the handler is null, message is null here and nothing is sent.
        Message message = presenter.handler == null ? null : presenter.handler.obtainMessage();
        if (message == null) {
            return;
        }
        message.what = 4894815;
        message.obj = course;
        // arg1 is the warning parsed as a number when it is digits only, and 1 otherwise: "3"
        // gives 3, while "" or "ok" gives 1.
        message.arg1 = !TextUtils.isEmpty(warningMsg) && TextUtils.isDigitsOnly(warningMsg) ?
                Integer.valueOf(warningMsg) : 1;
        presenter.sendHandlerMessage2(presenter.handler, message);
    }
}
