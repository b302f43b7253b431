/*
 * Connects the view click interface to the dialog's cancel hook. Each instance is bound to one
 * dialog for its whole life and keeps no other state.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.view.View;

/**
 * Sends the cancel button's clicks to the dialog's onCancel().
 */
class CancelBtnClickListener implements View.OnClickListener {
  final AbstractCustomContentSureCancelDialog dialog;

  CancelBtnClickListener(AbstractCustomContentSureCancelDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    this.dialog.onCancel();
  }
}
