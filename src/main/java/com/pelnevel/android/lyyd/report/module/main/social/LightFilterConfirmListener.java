/*
 * Confirm handler for the light-filter chooser that returns the filter type and the checked radio
 * button's text to the caller as an OK result, then closes the screen.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

class LightFilterConfirmListener implements View.OnClickListener {// 确定点击事件

    final ChooseLightFilterConditionActivity activity;

    LightFilterConfirmListener(ChooseLightFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("lightFilterType", activity.filterType);
        // A button must be checked, since the checked id is looked up directly; the value returned
        // is the button's label text, not its id.
        data.putExtra("lightFilterChosenValue", ((RadioButton) activity.findViewById(activity.mRadioGroup.getCheckedRadioButtonId())).getText().toString());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
