/*
 * Confirm dialog offered when a new version is found. The constructor stores the update item and
 * the listener before initContent, because initContent reads the item to decide whether to show
 * its URL text under the title. Pressing sure reports completion through the listener and closes
 * the dialog.
 */
package com.pelnevel.android.lyyd.report.module.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractCustomContentSureCancelDialog;
import com.pelnevel.android.lyyd.report.module.common.entity.MessageItem;

/**
 * @desc 检测到新版本的提示框
 */
public class UpdateConfirmDialog extends AbstractCustomContentSureCancelDialog {
    private MessageItem updateInfo;
    private CompletionListener listener;

    public UpdateConfirmDialog(Context context, MessageItem updateInfo, CompletionListener listener) {
        super(context);
        this.updateInfo = updateInfo;
        this.listener = listener;

        //init content
        initContent();
    }

    private void initContent() {
        //设置标题
        setTitleTextAppearance(R.style.MediumText_Black);
        setTitle(context.getString(R.string.check_update_dialog_title));

        //设置提示内容
        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getUrl())) {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The 20dp bottom padding is converted to pixels for the current screen density.
            tv.setPadding(0, 0, 0, DensityUtil.dpToPx(context, 20.0F));
            tv.setTextAppearance(context, R.style.SmallText_Black);
            tv.setText(this.updateInfo != null ? this.updateInfo.getUrl() : "");

            setCustomContentView(tv);
        }

        //确认按钮
        setSureText(context.getString(R.string.sure_update_client));
    }

    @Override
    public void onSure() {
        // With a null listener, pressing sure neither reports completion nor dismisses the dialog
        // here.
        if (listener != null) {
            listener.onCompleted();
            dismiss();
        }
    }
}
