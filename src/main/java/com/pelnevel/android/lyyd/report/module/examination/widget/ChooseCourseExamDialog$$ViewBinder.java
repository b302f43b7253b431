/*
 * ButterKnife binder that fills ChooseCourseExamDialog's title view, done button and three wheel
 * fields from the inflated layout, and clears them again on unbind.
 */
package com.pelnevel.android.lyyd.report.module.examination.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ChooseCourseExamDialog$$ViewBinder<T extends ChooseCourseExamDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent, so each id
        // here must exist in the choose_course_exam layout.
        view = finder.findRequiredView(source, R.id.tv_setexamtimetitle, "field 'tv_setexamtimetitle'");
        target.tv_setexamtimetitle = finder.castView(view, R.id.tv_setexamtimetitle, "field 'tv_setexamtimetitle'");
        view = finder.findRequiredView(source, R.id.choose_course_section_tv_done_btn, "field 'mDoneBtn' and method 'done'");
        target.mDoneBtn = view;
        // The click listener is built from this binder and the target dialog; the description
        // string links the button to the dialog's done method.
        view.setOnClickListener(new DoneClickListener(this , target));
        target.mDayWV = finder.castView(finder.findRequiredView(source, R.id.choose_course_section_wheelview_day, "field 'mDayWV'"), R.id.choose_course_section_wheelview_day, "field 'mDayWV'");
        target.mHourWV = finder.castView(finder.findRequiredView(source, R.id.choose_course_section_wheelview_hour, "field 'mHourWV'"), R.id.choose_course_section_wheelview_hour, "field 'mHourWV'");
        target.mMinuteWV = finder.castView(finder.findRequiredView(source, R.id.choose_course_section_wheelview_second, "field 'mMinuteWV'"), R.id.choose_course_section_wheelview_second, "field 'mMinuteWV'");
    }
    
    @Override
    public void unbind(T target) {
        target.tv_setexamtimetitle = null;
        target.mDoneBtn = null;
        target.mDayWV = null;
        target.mHourWV = null;
        target.mMinuteWV = null;
    }
}
