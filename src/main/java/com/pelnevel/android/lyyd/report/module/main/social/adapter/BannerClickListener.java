/*
 * Handles a tap on one social-page banner by opening its link in WebAppActivity, passing the link
 * and the banner title as extras, and then reporting the circleBanner event to
 * StatisticAnalysisUtil. SocialBannerAdapter builds one of these for each banner and supplies the
 * activity that starts the page.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.MainActivity;
import com.pelnevel.android.lyyd.report.module.web.WebAppActivity;

class BannerClickListener implements View.OnClickListener {
    final SocialBannerAdapter adapter;
    final String url;
    final String title;

    BannerClickListener(SocialBannerAdapter adapter, String url, String title) {
        this.adapter = adapter;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // A banner with an empty link does nothing on tap, so placeholder banners built with empty
        // strings stay inert.
        if (!TextUtils.isEmpty(this.url)) {
            Intent intent = new Intent(this.adapter.activity, WebAppActivity.class);
            intent.putExtra("url", this.url);
            intent.putExtra("navigationBarTitle", this.title);
            ((MainActivity) this.adapter.activity).startIntent(intent);
            StatisticAnalysisUtil.countKeyEvent2(this.adapter.activity, StatisticAnalysisUtil.circleBanner);
            StatisticAnalysisUtil.recordTimedEvent(StatisticAnalysisUtil.circleBanner);
        }
    }
}
