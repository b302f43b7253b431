/*
 * Dropdown list of actions for a post, built from integer operation codes: 1 block, 2 modify, 3
 * copy, 4 report. The constructor fills the code list and hands it to an adapter that maps each
 * code to a label. A tap maps the row position back to a code, calls the matching listener method
 * and closes the list. Because the code list links rows to actions, its order decides both.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractListViewPopup;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

import java.util.ArrayList;
import java.util.List;

public class MoreOperationDialog extends AbstractListViewPopup {
    private OnMoreOperationListener listener;
    private List<Integer> operations;
    private Post post;

    public MoreOperationDialog(Context context, Post post, OnMoreOperationListener l) {
        super(context);

        this.post = post;
        this.listener = l;

        // Block and modify are only offered to administrators
        operations = new ArrayList<>();
        if (AppConfig2.currentUser.isAdministrator()) {
            operations.add(1);
            operations.add(2);
        }
        // Everyone gets copy and report, so a non-admin sees [3, 4] and an admin sees [1, 2, 3,
        // 4].
        operations.add(3);
        operations.add(4);

        // The second argument is 100 dp converted to pixels for the current screen density.
        setListViewAdapter(new MoreOperationAdapter(context, operations, R.layout.post_detail_more_operation_item), DensityUtil.dpToPx(context, 100.0f));
    }

    @Override
    protected void initPopup() {
        // Styles the inherited list with a background, a pressed selector and a thin divider in
        // the common color.
        listView.setBackgroundResource(R.drawable.post_detail_more_operation_bg);
        listView.setSelector(R.drawable.normal_keep_intact_bg_hover_dark_grey_bg_selector);
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.common_color_4)));
        listView.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position indexes the code list, so for a non-admin position 0 is copy (code 3),
            // not block.
            switch (operations.get(position)) {
                case 1:
                    listener.onBlockClick();
                    break;
                case 2:
                    listener.onModifyClick();
                    break;
                case 3:
                    listener.onCopyClick();
                    break;
                case 4:
                    listener.onReportClick();
                    break;
            }
        }
        // Closes the list after every tap, also when no listener is set.
        dismiss();
    }

    private class MoreOperationAdapter extends CommonAdapter<Integer> {

        public MoreOperationAdapter(Context context, List<Integer> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * Code 1 reads the post's blocked flag when the row is bound, showing unblock for a
         * blocked post and block otherwise. An unknown code gets an empty label.
         */
        public void setOperationText(ViewHolder holder, Integer type) {
            String operationText = "";
            switch (type) {
                case 1:
                    operationText = post.isBlocked() ? mContext.getString(R.string.unblock) : mContext.getString(R.string.block);
                    break;
                case 2:
                    operationText = mContext.getString(R.string.modify);
                    break;
                case 3:
                    operationText = mContext.getString(R.string.copy);
                    break;
                case 4:
                    operationText = mContext.getString(R.string.report_verb);
                    break;
            }
            ((TextView) holder.getView()).setText(operationText);
        }

        @Override
        public void convert(ViewHolder holder, Integer type) {
            setOperationText(holder, type);
        }

    }
}
