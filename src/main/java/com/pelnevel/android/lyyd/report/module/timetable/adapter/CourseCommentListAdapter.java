/*
 * Binds one course comment per row: the commenter's avatar, user-type badge, name, sex, relative
 * comment time, department, the comment text and its like count. Each element is set on every
 * bind, including hidden or default ones, because CommonAdapter rows are reused for other
 * comments. Tapping the avatar passes the comment to CourseCommentClickListener together with this
 * adapter.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.DateUtils;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.timetable.entity.CourseComment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CourseCommentListAdapter extends CommonAdapter<CourseComment> {
	
	private DisplayImageOptions displayAvatarOptions = ImageHelper.createDefaultOptions(true);
	
	public CourseCommentListAdapter(Context context, List<CourseComment> dataList, int resId) {
		super(context, dataList, resId);
	}
	
	@Override
	public void convert(ViewHolder holder, CourseComment item) {
		//Avatar
		ImageView iv_avatar = ((ImageView) holder.findViewById(R.id.base_user_info_item_iv_avatar));
		ImageHelper.displayImage(item.getCommentUserAvatar(), iv_avatar, displayAvatarOptions);
		//Set commentUser info click listener
		iv_avatar.setOnClickListener(new CourseCommentClickListener(this, item));
		
		//UserType icon
		if ("2".equals(item.getCommentUserType())) {
			holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.teacher_icon);
			holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
		} else if ("3".equals(item.getCommentUserType())) {
			holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.organization_icon);
			holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
		} else {
			//普通学生，隐藏
			holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.GONE);
		}
		
		//comment userName
		TextView tv_commentUserNickname = ((TextView) holder.findViewById(R.id.base_user_info_item_tv_nickname));
		tv_commentUserNickname.setTextColor(mContext.getResources().getColor(R.color.ybg_blue));
		tv_commentUserNickname.setText(item.getCommentUserNickname());
		
		//Sex
		if (item.isCommentUserMale()) {
			holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.boy);
		} else {
			holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.girl);
		}
		
		//commentTime(relative time)
		holder.setText(R.id.base_user_info_item_tv_extra_info, DateUtils.formatRelativeTime(item.getCommentTime()));
		
		//commentUser info
		holder.setText(R.id.base_user_info_item_tv_department_name, item.getCommentUserDept());
		//Comment content
		holder.setText(R.id.timetable_course_detail_comment_item_tv_comment, item.getCommentContent());
		
		//like num
		TextView tv_like_num = ((TextView) holder.findViewById(R.id.timetable_course_detail_comment_item_tv_like_num));
		// A like count above zero shows the red heart, and zero or less shows the plain one. The
		// number itself is shown either way, so 3 gives the red icon with "3".
		if (item.getLikeNum() > 0) {
			//赞过了（小红心）
			tv_like_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.school_good_red, 0, 0, 0);
		} else {
			//未赞，默认值
			tv_like_num.setCompoundDrawablesWithIntrinsicBounds(R.drawable.school_good_and, 0, 0, 0);
		}
		// Concatenating with "" turns the int into a String, so setText does not treat it as a
		// string resource id.
		tv_like_num.setText("" + item.getLikeNum());
	}
	
}
