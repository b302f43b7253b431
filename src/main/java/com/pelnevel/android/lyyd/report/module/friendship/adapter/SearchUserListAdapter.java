/*
 * Binds a search-result user row: avatar with shared options, a user-type badge, sex icon, name
 * and department, and it hides the extra-info view on every bind.
 */
package com.pelnevel.android.lyyd.report.module.friendship.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SearchUserListAdapter extends CommonAdapter<UserInfo> {

    /**
     * One options object reused for every row's avatar.
     */
    private DisplayImageOptions displayAvatarOptions = ImageHelper.createDefaultOptions(true);

    /**
     * 初始化
     *
     * @param context
     * @param mDatas       数据集
     * @param itemLayoutId 每一行条目UI
     */
    public SearchUserListAdapter(Context context, List<UserInfo> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, UserInfo userInfo) {
        //用户头像
        ImageHelper.displayImage(userInfo.getAvatar(), (ImageView) holder.findViewById(R.id.base_user_info_item_iv_avatar), displayAvatarOptions);
        //用户类型图标
        if ("2".equals(userInfo.getUserType())) {
            holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.teacher_icon);
            // Visibility is set again because a reused row may have had the badge hidden for an
            // earlier user.
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
        } else if ("3".equals(userInfo.getUserType())) {
            holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.organization_icon);
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.GONE);
        }
        //性别
        if (userInfo.isMale()) {
            holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.boy);
        } else {
            holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.girl);
        }
        //姓名
        holder.setText(R.id.base_user_info_item_tv_nickname, userInfo.getName());
        //所在学院/工作部门
        ((TextView) holder.findViewById(R.id.base_user_info_item_tv_department_name)).setText(userInfo.getDepartment());
        // Hidden on every bind, since this adapter never fills the extra-info field.
        holder.findViewById(R.id.base_user_info_item_tv_extra_info).setVisibility(View.GONE);
    }

}
