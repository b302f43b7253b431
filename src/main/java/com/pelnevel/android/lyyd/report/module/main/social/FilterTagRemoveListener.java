/*
 * Removal handler for chosen light-filter tags: removing a tag resets that filter dimension to
 * null, and once none are set it hides the container and restores the unselected lamp icon.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagView;
import com.pelnevel.android.lyyd.report.module.main.social.entity.LightFilter;

class FilterTagRemoveListener implements TagListView.TagRemoveListener {

    final PublishPostActivity activity;

    FilterTagRemoveListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagRemoved(TagView view, Tag removeTag) { // 移除灯筛选条件
        // The tag's attached object is the LightFilterType it stands for, so the matching
        // dimension is cleared without looking the tag up by its title.
        activity.lightFilter.setValue((LightFilter.LightFilterType) removeTag.getTag(), null);
        // The check reads the filter model, not the tag list, so it does not depend on the tag
        // view being removed first.
        if (activity.lightFilter.isAllRandom()) { // 当前所有的筛选条件都已经被移除
            activity.mChosenFilterConditionsContainerLL.setVisibility(View.GONE);
            activity.mFilterConditionBtnIV.setImageResource(R.drawable.school_edit_lamp);
        }
        // The view is updated last, after the model and container state are settled.
        activity.mChosenFilterConditionsContainerTagLV.removeTag(removeTag);// 移除该标签
    }
}
