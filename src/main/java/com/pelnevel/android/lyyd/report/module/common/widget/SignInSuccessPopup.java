/*
 * Popup announcing a successful sign-in. It inflates its layout, sizes itself to full width and to
 * the layout's natural height, and plays its own animation style.
 */
package com.pelnevel.android.lyyd.report.module.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.popup.AbstractPopupWindow;

/**
 * @desc 签到成功弹窗
 */
public class SignInSuccessPopup extends AbstractPopupWindow {
    public SignInSuccessPopup(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_sign_in_success, null);
        //设置popup的根布局
        setContentView(rootView);
        //设置popup的大小
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        setHeight(rootView.getMeasuredHeight());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-touchable popup lets touches go to the window behind it, so it never blocks the
        // screen.
        setTouchable(false);
        setOutsideTouchable(false);
        //设置popup动画
        setAnimationStyle(R.style.SignInSuccessPopupAnim);
    }
}
