/*
 * Fills each classmate row with the student's avatar, name, sex icon and class text, reaching the
 * row's child views through CommonAdapter's ViewHolder. One set of avatar display options is built
 * per adapter and shared by every row.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.module.common.user.StudentUserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ClassmatesListAdapter extends CommonAdapter<StudentUserInfo> {
	
	private DisplayImageOptions displayAvatarOptions = ImageHelper.createDefaultOptions(true);
	
	public ClassmatesListAdapter(Context context, List<StudentUserInfo> dataList, int resId) {
		super(context, dataList, resId);
	}
	
	@Override
	public void convert(ViewHolder holder, StudentUserInfo item) {
		ImageHelper.displayImage(item.getAvatar(), (ImageView)(holder.findViewById(R.id.base_user_info_item_iv_avatar)), displayAvatarOptions);
		holder.setText(R.id.base_user_info_item_tv_nickname, item.getName());
		// Both branches set the icon, so a reused row never keeps the previous student's icon;
		// anyone not reported male gets the girl icon.
		if (item.isMale()) {
			holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.boy);
		} else {
			holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.girl);
		}
		holder.setText(R.id.base_user_info_item_tv_department_name, item.getClasz());
	}
	
}
