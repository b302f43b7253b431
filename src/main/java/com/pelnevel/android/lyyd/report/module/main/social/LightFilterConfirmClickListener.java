/*
 * Returns the activity's lightFilter to the caller under the "lightFilter" extra with RESULT_OK,
 * then finishes LightFilterConditionsActivity.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LightFilterConfirmClickListener implements View.OnClickListener
{
    final LightFilterConditionsActivity activity;

    LightFilterConfirmClickListener(LightFilterConditionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent data = new Intent();
        data.putExtra("lightFilter", activity.lightFilter);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
