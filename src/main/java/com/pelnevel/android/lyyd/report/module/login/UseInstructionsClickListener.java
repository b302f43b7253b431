/*
 * Opens WebAppActivity on the use-instructions page when tapped, passing a title and URL from
 * string resources as the navigationBarTitle and url extras, then counts the
 * chooseSchoolUseInstruction statistics event.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.web.WebAppActivity;

class UseInstructionsClickListener implements View.OnClickListener {
    final ChooseSchoolActivity activity;

    UseInstructionsClickListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, WebAppActivity.class);

        // Extra keys are plain strings, so they have to match the ones WebAppActivity reads.
        intent.putExtra("navigationBarTitle",
            activity.getString(R.string.use_instructions));
        intent.putExtra("url", activity.getString(R.string.use_instructions_url));

        activity.jumpToActivityFromRight(intent);
        StatisticAnalysisUtil.countKeyEvent2(activity.context,
            StatisticAnalysisUtil.chooseSchoolUseInstruction);
    }
}
