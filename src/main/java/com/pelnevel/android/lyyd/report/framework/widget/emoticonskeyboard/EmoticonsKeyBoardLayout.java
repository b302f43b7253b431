/*
 * Builds its own children in code: a seven-column grid that takes the remaining height, and a
 * delete key aligned to the end. Both send taps through one EmoticonInputListener to input() and
 * delete(). These act on whatever EditText was last passed to setEditText; until one is set, taps
 * do nothing. setBuilder must be called to fill the grid.
 */
package com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * <p>标题 : 表情键盘</p>
 * A grid of emoticons above a delete key. A tapped emoticon replaces the selection of the bound
 * EditText (or is inserted at the cursor); the delete key deletes as the soft keyboard's does.
 */
public class EmoticonsKeyBoardLayout extends LinearLayout {
	private final GridView gridView;
	private EditText editText;

	public EmoticonsKeyBoardLayout(Context context) {
		this(context, null);
	}

	public EmoticonsKeyBoardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		EmoticonInputListener inputListener = new EmoticonInputListener(this);

		gridView = new GridView(context);
		gridView.setNumColumns(7);
		gridView.setOnItemClickListener(inputListener);
		// Height 0 with weight 1 lets the grid fill whatever height the delete key does not use.
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		TextView deleteKey = new TextView(context);
		deleteKey.setText("\u232B");
		deleteKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
		deleteKey.setGravity(Gravity.CENTER);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		// Horizontal padding is twice the vertical 8dp, for example 32px by 16px at density 2.
		deleteKey.setPadding(padding * 2, padding, padding * 2, padding);
		deleteKey.setOnClickListener(inputListener);
		LayoutParams deleteParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		deleteParams.gravity = Gravity.END;
		addView(deleteKey, deleteParams);
	}

	/**
	 * <p>标题 : 设置表情集合（见EmoticonsBuilderFactory）</p>
	 */
	public void setBuilder(List<String> emoticons) {
		gridView.setAdapter(new EmoticonsAdapter(getContext(), emoticons));
	}

	/**
	 * <p>标题 : 设置接收表情的输入框</p>
	 */
	public void setEditText(EditText editText) {
		this.editText = editText;
	}

	void input(String emoticon) {
		if (editText == null) {
			return;
		}
		Editable text = editText.getText();
		// Selection ends can come in either order and are -1 when the field has no selection, so
		// min, max and the floor of 0 give a valid range. For example, start 5 and end 2 replaces
		// 2..5, and a plain cursor at 3 inserts at 3.
		int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
		int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
		text.replace(start, end, emoticon);
	}

	void delete() {
		if (editText != null) {
			// A down and up pair of DEL key events makes the EditText delete as a pressed delete
			// key would.
			editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		}
	}
}
