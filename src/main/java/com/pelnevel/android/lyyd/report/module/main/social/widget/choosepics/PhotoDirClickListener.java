/*
 * Handles a tap on a folder row: it records the tapped PhotoDir as the selector's selection, shows
 * the tick on the tapped row, then hands the folder to the selector's listener.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget.choosepics;

import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.report.R;

/**
 * 目录选择下拉框被点击时，触发的侦听器
 * @see PhotoDirSelector
 */
class PhotoDirClickListener implements AdapterView.OnItemClickListener
{
	final PhotoDirSelector selector;

	PhotoDirClickListener(PhotoDirSelector selector)
	{
		this.selector = selector;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// With no listener set, nothing happens, not even the selection change. position indexes
		// selector.dirs directly, so the list must show dirs in that same order.
		if (selector.listener != null)
		{
			// 记录被选择的对象
			selector.selectedDir = selector.dirs.get(position);
			// 显示对勾
			view.findViewById(R.id.choose_multiple_local_photos_dir_item_iv_chosen_icon).setVisibility(View.VISIBLE);
			// 选择
			selector.listener.onDirSelected(selector.dirs.get(position));
		}
	}
}
