/*
 * Click handler for the course exam chooser's done action. Butter Knife's debouncing base drops a
 * repeat tap that arrives before the next frame; doClick then calls done() on the dialog.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DoneClickListener extends DebouncingOnClickListener {
    final ChooseCourseExamDialog$$ViewBinder binder;
    final ChooseCourseExamDialog dialog;

    DoneClickListener(ChooseCourseExamDialog$$ViewBinder binder, ChooseCourseExamDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.done();
    }
}
