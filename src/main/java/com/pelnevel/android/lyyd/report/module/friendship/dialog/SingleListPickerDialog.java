/*
 * Shows a bottom-anchored single wheel for choosing one item from a list of strings. It starts at
 * the row matching selectedItem, and when done is tapped it reports the current row and its text
 * through OnDepartmentSelectedListener and then closes. The content view is inflated once in
 * createContentView and read by initViews.
 */
package com.pelnevel.android.lyyd.report.module.friendship.dialog;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters.ListWheelAdapter;

import java.util.List;

public class SingleListPickerDialog extends AbstractBaseDialog implements View.OnClickListener {

    private View contentView;
    private View doneButton;
    private WheelView wheelView;

    private String selectedItem;
    private List<String> items;

    private OnDepartmentSelectedListener listener;

    public SingleListPickerDialog(Context context, String selectedItem, List<String> items, OnDepartmentSelectedListener listener) {
        super(context);
        this.context = context;
        this.selectedItem = selectedItem;
        this.items = items;

        this.listener = listener;

        initViews();
    }

    /**
     * Dereferences contentView, so createContentView must have set it before the constructor calls
     * this.
     */
    private void initViews() {

        doneButton = contentView.findViewById(R.id.friendship_single_list_picker_tv_done_btn);
        wheelView = (WheelView) contentView.findViewById(R.id.friendship_single_list_picker_wheelview);

        initWindow();

        setWidthRatio(1f);
        // The dialog spans the full width and 40% of the height, anchored at the bottom.
        setHeightRatio(0.4f);
        setBottomGravity();

        resetAnimations();

        doneButton.setOnClickListener(this);
    }

    private void initWindow() {
        ListWheelAdapter adapter = new ListWheelAdapter(context, items);
        wheelView.setViewAdapter(adapter);
        wheelView.setCyclic(false);
        // indexOf gives -1 when selectedItem is not in the list or is null, and that value is
        // passed to the wheel unchanged.
        wheelView.setCurrentItem(items.indexOf(selectedItem));
    }

    @Override
    protected View createContentView() {
        // Inflated only once, so later calls return the same view whose children initViews looks
        // up.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(R.layout.friendship_single_list_picker,
                    null);
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friendship_single_list_picker_tv_done_btn:
                if(listener != null){
                    // Reads the wheel's current row at the moment done is tapped, uses it to index
                    // items, and reports both the row and its text.
                    listener.onSelected(wheelView.getCurrentItem(), items.get(wheelView.getCurrentItem()));
                }
                dismiss();
                break;
        }
    }
}
