/*
 * Connects EditCourseActivity's fields and click handlers to the views of an inflated layout. bind
 * looks up each view by id in source, stores it on the target and wires its click listener, and
 * unbind clears the stored fields. bind needs the layout to be present, since every lookup is
 * required. The description strings only name the field or method in the failure raised when a
 * view is missing.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;

public class EditCourseActivity$$ViewBinder<T extends EditCourseActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every listener captures the final target, so the activity is reachable from its views for as
     * long as those listeners stay attached. DebouncingOnClickListener drops a click that follows
     * another too closely, so a quick double tap does not run a handler twice.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_course_et_input_coursename, "field 'mInputCourseNameET'");
        target.mInputCourseNameET = finder.castView(view, R.id.edit_course_et_input_coursename, "field 'mInputCourseNameET'");
        view = finder.findRequiredView(source, R.id.edit_course_iv_delete_coursename_btn, "field 'mDeleteCourseNameBtn' and method 'deleteCourseName'");
        // The delete buttons are stored as plain Views, so no cast is needed. The same view then
        // also gets the click listener for deleteCourseName or deletePlace.
        target.mDeleteCourseNameBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.deleteCourseName();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_course_et_input_place, "field 'mInputPlaceET'");
        target.mInputPlaceET = finder.castView(view, R.id.edit_course_et_input_place, "field 'mInputPlaceET'");
        view = finder.findRequiredView(source, R.id.edit_course_iv_delete_place_btn, "field 'mDeletePlaceBtn' and method 'deletePlace'");
        target.mDeletePlaceBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.deletePlace();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_course_tv_week_num, "field 'mWeekNumTV'");
        target.mWeekNumTV = finder.castView(view, R.id.edit_course_tv_week_num, "field 'mWeekNumTV'");
        view = finder.findRequiredView(source, R.id.edit_course_tv_section_num, "field 'mSectionNumTV'");
        target.mSectionNumTV = finder.castView(view, R.id.edit_course_tv_section_num, "field 'mSectionNumTV'");
        view = finder.findRequiredView(source, R.id.linear_course_ll_input_coursename, "field 'll_courseName'");
        target.ll_courseName = finder.castView(view, R.id.linear_course_ll_input_coursename, "field 'll_courseName'");
        view = finder.findRequiredView(source, R.id.linear_course_ll_input_place, "field 'll_placeName'");
        target.ll_placeName = finder.castView(view, R.id.linear_course_ll_input_place, "field 'll_placeName'");
        // The week, section and confirm containers are looked up only to attach clicks and are
        // kept in no field, which is why unbind leaves them out.
        view = finder.findRequiredView(source, R.id.edit_course_week_num_container, "method 'showChooseWeekDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.showChooseWeekDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_course_section_num_container, "method 'showChooseSectionDialog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.showChooseSectionDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_course_tv_confirm_btn, "method 'submitModifiedCourse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.submitModifiedCourse();
            }
        });
    }

    /**
     * Only the eight fields are set to null. The listeners set in bind stay on the views and still
     * refer to target.
     */
    @Override public void unbind(T target) {
        target.mInputCourseNameET = null;
        target.mDeleteCourseNameBtn = null;
        target.mInputPlaceET = null;
        target.mDeletePlaceBtn = null;
        target.mWeekNumTV = null;
        target.mSectionNumTV = null;
        target.ll_courseName = null;
        target.ll_placeName = null;
    }
}
