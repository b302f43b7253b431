/*
 * Removal handler for chosen post tags: it drops the tag's title from the activity's chosen tags
 * and the tag view, hiding the container and restoring the label icon once no tags remain.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagView;

class TagRemoveListener implements TagListView.TagRemoveListener {

    final PublishPostActivity activity;

    TagRemoveListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagRemoved(TagView view, Tag removeTag) {
        // The chosen tags are kept by title, so the title is what gets removed.
        activity.chosenTags.remove(removeTag.getTitle());
        activity.mChosenTagsContainerTagLV.removeTag(removeTag);// 移除该标签
        // Emptiness is checked on the tag view after removal, unlike the light-filter handler,
        // which checks its filter model.
        if (activity.mChosenTagsContainerTagLV.getTags().size() == 0) {
            activity.mChosenTagsContainerLL.setVisibility(View.GONE);
            activity.mChooseTagBtnIV.setImageResource(R.drawable.school_edit_lable);
        }
    }
}
