/*
 * Small popup with comment and like buttons, placed to the left of an anchor view and centered on
 * it vertically. The constructor inflates the layout and sizes the window to its measured content.
 * Items added through addItem supply the labels, index 0 for comment and index 1 for like, so at
 * least two must be added before showAt. A tap closes the popup and then calls the listener.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;

import java.util.ArrayList;

public class PostMoreOperationPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Gap in raw pixels between the popup's right edge and the anchor; it is not scaled by
     * density.
     */
    protected final int margin = 10;
    private Context context;
    private View commentContainer;
    private TextView commentText;
    private View likeContainer;
    private TextView likeText;
    private boolean hasItems;
    private Rect anchorRect = new Rect();
    private final int[] screenLocation = new int[2];
    private int anchorOffset = 0;
    private ArrayList<IconTextItem> items = new ArrayList<>();
    OnPopupActionListener listener;

    public PostMoreOperationPopup(Context context, OnPopupActionListener l) {
        super();
        this.context = context;
        this.listener = l;

        // Focusable and outside-touchable with a background drawable set, so a touch outside the
        // window dismisses it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.MoreOperationPopupAnim);
        setBackgroundDrawable(new BitmapDrawable());

        View view = LayoutInflater.from(this.context).inflate(R.layout.post_list_more_operation_popup, null);

        setContentView(view);

        commentContainer = view.findViewById(R.id.more_operation_popup_ll_comment_container);
        commentText = (TextView) view.findViewById(R.id.more_operation_popup_tv_comment_btn);

        likeContainer = view.findViewById(R.id.more_operation_popup_ll_like_container);
        likeText = (TextView) view.findViewById(R.id.more_operation_popup_tv_like_btn);

        commentContainer.setOnClickListener(this);
        likeContainer.setOnClickListener(this);

        // Measuring with UNSPECIFIED lets the content take its natural size, which then becomes
        // the window size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setWidth(view.getMeasuredWidth());
        setHeight(view.getMeasuredHeight());
    }

    public void showAt(View anchor) {
        // 获取控件在屏幕上显示的位置坐标
        anchor.getLocationOnScreen(screenLocation);
        commentText.setText(items.get(0).text);
        likeText.setText(items.get(1).text);

        // Example: an anchor at (500, 800) with height 40 and a 300 by 100 popup place the popup
        // at x = 500 - 300 - 10 = 190 and y = 800 - (100 - 40) / 2 = 770, so both centers sit at y
        // 820.
        anchorRect.set(screenLocation[0], screenLocation[1],
                screenLocation[0] + anchor.getWidth(), screenLocation[1] + anchor.getHeight());
        // 设置PopupWindow显示的位置
        showAtLocation(anchor, Gravity.NO_GRAVITY, screenLocation[0] - getWidth() - margin, screenLocation[1] - (getHeight() - anchor.getHeight()) / 2);
    }

    /**
     * 增加组件项
     *
     * @param item 组件项
     */
    public void addItem(IconTextItem item) {
        // Null items are ignored, so they take no label index.
        if (item != null) {
            items.add(item);
            hasItems = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses before dispatching, so the popup is already closed when the callback runs.
        dismiss();
        switch (v.getId()) {
            case R.id.more_operation_popup_ll_comment_container:
                listener.onCommentClick();
                break;
            case R.id.more_operation_popup_ll_like_container:
                listener.onLikeClick();
                break;

        }
    }
}
