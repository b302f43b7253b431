/*
 * Makes a user name in a post's text clickable. A tap opens that user's detail page through
 * IntentNavigator, using the id, school id and user type from PostLikeInfo.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.IntentNavigator;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostLikeInfo;

class UserNameSpan extends ClickableSpan
{
    final PostDetailActivity activity;
    final PostLikeInfo info;

    UserNameSpan(PostDetailActivity activity, PostLikeInfo info)
    {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View widget)
    {
        IntentNavigator.jumpToUserDetail(activity.context, info.getUserId(), info.getUserSchoolId(), info.getUserType());
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        // ClickableSpan's default sets the link color and an underline. The two lines after it
        // replace these with common_color_7 and no underline, and the rest of the default is kept.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.common_color_7));
        ds.setUnderlineText(false);
    }
}
