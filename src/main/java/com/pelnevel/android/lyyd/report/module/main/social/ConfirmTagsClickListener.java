/*
 * Returns the picked tag titles to the screen that started ChooseTagsActivity and then closes it.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;

import java.util.ArrayList;
import java.util.List;

class ConfirmTagsClickListener implements View.OnClickListener
{
    final ChooseTagsActivity activity;

    ConfirmTagsClickListener(ChooseTagsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Titles are read from mChosenTagLV's own tag list, in its order, rather than from the
        // activity's chosenTags field.
        List<Tag> chosenTags = activity.mChosenTagLV.getTags();
        ArrayList<String> tagTitles = new ArrayList<>();
        for (Tag tag : chosenTags)
            tagTitles.add(tag.getTitle());

        Intent data = new Intent();
        // The caller reads the titles from the "chosenTags" extra of the RESULT_OK intent. An
        // empty list is still returned when nothing was picked.
        data.putStringArrayListExtra("chosenTags", tagTitles);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
