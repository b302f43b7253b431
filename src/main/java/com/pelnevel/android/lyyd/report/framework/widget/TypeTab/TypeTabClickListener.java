/*
 * Forwards a click to the tab layout with the index fixed when the tab was built.
 */
package com.pelnevel.android.lyyd.report.framework.widget.TypeTab;

import android.view.View;

/**
 * Selects the tab at its position.
 */
class TypeTabClickListener implements View.OnClickListener {
	final TypeTabLayout layout;
	final int position;

	TypeTabClickListener(TypeTabLayout layout, int position) {
		this.layout = layout;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		layout.onTabClick(position);
	}
}
