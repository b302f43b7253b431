/*
 * Provides a dialog with a title, a content area and sure and cancel buttons, for subclasses to
 * fill in. createContentView inflates the layout and binds the fields while the base constructor
 * is still running, and the constructor then styles the views and wires the cancel button. Every
 * setter writes straight to the bound views, so all of them rely on that first inflation having
 * happened.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnevel.android.lyyd.report.R;

/**      
 * <p>标题 : 标题 + 自定义内容 + 确定/取消按钮的对话框</p>     
 * The content area shows a text by default (setContentText); subclasses may add views to it
 * (addContentView) or replace it (setCustomContentView). The sure button calls onSure() and the
 * cancel button onCancel(); both dismiss by default.
 */
public abstract class AbstractCustomContentSureCancelDialog extends AbstractBaseDialog {

	/**     
	* <p>标题 : 标题文本控件</p>     
	*/
	@Bind(R.id.dialog_custom_content_tv_title)
	protected TextView mTitleTV;
	/**     
	* <p>标题 : 内容区域布局控件（RelativeLayout）</p>     
	*/
	@Bind(R.id.dialog_custom_content_rl_content)
	protected ViewGroup mContentLayout;
	/**     
	* <p>标题 : 默认的内容文本控件</p>     
	*/
	@Bind(R.id.dialog_custom_content_tv_content)
	protected TextView mContentTV;
	/**     
	* <p>标题 : 取消按钮</p>     
	*/
	@Bind(R.id.dialog_custom_content_tv_cancel_btn)
	protected TextView mCancelBtnTV;
	/**     
	* <p>标题 : 确定按钮</p>     
	*/
	@Bind(R.id.dialog_custom_content_tv_sure_btn)
	protected TextView mSureBtnTV;
	/**     
	* <p>标题 : 对话框内容视图</p>     
	*/
	private View contentView;

	public AbstractCustomContentSureCancelDialog(Context context) {
		super(context);

		// contentView and the bound fields have no initializers, so values assigned while
		// super(context) runs are kept. Giving them one would reset them to null here.
		contentView.setBackgroundResource(R.drawable.dialog_round_corner_white_bg);// 设置窗口背景
		// The text view is hidden until setContentText shows it.
		mContentTV.setVisibility(View.GONE);// 设置了内容文本才显示
		initViews();
	}

	/**     
	 * <p>标题 : 初始化按钮事件（确定按钮由ButterKnife绑定）</p>     
	 */
	public void initViews() {
		// Subclasses that override initViews must call super, or the cancel button gets no
		// listener.
		mCancelBtnTV.setOnClickListener(new CancelBtnClickListener(this));
	}

	@Override
	protected View createContentView() {
		// Called from the super constructor, before this class's fields are initialised.
		if (contentView == null) {
			// Inflated without a parent, so layout params on the root element are not applied.
			contentView = getLayoutInflater().inflate(R.layout.dialog_custom_content_sure_cancel, null);
			// Fills every @Bind field; the listener for the sure button is attached during this
			// step too.
			ButterKnife.bind(this, contentView);
		}
		return contentView;
	}

	@Override
	public void setTitle(CharSequence title) {
		// Writes into this layout's title view rather than the window title.
		mTitleTV.setText(title);
	}

	public void setTitleTextAppearance(int resId) {
		mTitleTV.setTextAppearance(context, resId);
	}

	public void setContentText(String text) {
		// Makes the text visible on any call, including one with an empty string.
		mContentTV.setVisibility(View.VISIBLE);
		mContentTV.setText(text);
	}

	public void setContentTextStyle(int resId) {
		mContentTV.setTextAppearance(context, resId);
	}

	/**     
	 * <p>标题 : 在内容区域追加一个视图</p>     
	 */
	public void addContentView(View view) {
		mContentLayout.addView(view);
	}

	/**     
	 * <p>标题 : 用自定义视图替换内容区域</p>     
	 */
	public void setCustomContentView(View view) {
		// Also removes mContentTV, so setContentText has no visible effect after this call.
		mContentLayout.removeAllViews();
		mContentLayout.addView(view);
	}

	public void setSureText(String text) {
		mSureBtnTV.setText(text);
	}

	public void setSureButtonTextStyle(int resId) {
		mSureBtnTV.setTextAppearance(context, resId);
	}

	public void setCancelText(String text) {
		mCancelBtnTV.setText(text);
	}

	public void setCancelTextAppearance(int resId) {
		mCancelBtnTV.setTextAppearance(context, resId);
	}

	public void hideCancelButton() {
		mCancelBtnTV.setVisibility(View.GONE);
	}

	/**     
	 * <p>标题 : 设置对话框白色背景的圆角半径（px）</p>     
	 */
	public void setCornerRadius(float radius) {
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(radius);
		// Replaces the round-corner background set in the constructor with a plain white one that
		// has the given radius.
		contentView.setBackgroundDrawable(background);
	}

	/**
	 * Only a hop for the click binding, so subclasses override onSure rather than this method.
	 */
	void onSureBtnClick() {
		onSure();
	}

	/**
	 * Overrides that should still close the dialog must call super or dismiss themselves.
	 */
	public void onSure() {
		dismiss();
	}

	public void onCancel() {
		dismiss();
	}
}
