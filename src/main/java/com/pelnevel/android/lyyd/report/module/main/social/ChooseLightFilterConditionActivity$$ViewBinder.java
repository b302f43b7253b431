/*
 * Binds the activity's RadioGroup field to the common_sv_rg view and fails the bind if that view
 * is absent. unbind clears the field again so the activity no longer references the view.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class ChooseLightFilterConditionActivity$$ViewBinder<T extends ChooseLightFilterConditionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_sv_rg, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.common_sv_rg, "field 'mRadioGroup'");
    }

    @Override
    public void unbind(T target) {
        target.mRadioGroup = null;
    }
}
