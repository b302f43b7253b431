/*
 * Binds a suggested-user row: avatar, sex icon, nickname, department and the shared interest tags,
 * with an extra top margin before the first item.
 */
package com.pelnevel.android.lyyd.report.module.friendship.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.widget.TagView.TagListView;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class MightInterestedPeopleListAdapter extends CommonAdapter<UserInfo> {

    /**
     * Built once and shared by every row this adapter binds.
     */
    private DisplayImageOptions displayAvatarOptions = ImageHelper.createDefaultOptions(true);

    public MightInterestedPeopleListAdapter(Context context, List<UserInfo> dataList, int itemLayoutId) {
        super(context, dataList, itemLayoutId);
        // Pixel offset from the 30px dimension resource, read once at construction.
        setMarginsBetweenTopAndFirstItem(mContext.getResources().getDimensionPixelOffset(R.dimen.common_margin_30px));
    }

    @Override
    public void convert(ViewHolder holder, UserInfo userInfo) {
        //用户头像
        ImageHelper.displayImage(userInfo.getAvatar(), (ImageView) holder.findViewById(R.id.might_interested_people_item_iv_avatar), displayAvatarOptions);
        //性别
        holder.setImageResource(R.id.might_interested_people_item_iv_sex, userInfo.isMale() ? R.drawable.boy2 : R.drawable.gril2);
        //昵称（姓名）
        View userNameAndDeptContainerLayout = holder.findViewById(R.id.might_interested_people_item_ll_nickname_dept_container);
        TextView tvNickname = (TextView) holder.findViewById(R.id.might_interested_people_item_tv_nickname);
        // Measured width is 0 until the container's first layout, so freshly inflated rows skip
        // the cap; e.g. a 600px-wide container limits the nickname to 300px, leaving the rest of
        // the row for the department.
        if (userNameAndDeptContainerLayout.getMeasuredWidth() > 0) {
            tvNickname.setMaxWidth(userNameAndDeptContainerLayout.getMeasuredWidth() / 2);
        }
        tvNickname.setText(userInfo.getNickname());
        //部门
        holder.setText(R.id.might_interested_people_item_tv_dept, userInfo.getDepartment());
        //共同兴趣标签
        TagListView tagListView = (TagListView) holder.findViewById(R.id.might_interested_people_item_tag_lv_common_tag);
        // Called on every bind with this user's tag list, so the tag view is driven by the row's
        // current user.
        LoadingDialogUtil.showTags(mContext, tagListView, userInfo.getTags(), false);
    }

}
