/*
 * Shows a dialog of key/value rows built at runtime. The constructor first sets up the shared
 * layout params and the divider size, then turns each KeyValueItem in the list into a row and puts
 * horizontal dividers between entries. Each row holds a key column, a vertical divider and a
 * centred value column. createContentView inflates the root layout once, and the other methods
 * search that layout. After construction, callers can insert extra buttons before the close-button
 * stub, or inflate the close button once.
 */
package com.pelnevel.android.lyyd.report.module.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

/**
 * @comment 以key value形式展示信息的窗口
 */

public class DetailKeyValueDialog extends AbstractBaseDialog {
    /**
     * The list may hold any type, and only KeyValueItem entries become rows.
     */
    private List<?> items;
    private ViewGroup rootView;
    private LinearLayout contentContainer;
    private TextView closeButton;

    /**
     * Every row shares these params: with zero width, weights 1 and 2 give the key one third and
     * the value two thirds of the width left beside the divider.
     */
    LinearLayout.LayoutParams keyParams;
    LinearLayout.LayoutParams valueParams;

    private int dividerSize;

    public DetailKeyValueDialog(Context context, List<?> infoList) {
        super(context);
        items = infoList;
        // initWindow must run before the loop, because addItem reads contentContainer, keyParams,
        // valueParams and dividerSize.
        initWindow();
        // i is the index of the current element and is used to find the last one.
        int i = 0;
        for (Object o : items) {
            if (o instanceof KeyValueItem) {
                addItem((KeyValueItem) o);
            }

            // Ending the constructor on the last element leaves no divider below the final row, so
            // a three-element list gets dividers after indexes 0 and 1 only.
            if (i == items.size() - 1)
                return;

            //add divider
            View divider = new View(context);
            // Full-width horizontal line that is dividerSize pixels high.
            LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerSize);
            divider.setLayoutParams(dividerLp);
            divider.setBackgroundColor(context.getResources().getColor(R.color.divider_grey));
            contentContainer.addView(divider);

            i++;
        }
    }

    private void addItem(KeyValueItem item) {
        // Pixel offsets are read from dimension resources, so the padding scales with screen
        // density.
        int padding_lr = context.getResources().getDimensionPixelOffset(R.dimen.common_margin_left_right);
        int padding_tb = context.getResources().getDimensionPixelOffset(R.dimen.common_margin_top_bottom);

        //create row layout
        LinearLayout rowLayout = new LinearLayout(context);

        //add key
        TextView key = new TextView(context);
        key.setTextAppearance(context, R.style.TextSize2_Color3);
        key.setLayoutParams(keyParams);
        key.setPadding(padding_lr, padding_tb, padding_lr, padding_tb);
        key.setText(item.key);
        rowLayout.addView(key);

        //add divider
        View divider = new View(context);
        // Vertical line that is dividerSize pixels wide and stretches to the row's height.
        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(dividerSize, ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(dividerLp);
        divider.setBackgroundColor(context.getResources().getColor(R.color.divider_grey));
        rowLayout.addView(divider);

        //add value
        TextView value = new TextView(context);
        value.setTextAppearance(context, R.style.TextSize2_Color1);
        value.setLayoutParams(valueParams);
        value.setPadding(padding_lr, padding_tb, padding_lr, padding_tb);
        value.setGravity(Gravity.CENTER);
        value.setText(item.value);
        rowLayout.addView(value);

        // Each row spans the container's width and grows to fit its taller text.
        contentContainer.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initWindow() {

        // This is looked up once here and then reused by every addItem call.
        contentContainer = (LinearLayout) findViewById(R.id.dialog_detail_key_value_ll_content_container);

        //设置宽度
        setWidthRatio(0.85f);

        keyParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        keyParams.gravity = Gravity.CENTER_VERTICAL;

        valueParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
        valueParams.gravity = Gravity.CENTER_VERTICAL;

        //初始化dividerSize根据DPI
        dividerSize = context.getResources().getDimensionPixelOffset(R.dimen.divider_normal_size);
    }

    /**
     * Inflates a button and inserts it at the index of the close-button stub, so it sits just
     * before that stub, and returns the TextView for further styling. If the id is not found,
     * indexOfChild returns -1 and addView appends the button at the end.
     */
    public TextView addAdditionalButton(String txt, View.OnClickListener onClickListener) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_detail_key_value_additional_btn, null);
        TextView tvAdditionalBtn = (TextView) view.findViewById(R.id.dialog_detail_key_value_tv_additional_btn);
        tvAdditionalBtn.setText(txt);
        tvAdditionalBtn.setOnClickListener(onClickListener);
        rootView.addView(view, rootView.indexOfChild
                (findViewById(R.id.dialog_detail_key_value_close_btn_container)));
        return tvAdditionalBtn;
    }

    public void showCloseBtn2() {
        // A non-null closeButton means the stub has already been inflated and has left the
        // hierarchy, so it cannot be found and inflated again.
        if (closeButton != null) {
            LogUtils.logInfo(getClass(), "method showCloseBtn()：close btn is showing.");
            return;
        }
        ViewStub cbContainer = (ViewStub) findViewById(R.id.dialog_detail_key_value_close_btn_container);
        View closeView = cbContainer.inflate();
        closeButton = (TextView) closeView.findViewById(R.id.dialog_detail_key_value_tv_close_btn);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected View createContentView() {
        // The root is inflated once and cached, so repeated calls return the same root that
        // addAdditionalButton adds views to.
        if (rootView == null) {
            LayoutInflater inflater = getLayoutInflater();
            rootView = (ViewGroup) inflater.inflate(R.layout.dialog_detail_key_value, null);
        }
        return rootView;
    }
}
