/*
 * Binds one row of the folder drop-down for a PhotoDirSelector. Each row shows a tick on the
 * currently selected folder, the folder name, its first image and its photo count. It reads
 * selectedDir and displayOptions from the selector it is given, so the tick follows whatever the
 * selector holds when the row is bound.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget.choosepics;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;

import java.util.List;

/**
 * 目录选择下拉框适配器
 * @see PhotoDirSelector
 */
class PhotoDirAdapter extends CommonAdapter
{
	final PhotoDirSelector selector;

	PhotoDirAdapter(PhotoDirSelector selector,Context context,
			List<?> listData, int layoutId)
	{
		super(context, listData, layoutId);
		this.selector=selector;
	}

	@Override
	public void convert(ViewHolder viewHolder, Object item) 
	{
		bindDirItem(viewHolder, (PhotoDir) item);
	}

	public void bindDirItem(ViewHolder holder,PhotoDir item)
	{
		// This is an identity comparison, so only the exact PhotoDir object stored in
		// selector.selectedDir gets the tick; an equal but different instance does not. Both
		// branches set the visibility, so whatever state the row view had before is always
		// overwritten.
		if(item==selector.selectedDir)
		{ // 如果是被选择的项，则显示对勾
			holder.findViewById(R.id.choose_multiple_local_photos_dir_item_iv_chosen_icon).setVisibility(View.VISIBLE);
		}else
		{ // 否则不显示
			holder.findViewById(R.id.choose_multiple_local_photos_dir_item_iv_chosen_icon).setVisibility(View.GONE);															
		}

		// 相册名字
		holder.setText(R.id.choose_multiple_local_photos_dir_item_tv_dir_name, item.getDirName());

		// 相册第一张图片
		ImageHelper.displayImage("file://" + item.getPath(), (ImageView) holder.findViewById(R.id.choose_multiple_local_photos_dir_item_iv_first_photo), selector.displayOptions);

		// 相册中的图片数量
		holder.setText(R.id.choose_multiple_local_photos_dir_item_tv_photo_num, item.getPhotoCount() + "张");
	}
}
