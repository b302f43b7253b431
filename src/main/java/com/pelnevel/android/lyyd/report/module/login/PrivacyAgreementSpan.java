/*
 * Makes a piece of text on the bind-cellphone screen clickable. A tap records the user-terms event
 * and opens the use-agreement URL in the in-app web screen under the privacy title.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.web.WebAppActivity;

class PrivacyAgreementSpan extends ClickableSpan {
    final BindCellphoneActivity activity;

    PrivacyAgreementSpan(BindCellphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatisticAnalysisUtil.countKeyEvent2(activity.context,
                StatisticAnalysisUtil.verifyPhoneNumberUserTerms);
        Intent intent = new Intent(activity.context, WebAppActivity.class);
        intent.putExtra("navigationBarTitle",
                activity.getString(R.string.privacy_title));
        intent.putExtra("url", activity.getString(R.string.use_agreement_url));
        activity.jumpToActivityFromRight(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass applies the link color and underline. Only the color is then overridden,
        // so the underline stays.
        super.updateDrawState(ds);
        ds.setColor(activity.getResources().getColor(R.color.common_color_7));
    }
}
