/*
 * Shows a full-width bar as a popup while items on the message detail list are being selected. It
 * displays how many items are chosen, closes itself on cancel, and passes select-all taps to the
 * listener given at construction. The view is built once in the constructor, and setSelectedCount
 * afterwards only updates the count text.
 */
package com.pelnevel.android.lyyd.report.module.message.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;

/**
 *
 * 消息列表详情页选择框
 */
public class MessageDetailSelectPopup extends PopupWindow implements View.OnClickListener {

    private TextView cancelButton;
    private TextView selectNumText;
    private TextView selectAllButton;

    private Context context;

    /**
     * Implemented by the owner of the list, which alone decides what selecting all means.
     */
    public interface OnSelectAllListener {
        void onSelectAll();
    }

    private OnSelectAllListener listener;

    public MessageDetailSelectPopup(Context context, OnSelectAllListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        // initView reads the context field, so it must run after that field is assigned.
        initView();
    }

    //初始化界面
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_message_detail_list_select, null);
        cancelButton = (TextView) view.findViewById(R.id.popup_message_detail_list_select_tv_cancel_btn);
        selectNumText = (TextView) view.findViewById(R.id.popup_message_detail_list_select_tv_select_num);
        selectAllButton = (TextView) view.findViewById(R.id.popup_message_detail_list_select_tv_select_all_btn);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The bar's height comes from the navigation_bar_height dimension, and its width fills the
        // parent.
        setHeight(context.getResources().getDimensionPixelOffset(R.dimen.navigation_bar_height));
        cancelButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        setTouchable(true);
        // With outside touch off, tapping elsewhere does not close the popup through this class;
        // the cancel button calls dismiss.
        setOutsideTouchable(false);
        ColorDrawable colorDrawable = new ColorDrawable(context.getResources().getColor(R.color.ybg_blue));
        setBackgroundDrawable(colorDrawable);
    }

    public void setSelectedCount(int count) {
        // Negative counts are shown as 0: -3 gives 已选择0项 and 5 gives 已选择5项.
        selectNumText.setText("已选择" + (count < 0 ? 0 : count) + "项");
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are registered as listeners, and other ids fall through with no
        // action.
        switch (v.getId()) {
            case R.id.popup_message_detail_list_select_tv_cancel_btn:
                dismiss();
                break;
            case R.id.popup_message_detail_list_select_tv_select_all_btn:
                // With a null listener, select-all does nothing and the popup stays open.
                if (listener != null) {
                    listener.onSelectAll();
                }
                break;
        }
    }
}
