/*
 * Applies the outcome of a recommended-tag request to ChooseTagsActivity on the handler's thread.
 * On success it replaces both the activity's interestedTags list and the mInterestedTagLV view
 * with the new titles, all unchecked, and stores them with saveInterestedTags. On failure it keeps
 * whatever is already shown. If nothing is shown, it falls back to the list returned by
 * loadInterestedTags, which is the list that an earlier success saved.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.Tag;

import java.util.List;

class ChooseTagsHandler extends Handler
{
    final ChooseTagsActivity activity;

    ChooseTagsHandler(ChooseTagsActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 41565446: //获取推荐标签成功
                List<String> tags = (List<String>) msg.obj;
                // A null or empty result counts as no tags. The current list and view are left as
                // they are, and only a toast appears.
                if (tags != null && tags.size() > 0)
                {
                    // The list and the view are both cleared before refilling so that they hold
                    // the same titles in the same order. Without the clears, each success would
                    // append duplicates.
                    activity.interestedTags.clear();
                    activity.interestedTags.addAll(tags);
                    activity.mInterestedTagLV.removeAllTag();

                    for (int i = 0; i < activity.interestedTags.size(); i++)
                    {
                        Tag tag = new Tag();
                        tag.setTitle(activity.interestedTags.get(i));
                        // Recommended tags always start unchecked. The user's picks are kept
                        // apart, in the activity's chosen tags.
                        tag.setChecked(false);
                        activity.mInterestedTagLV.addTag(tag, true);
                    }

                    // The fresh list is saved so that a later failed request can restore it
                    // through loadInterestedTags.
                    activity.saveInterestedTags(activity.interestedTags);
                } else
                {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_tags));
                }
                break;
            case 41565447:  //获取推荐标签失败
                // When tags are already on screen, a failure only informs the user. The saved list
                // is read only when the screen would otherwise be empty.
                if (activity.interestedTags.size() > 0)
                {
                    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
                } else
                {
                    List<String> tagsHistory = activity.loadInterestedTags();
                    // When the result is null, the view stays empty and no message is shown.
                    if(tagsHistory != null)
                    {
                        // No clear is needed before addAll, because this branch runs only while
                        // interestedTags is empty.
                        activity.interestedTags.addAll(tagsHistory);
                        activity.mInterestedTagLV.removeAllTag();

                        for (int i = 0; i < activity.interestedTags.size(); i++)
                        {
                            Tag tag = new Tag();
                            tag.setTitle(activity.interestedTags.get(i));
                            tag.setChecked(false);
                            activity.mInterestedTagLV.addTag(tag, true);
                        }
                    }
                }
                break;
        }
    }
}
