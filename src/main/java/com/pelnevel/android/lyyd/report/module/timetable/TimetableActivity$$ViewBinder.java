/*
 * Connects TimetableActivity's fields to its views through ButterKnife. bind looks up six views by
 * id in the source and casts three of them to their declared types. It stores the three action
 * buttons as plain Views and gives each a debounced click handler that calls the matching activity
 * method. unbind clears every field that bind set.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.TabPageIndicator;
import com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator.UnderlinePageIndicator;

public class TimetableActivity$$ViewBinder<T extends TimetableActivity> implements
		ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is not found in the source, and the quoted field text
		// only labels that error. The same text is passed to castView for a type mismatch.
		view = finder.findRequiredView(source, R.id.timetable_tv_month,
				"field 'mMonthTV'");
		target.mMonthTV = (TextView) finder.castView(view, R.id.timetable_tv_month,
				"field 'mMonthTV'");
		view = finder.findRequiredView(source, R.id.timetable_tab_indicator,
				"field 'mTabVPIndicator'");
		target.mTabVPIndicator = (TabPageIndicator) finder.castView(view,
				R.id.timetable_tab_indicator, "field 'mTabVPIndicator'");
		view = finder.findRequiredView(source,
				R.id.timetable_underline_indicator,
				"field 'mUnderlineVPIndicator'");
		target.mUnderlineVPIndicator = (UnderlinePageIndicator) finder.castView(view,
				R.id.timetable_underline_indicator, "field 'mUnderlineVPIndicator'");
		view = finder.findRequiredView(source, R.id.timetable_iv_custom_class_btn,
				"field 'mCustomCourseBtn' and method 'jumpToCustomTimetableActivity'");
		target.mCustomCourseBtn = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls the activity
		// method only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.jumpToCustomTimetableActivity();
			}
		});
		view = finder.findRequiredView(source, R.id.timetable_iv_audit_class_btn,
				"field 'mAuditCourseBtn' and method 'jumpToChooseAcademyActivity'");
		target.mAuditCourseBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.jumpToChooseAcademyActivity();
			}
		});
		view = finder.findRequiredView(source, R.id.timetable_iv_open_class_btn,
				"field 'mOpenCourseBtn' and method 'openAuditAndCustom'");
		target.mOpenCourseBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.openAuditAndCustom();
			}
		});
	}

	/**
	 * Nulls the same six fields that bind set, so the activity keeps no view references. The click
	 * listeners set in bind stay attached to the views.
	 */
	@Override
	public void unbind(T target) {
		target.mMonthTV = null;
		target.mTabVPIndicator = null;
		target.mUnderlineVPIndicator = null;
		target.mCustomCourseBtn = null;
		target.mAuditCourseBtn = null;
		target.mOpenCourseBtn = null;
	}
}
