/*
 * Dialog callback given to the share window, whose cancel, input and confirm hooks all do nothing.
 */
package com.pelnevel.android.lyyd.report.module.report;

import com.pelnevel.android.lyyd.report.module.common.callback.DialogCallback;

final class ShareCallback implements DialogCallback {
    @Override
    public void onCancel() {

    }

    @Override
    public void onInput(String txt) {

    }

    @Override
    public void onConfirm() {
    }
}
