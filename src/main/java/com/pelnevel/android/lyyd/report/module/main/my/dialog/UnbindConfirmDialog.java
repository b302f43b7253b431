/*
 * Asks the user to confirm unbinding a third-party account with a fixed message. On confirm, it
 * notifies an optional CompletionListener and then closes.
 */
package com.pelnevel.android.lyyd.report.module.main.my.dialog;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;

public class UnbindConfirmDialog extends AbstractCustomContentSureCancelDialog {
    private CompletionListener listener;

    public UnbindConfirmDialog(Context context,CompletionListener listener) {
        super(context);
        this.listener = listener;
        setupContent();
    }

    private void setupContent() {
        setContentText(context.getString(R.string.unbind_third_party_tips));
    }

    @Override
    public void onSure() {
        // A null listener is allowed; confirming then only closes the dialog, while a non-null one
        // is called before dismiss.
        if (listener != null) {
            listener.onCompleted();
        }
        dismiss();
    }
}
