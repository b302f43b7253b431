/*
 * Fills one row per BookUser with the same user fields as the comment list (avatar, type badge,
 * sex icon, name, department), plus a second extra-info line chosen by the list type given to the
 * constructor. For BORROWING_USER that line shows the borrow date after a label; for HISTORY_USER
 * it shows the return date followed by "已还". The avatar options are created once and shared by all
 * rows.
 */
package com.pelnevel.android.lyyd.report.module.bookable.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.framework.widget.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.module.bookable.BookUserActivity;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookUser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class BookUserListAdapter extends CommonAdapter<BookUser> {
    /**
     * The constructor always overwrites this default, so the passed type must be non-null:
     * switching on a null enum throws NullPointerException.
     */
    private BookUserActivity.BookableUserType type = BookUserActivity.BookableUserType.BORROWING_USER;

    private DisplayImageOptions displayAvatarOptions;

    public BookUserListAdapter(Context context, List<BookUser> data, int layoutId,
                               BookUserActivity.BookableUserType type) {
        super(context, data, layoutId);
        this.type = type;
        displayAvatarOptions = ImageHelper.createDefaultOptions(true);
    }

    @Override
    public void convert(ViewHolder holder, BookUser item) {

        ImageView iv_avatar = (ImageView) holder.findViewById(R.id.base_user_info_item_iv_avatar);
        ImageHelper.displayImage(item.getAvatar(), iv_avatar, displayAvatarOptions);

        // Same badge rule as the comment list: only "2" and "3" show a badge, and every branch
        // sets visibility so a reused row loses a stale badge.
        if ("2".equals(item.getUserType())) {
            holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.teacher_icon);
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getUserType())) {
            holder.setImageResource(R.id.base_user_info_item_iv_user_type, R.drawable.organization_icon);
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.base_user_info_item_iv_user_type).setVisibility(View.GONE);
        }

        if (item.isMale()) {
            holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.boy);
        } else {
            holder.setImageResource(R.id.base_user_info_item_iv_sex, R.drawable.girl);
        }

        TextView tv_nick = (TextView) holder.findViewById(R.id.base_user_info_item_tv_nickname);
        tv_nick.setText(item.getName());
        TextView tv_department_info = (TextView) holder.findViewById(R.id.base_user_info_item_tv_department_name);
        tv_department_info.setText(item.getDepartment());

        // For example, BORROWING_USER with borrowDate "d" gives "借书日期：d", and HISTORY_USER with
        // returnDate "r" gives "r已还"; any other type leaves the field's text as it was.
        switch (type) {
            case BORROWING_USER:
                ((TextView) holder.findViewById(R.id.base_user_info_item_tv_extra_info2))
                        .setText("借书日期：" + item.getBorrowDate());
                break;
            case HISTORY_USER:
                ((TextView) holder.findViewById(R.id.base_user_info_item_tv_extra_info2))
                        .setText(item.getReturnDate() + "已还");
                break;
            default:
                break;
        }

    }

}
