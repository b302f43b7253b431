/*
 * Connects ChooseTagsActivity to its layout. It finds the tag input field and the chosen and
 * interested tag lists, casts them, and stores them in the activity's fields. It routes clicks on
 * the change-group button to getOneInterestedTagsGroup and clicks on the add-tag button to
 * addInputTag. Every lookup requires its view to exist. unbind clears the three fields but leaves
 * both click listeners attached.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;

public class ChooseTagsActivity$$ViewBinder<T extends ChooseTagsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.choose_tags_et_input_tag, "field 'mInputTagET'");
        target.mInputTagET = finder.castView(view, R.id.choose_tags_et_input_tag, "field 'mInputTagET'");
        view = finder.findRequiredView(source, R.id.choose_tags_tag_tag_lv_chosen_tags, "field 'mChosenTagLV'");
        target.mChosenTagLV = finder.castView(view, R.id.choose_tags_tag_tag_lv_chosen_tags, "field 'mChosenTagLV'");
        view = finder.findRequiredView(source, R.id.choose_tags_tag_lv_interested_tags, "field 'mInterestedTagLV'");
        target.mInterestedTagLV = finder.castView(view, R.id.choose_tags_tag_lv_interested_tags, "field 'mInterestedTagLV'");
        view = finder.findRequiredView(source, R.id.choose_tags_tv_change_one_group_btn, "method 'getOneInterestedTagsGroup'");
        // DebouncingOnClickListener ignores further clicks until the one it is handling completes,
        // so a quick double tap does not load two groups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getOneInterestedTagsGroup();
            }
        });
        // Same pattern for the add-tag button; target is final so the anonymous listener can reach
        // it.
        view = finder.findRequiredView(source, R.id.choose_tags_tv_add_input_tag_btn, "method 'addInputTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addInputTag();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mInputTagET = null;
        target.mChosenTagLV = null;
        target.mInterestedTagLV = null;
    }
}
