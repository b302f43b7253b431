/*
 * Opens the share window for the current article when the share button is tapped. It passes the
 * headline, the HTML content, the presenter's share URL and the app icon.
 */
package com.pelnevel.android.lyyd.report.module.cms;

import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.ShareUtil;

class ShareClickListener implements View.OnClickListener {
    final CMSDetailActivity activity;

    ShareClickListener(CMSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is shared before an article with a non-empty headline is present.
        if (activity.article != null && !TextUtils.isEmpty(activity.article.getHeadline())) {
            ShareUtil.showShareWindowWithImage(activity.context, activity.article.getHeadline(), activity.article.getContent(),
                    activity.articlePresenter.getArticleShareUrl(activity.article),
                    activity.app == null || TextUtils.isEmpty(activity.app.getIconUrl()) ? null : activity.app.getIconUrl(),
                    null, "CMSDetail");
        }
    }
}
