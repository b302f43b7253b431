/*
 * One listener serves both the grid and the delete key of an EmoticonsKeyBoardLayout. It forwards
 * to the layout's package-visible input() and delete().
 */
package com.pelnevel.android.lyyd.report.framework.widget.emoticonskeyboard;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped emoticon goes into the keyboard's EditText; the delete key deletes.
 */
class EmoticonInputListener implements AdapterView.OnItemClickListener, View.OnClickListener {
	final EmoticonsKeyBoardLayout keyboard;

	EmoticonInputListener(EmoticonsKeyBoardLayout keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds because EmoticonsAdapter.getItem returns the emoticon String.
		keyboard.input((String) parent.getItemAtPosition(position));
	}

	@Override
	public void onClick(View v) {
		keyboard.delete();
	}
}
