/*
 * Binds the text field and tips label of EditPersonalInfoActivity to their views by id, and clears
 * both in unbind. findRequiredView and castView throw, quoting the field description, if an id is
 * missing from source or a view has the wrong type.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

public class EditPersonalInfoActivity$$ViewBinder<T extends EditPersonalInfoActivity> implements ButterKnife.ViewBinder<T>  {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mInputStringET = finder.castView((View) finder
                .findRequiredView(source, R.id.edit_personal_info_et_input_text, "field 'mInputStringET'"),
                R.id.edit_personal_info_et_input_text, "field 'mInputStringET'");

        target.mTipsTV = finder.castView((View) finder
                .findRequiredView(source, R.id.edit_personal_info_tv_tips, "field 'mTipsTV'"),
                R.id.edit_personal_info_tv_tips, "field 'mTipsTV'");

    }


    @Override
    public void unbind(T target) {
        target.mInputStringET = null;
        target.mTipsTV = null;
    }
}
