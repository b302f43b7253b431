/*
 * A clickable link span inside BindPhoneForModifyPasswordActivity's text. A tap records a usage
 * event and opens the agreement page in WebAppActivity with the privacy title. The link text is
 * drawn in common_color_7 instead of the default link color.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.web.WebAppActivity;

class PrivacyAgreementSpan extends ClickableSpan {
  final BindPhoneForModifyPasswordActivity activity;

  PrivacyAgreementSpan(BindPhoneForModifyPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // The event is counted before navigation, so the tap is counted even if the page then fails to
    // open.
    StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.verifyPhoneNumberUserTerms);
    Intent intent = new Intent(activity.context, WebAppActivity.class);
    intent.putExtra("navigationBarTitle", activity.getString(R.string.privacy_title));
    intent.putExtra("url", activity.getString(R.string.use_agreement_url));
    activity.jumpToActivityFromRight(intent);
  }

  @Override
  public void updateDrawState(TextPaint paint) {
    // The super call keeps ClickableSpan's default styling, such as the underline, and only the
    // color is replaced.
    super.updateDrawState(paint);
    paint.setColor(activity.getResources().getColor(R.color.common_color_7));
  }
}
