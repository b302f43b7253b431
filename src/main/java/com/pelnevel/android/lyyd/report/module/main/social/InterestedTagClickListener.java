/*
 * Keeps the chosen selection of ChooseTagsActivity in step with checks made in the interested-tags
 * view. Unchecking a tag removes it from both chosenTags and mChosenTagLV. Checking a tag gives it
 * the next color from a shared cycle and adds it to both, but only while fewer than five tags are
 * chosen.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.graphics.drawable.GradientDrawable;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagView;

class InterestedTagClickListener implements TagListView.TagCheckListener
{
    final ChooseTagsActivity activity;

    InterestedTagClickListener(ChooseTagsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTagCheckChanged(TagView tagView, Tag tag)
    {
        if (!tag.isChecked())
        {
            activity.chosenTags.remove(tag);
            activity.mChosenTagLV.removeTag(tag);
        } else
        {
            // The cap of five counts the tags in mChosenTagLV. When the cap is reached, the tapped
            // view is unchecked again so that it matches the selection, which has not changed.
            if (activity.mChosenTagLV.getTags().size() == 5)
            {
                ((TagView) activity.mInterestedTagLV.findViewWithTag(tag)).setChecked(false);
                ToastUtils.showMsgIfTopActivity(activity.context, "最多选择5个标签");
                return;
            }

            GradientDrawable gradientDrawable = (GradientDrawable) activity.getResources().getDrawable(R.drawable.tag_colorful_bg);
            // Colors cycle through LoadingDialogUtil.colors using a shared index that keeps
            // growing. For example, with four colors an index of 5 picks colors[1], and the index
            // then becomes 6.
            int color = LoadingDialogUtil.colors[LoadingDialogUtil.colorIndex % (LoadingDialogUtil.colors.length)];
            gradientDrawable.setColor(color);
            // The color is stored on the Tag as well as on its background.
            tag.setColor(color);
            LoadingDialogUtil.colorIndex++;
            tag.setBackgroundDrawable(gradientDrawable);

            // The same Tag object is added both to chosenTags and to mChosenTagLV, and the uncheck
            // branch above removes it from both.
            activity.chosenTags.add(tag);
            activity.mChosenTagLV.addTag(tag, true);
        }
    }
}
