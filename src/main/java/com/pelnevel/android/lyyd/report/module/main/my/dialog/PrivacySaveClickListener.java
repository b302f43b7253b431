/*
 * Handles the privacy dialog's save button. It submits the dialog's current rows to its presenter
 * and shows a loading spinner until a reply arrives.
 */
package com.pelnevel.android.lyyd.report.module.main.my.dialog;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;

class PrivacySaveClickListener implements View.OnClickListener {
    final PrivacySettingsDialog dialog;
    final Context context;

    PrivacySaveClickListener(PrivacySettingsDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.privacyPresenter.submitPrivacy(dialog.privacyItems);
        // The spinner is closed by PrivacySettingsHandler, which dismisses it after any message
        // the presenter posts.
        LoadingDialogUtil.showLoadingDialog(context);
    }
}
