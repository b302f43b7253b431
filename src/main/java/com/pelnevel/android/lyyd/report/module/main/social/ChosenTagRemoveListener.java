/*
 * Handles a tag being removed from the chosen-tags view of ChooseTagsActivity.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagView;

class ChosenTagRemoveListener implements TagListView.TagRemoveListener
{
    final ChooseTagsActivity activity;

    ChosenTagRemoveListener(ChooseTagsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTagRemoved(TagView tagView, Tag tag)
    {
        // A tag found in chosenTags that also has a view in mInterestedTagLV is handled by
        // unchecking that view. mChosenTagLV.removeTag runs only when no such match was found.
        boolean isChoose = false;
        for (Tag t : activity.chosenTags)
        {
            // findViewWithTag looks for a view whose tag object equals this Tag. A null result
            // means the tag has no view in the interested list.
            if (tag.equals(t) && activity.mInterestedTagLV.findViewWithTag(tag) != null)
            {
                ((TagView) activity.mInterestedTagLV.findViewWithTag(tag)).setChecked(false);
                isChoose = true;
                break;
            }
        }
        if (!isChoose)
            activity.mChosenTagLV.removeTag(tag);
    }
}
