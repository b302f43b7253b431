/*
 * Turns the reply listing the search key types the course search supports into hint text, putting
 * 或 in place of each comma: "a,b" becomes "a或b". On failure it posts its message under the
 * fallback code instead.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

class CourseSearchCallback implements MessageCallback {
    final CoursePresenter presenter;

    CourseSearchCallback(CoursePresenter coursePresenter) {
        this.presenter = coursePresenter;
    }

    @Override
    public void onWarning(String warningMsg) {
        warningMsg = warningMsg.replaceAll(",", "或");
        presenter.sendHandlerMessageWhat(presenter.handler, 354868, warningMsg);
    }

    @Override
    public void onFailure(String message) {
        presenter.sendHandlerMessageWhat(presenter.handler, 354869, message);
    }
}
