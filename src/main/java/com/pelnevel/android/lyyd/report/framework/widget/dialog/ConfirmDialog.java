/*
 * A yes/no dialog built on the base sure/cancel dialog. The constructors set the message and,
 * optionally, the button labels, and onSure() and onCancel() override the base dialog's hooks.
 * CancelBtnClickListener is one caller of onCancel(). Each hook runs the caller's callbacks before
 * dismissing, so they run while the dialog is still showing. setMessageHidden and setButtonColor
 * adjust the inherited views after construction.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActionCallback;
import com.pelnevel.android.lyyd.report.framework.interfaces.CancelListener;
import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

/**      
 * <p>标题 : 确认对话框</p>     
 * Shows a message; the sure button calls the listener's onCompleted(). The cancel button calls
 * onCancel() when the listener is a CancelListener, and the cancel callback when one is given.
 * Both buttons dismiss the dialog.
 */
public class ConfirmDialog extends AbstractCustomContentSureCancelDialog {
	/**
	 * Optional. When null, the sure button only dismisses. When it also implements CancelListener,
	 * it receives cancel clicks as well.
	 */
	private CompletionListener listener;
	/**
	 * Optional extra cancel hook. When both are present it runs after the listener's onCancel().
	 */
	private ActionCallback cancelCallback;

	public ConfirmDialog(Context context, String msg, CompletionListener listener) {
		this(context, msg, null, null, listener, null);
	}

	public ConfirmDialog(Context context, String msg, CompletionListener listener, ActionCallback cancelCallback) {
		this(context, msg, null, null, listener, cancelCallback);
	}

	/**     
	 * <p>标题 : 构造器</p>     
	 * @param sureText	确定按钮文本，为null时用默认文本
	 * @param cancelText	取消按钮文本，为null时用默认文本
	 */
	public ConfirmDialog(Context context, String msg, String sureText, String cancelText, CompletionListener listener, ActionCallback cancelCallback) {
		super(context);
		// Stored before the text setters run. Either callback may be null.
		this.listener = listener;
		this.cancelCallback = cancelCallback;

		setContentText(msg);
		if (sureText != null) {
			setSureText(sureText);
		}
		if (cancelText != null) {
			setCancelText(cancelText);
		}
	}

	/**     
	 * <p>标题 : 隐藏提示内容</p>     
	 */
	public void setMessageHidden() {
		mContentTV.setVisibility(View.GONE);
	}

	/**     
	 * <p>标题 : 设置确定按钮的背景颜色</p>     
	 * @param colorResId	颜色资源id
	 */
	public void setButtonColor(int colorResId) {
		// Takes a colour resource id, not a colour value, and resolves it through the context's
		// resources.
		mSureBtnTV.setBackgroundColor(context.getResources().getColor(colorResId));
	}

	@Override
	public void onSure() {
		if (listener != null) {
			listener.onCompleted();
		}
		dismiss();
	}

	@Override
	public void onCancel() {
		// The listener's onCancel runs first, then cancelCallback. Either, both or neither may
		// apply, and the dialog is dismissed in every case.
		if (listener instanceof CancelListener) {
			((CancelListener) listener).onCancel();
		}
		if (cancelCallback != null) {
			cancelCallback.onAction();
		}
		dismiss();
	}
}
