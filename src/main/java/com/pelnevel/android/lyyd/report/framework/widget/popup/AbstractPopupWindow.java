/*
 * Base popup that stores its context and sets its width and height, which default to wrap content.
 * It is focusable, touchable and dismissible by outside touches, and has a transparent background.
 */
package com.pelnevel.android.lyyd.report.framework.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

public abstract class AbstractPopupWindow extends PopupWindow {
	
	/**     
	* <p>标题 : 上下文引用</p>     
	*/
	public Context context;

	public AbstractPopupWindow(Context context) {
		this(context, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public AbstractPopupWindow(Context context, int width, int height) {
		this.context = context;
		this.setWidth(width);
		this.setHeight(height);
		
		// initPopup is private, so a subclass method with the same name, such as
		// AbstractListViewPopup's, is not an override and runs separately.
		initPopup();
	}

	private void initPopup() {
		// 设置弹出窗体可触控
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
	
}
