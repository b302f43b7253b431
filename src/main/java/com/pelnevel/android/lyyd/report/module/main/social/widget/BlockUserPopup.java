/*
 * Small popup holding one tappable label that offers either to unblock or to block a user, chosen
 * once from the blocked flag. The view is built entirely in code when the constructor runs. A tap
 * goes to BlockUserClickListener, which runs the listener and dismisses the popup.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.DensityUtil;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractPopupWindow;

/**\
 * 屏蔽用户的PopupWindow。<br>
 *
 */
public class BlockUserPopup extends AbstractPopupWindow {
    private boolean blocked;
    private TextView textView;
    /**
     * Package-private so that BlockUserClickListener can read it at click time; it may be null.
     */
    CompletionListener listener;

    public BlockUserPopup(Context context, boolean blocked, CompletionListener listener) {
        super(context);
        this.blocked = blocked;
        this.listener = listener;
        initPopup();
    }

    private void initPopup() {
        // 代码生成TextView。
        textView = new TextView(context);
        int hPadding = DensityUtil.dpToPx(context, 30);
        int vPadding = DensityUtil.dpToPx(context, 10);
        textView.setPadding(hPadding, vPadding, hPadding, vPadding);
        textView.setTextAppearance(context, R.style.TextSize3_Color6);
        textView.setBackgroundResource(R.drawable.nav_more_bg);
        textView.setGravity(Gravity.CENTER);

        // The label is fixed here, so showing the other text after the block state changes needs a
        // new popup.
        if(blocked) {
            textView.setText("解除屏蔽");
        } else {
            textView.setText("屏蔽此人");
        }

        setContentView(textView);
        textView.setOnClickListener(new BlockUserClickListener(this));
    }

}
