/*
 * Builds a list-only dialog with width ratio 0.7 and two rows whose labels and icons come from
 * parallel arrays. Taps go through LogoutItemClickListener to the ExitAppListener stored in the
 * dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.my.dialog;

import android.content.Context;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractOnlyListViewDialog;
import com.pelnevel.android.lyyd.report.module.main.my.adapter.LogoutOrExitAppDialogAdapter;

/**
 * 选择切换账号或关闭应用的对话框
 */

public class LogoutOrExitAppDialog extends AbstractOnlyListViewDialog {
    /**
     * Icons and labels are paired by index, and that index is also the tap position
     * LogoutItemClickListener switches on. Reordering one array without the other, or without that
     * switch, mismatches a row and its action.
     */
    private int[] icons = {R.drawable.exit, R.drawable.close};

    private String[] labels = {"换个号，待会见", "残忍关闭"};

    ExitAppListener listener;

    public LogoutOrExitAppDialog(Context context, ExitAppListener listener) {
        super(context);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        this.setWidthRatio(0.7f);
        setAdapter(new LogoutOrExitAppDialogAdapter(context, labels, icons));
        setItemClickListener(new LogoutItemClickListener(this));
    }
}
