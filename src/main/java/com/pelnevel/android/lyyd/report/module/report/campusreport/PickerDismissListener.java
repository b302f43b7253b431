/*
 * Restores the activity window's alpha to 1 when the picker closes, undoing the 0.5 dimming set by
 * PickerClickListener when it opened the popup.
 */
package com.pelnevel.android.lyyd.report.module.report.campusreport;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PickerDismissListener implements PopupWindow.OnDismissListener {
    final PickerClickListener parent;

    PickerDismissListener(PickerClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = parent.activity.getWindow().getAttributes();
        lp.alpha = 1f;
        parent.activity.getWindow().setAttributes(lp);
    }
}
