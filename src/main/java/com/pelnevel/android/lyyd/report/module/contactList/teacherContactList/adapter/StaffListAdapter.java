/*
 * Lists staff as groups of an ExpandableListView. Each group has one child, a row of contact
 * buttons that ContactHelper wires for that user. A group's more button expands or collapses that
 * child through StaffGroupMoreClickListener, which logs an event when the group opens. Group and
 * child rows are both recycled through view holders, and the user list is held by reference.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.contactList.ContactHelper;

import java.util.List;

/**
 * 用戶列表適配器
 */
public class StaffListAdapter extends BaseExpandableListAdapter {
    private List<UserInfo> users;
    /**
     * The context is package-visible so StaffGroupMoreClickListener can log statistics with it.
     */
    Context context;
    private LayoutInflater inflater;
    private ContactHelper contactHelper;

    public StaffListAdapter(Context context, List<UserInfo> users) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);
        this.contactHelper = new ContactHelper(context, ContactHelper.ContactType.TEACHER);
    }

    public UserInfo getUser(int position) {
        // A null list gives null, while getGroupCount reports 0 in that case so no group view asks
        // for it.
        return users == null ? null : users.get(position);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getUser(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teacher_contact_list_staff_group_item, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.nameView = (TextView) convertView.findViewById(R.id.teacher_contact_list_staff_group_item_tv_name);
            groupViewHolder.moreBtn = (ImageView) convertView.findViewById(R.id.teacher_contact_list_staff_group_item_iv_more_operation_btn);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        UserInfo user = getUser(groupPosition);
        // The name is trimmed before display, which requires getName to be non-null.
        groupViewHolder.nameView.setText(user.getName().trim());

        // A fresh listener replaces the old one on each bind, because a recycled row may now stand
        // for a different position.
        groupViewHolder.moreBtn.setOnClickListener(new StaffGroupMoreClickListener(this, parent, groupPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every user has exactly one child: the action-button row.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children carry no object. getChildView reads the user by group position instead.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ContactViewHolder contactViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_list_more_operation_item, null);
            contactViewHolder = new ContactViewHolder();
            contactViewHolder.phoneBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_phone_btn);
            contactViewHolder.smsBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_sms_btn);
            contactViewHolder.privateChatBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_private_chat_btn);
            contactViewHolder.saveToPhoneBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_save_to_phone_btn);
            contactViewHolder.jumpDetailBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_jump_user_detail_btn);
            convertView.setTag(contactViewHolder);
        } else {
            contactViewHolder = (ContactViewHolder) convertView.getTag();
        }

        // The user is taken from the list by group position, since each group has a single child.
        UserInfo user = users.get(groupPosition);
        contactHelper.setContactButtons(user, contactViewHolder.phoneBtn, contactViewHolder.smsBtn, contactViewHolder.privateChatBtn,
                contactViewHolder.saveToPhoneBtn, contactViewHolder.jumpDetailBtn);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The action row is not selectable. Taps go to its individual buttons.
        return false;
    }

    /**
     * 组视图持有者
     *
     */
    private class GroupViewHolder {
        TextView nameView; // 联系人姓名
        ImageView moreBtn; // 更多按钮
    }

    /**
     * Detail视图持有者
     *
     */
    private class ContactViewHolder {
        TextView phoneBtn; // 电话按钮
        TextView smsBtn; // 短信按钮
        TextView privateChatBtn; // 私聊按钮
        TextView saveToPhoneBtn; // 保存到手机按钮
        TextView jumpDetailBtn; // 跳轉到詳情按鈕
    }

}
