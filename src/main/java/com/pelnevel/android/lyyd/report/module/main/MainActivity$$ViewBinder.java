/*
 * Binds MainActivity's views: bind looks up the bottom bar and its radio group into the activity's
 * fields and attaches one click listener to each of the four tab buttons. Each listener calls the
 * matching replaceWith method. unbind only nulls the two fields, so the click listeners stay on
 * their views.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each field or listener must be set before the
        // next findRequiredView call replaces it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.main_bottom_bar, "field 'mBottomBar'");
        target.mBottomBar = view;
        view = (View) finder.findRequiredView(source, R.id.main_bottom_bar_rg, "field 'mBottomBarBtnContainerRG'");
        // The radio group is first found as a plain View and then cast through the finder before
        // it is stored.
        target.mBottomBarBtnContainerRG = (RadioGroup) finder.castView(view, R.id.main_bottom_bar_rg, "field 'mBottomBarBtnContainerRG'");
        // The tab buttons are not kept in fields; each is only given a listener that holds this
        // binder and the activity.
        view = (View) finder.findRequiredView(source, R.id.main_bottom_bar_rb_report_btn, "method 'replaceWithReportFragment'");
        view.setOnClickListener(
                new ReportTabClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.main_bottom_bar_rb_apps_btn, "method 'replaceWithAppsFragment'");
        view.setOnClickListener(
                new AppsTabClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.main_bottom_bar_rb_social_btn, "method 'replaceWithSocialFragment'");
        view.setOnClickListener(
                new SocialTabClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.main_bottom_bar_rb_my_btn, "method 'replaceWithMyFragment'");
        view.setOnClickListener(
                new MyTabClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mBottomBar = null;
        target.mBottomBarBtnContainerRG = null;
    }
}
