/*
 * Flattens one Department into a single level of groups for an ExpandableListView: its
 * sub-departments first, then its staff. Each staff group has exactly one child, a row of contact
 * buttons wired by ContactHelper; department groups have no children. Positions map onto the two
 * lists by offset, so every count and lookup reads the current department. setDepartment swaps
 * that department, and the caller then notifies.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.contactList.ContactHelper;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;

/**
 * 部门
 */
public class DeptListAdapter extends BaseExpandableListAdapter {
    /**
     * This must be non-null whenever a count or lookup runs, because getDeptCount and
     * getStaffCount dereference it.
     */
    private Department department; // 部门信息
    /**
     * The context is package-visible so DeptGroupMoreClickListener can log statistics with it.
     */
    Context context;
    private ContactHelper contactHelper;
    private LayoutInflater inflater;

    public DeptListAdapter(Context context, Department department) {
        this.context = context;
        this.department = department;
        this.inflater = LayoutInflater.from(context);
        contactHelper = new ContactHelper(context, ContactHelper.ContactType.TEACHER);
    }


    /**
     * 获取子部门的数量
     *
     * @return 子部门的数量
     */
    private int getDeptCount() {
        // A null list counts as zero, so group counts and offsets still work when one list is
        // absent.
        return department.getDeptList() == null ? 0 : department.getDeptList().size();
    }

    /**
     * 获取员工的数量
     *
     * @return 员工的数量
     */
    private int getStaffCount() {
        return department.getStaffList() == null ? 0 : department.getStaffList().size();
    }

    /**
     * This setter does not notify the list view. The caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setDepartment(Department department) {
        this.department = department;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children carry no object. The child view takes its user from the group at the same
        // position instead.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder mChildViewHolder;
        // A recycled row keeps its button lookups in the holder, so only the user binding is
        // redone.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_list_more_operation_item, null);
            mChildViewHolder = new ChildViewHolder();

            mChildViewHolder.phoneBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_phone_btn);
            mChildViewHolder.smsBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_sms_btn);
            mChildViewHolder.privateChatBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_private_chat_btn);
            mChildViewHolder.saveToPhoneBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_save_to_phone_btn);
            mChildViewHolder.jumpDetailBtn = (TextView) convertView.findViewById(R.id.contact_list_more_operation_item_tv_jump_user_detail_btn);

            convertView.setTag(mChildViewHolder);
        } else {
            mChildViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Only staff groups have a child, so the group behind any child row is a UserInfo and this
        // cast holds.
        UserInfo user = (UserInfo) getGroup(groupPosition);
        contactHelper.setContactButtons(user, mChildViewHolder.phoneBtn, mChildViewHolder.smsBtn, mChildViewHolder.privateChatBtn,
                mChildViewHolder.saveToPhoneBtn, mChildViewHolder.jumpDetailBtn);
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups before the first staff member have no child. For example, with 2 sub-departments,
        // groups 0 and 1 have 0 children and group 2 onward has 1.
        return (groupPosition <= getDeptCount() - 1) ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        int deptNum = getDeptCount();
        // Example: with 2 sub-departments and 3 staff, position 1 gives deptList[1] and position 4
        // gives staffList[4 - 2 = 2]. A null dept list gives deptNum 0, so every position reads
        // the staff list.
        return (groupPosition <= deptNum - 1) ?
                department.getDeptList().get(groupPosition) :
                department.getStaffList().get(groupPosition - deptNum);
    }

    @Override
    public int getGroupCount() {
        return getDeptCount() + getStaffCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Object object = getGroup(groupPosition);
        // convertView is ignored and a fresh row is inflated on every call, because the two kinds
        // of group use different layouts.
        if (object instanceof Department) {
            convertView = inflater.inflate(R.layout.teacher_contact_list_secondary_dept_item, null);
            // Department rows get a left indent and a pressed-state background. Staff rows keep
            // their layout defaults.
            convertView.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.common_margin_30px), 0, 0, 0);
            convertView.setBackgroundResource(R.drawable.normal_white_bg_hover_grey_bg_selector);

            TextView nameView = (TextView) convertView.findViewById(R.id.teacher_contact_list_secondary_dept_item_tv_dept_name);
            TextView staffNumView = (TextView) convertView.findViewById(R.id.teacher_contact_list_secondary_dept_item_tv_staff_num);
            nameView.setText(((Department) object).getDeptName());
            staffNumView.setText(((Department) object).getStaffNum() + "人");
        } else if (object instanceof UserInfo) {
            convertView = inflater.inflate(R.layout.teacher_contact_list_staff_group_item, null);

            TextView nameView = (TextView) convertView.findViewById(R.id.teacher_contact_list_staff_group_item_tv_name);
            View moreBtn = convertView.findViewById(R.id.teacher_contact_list_staff_group_item_iv_more_operation_btn);
            nameView.setText(((UserInfo) object).getName());

            // The listener is rebuilt on each bind so it carries the current position and the
            // parent list view.
            moreBtn.setOnClickListener(new DeptGroupMoreClickListener(this, parent, groupPosition));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The action row itself is not selectable. Its buttons handle their own taps.
        return false;
    }

    /**
     * 孩子視圖持有者
     *
     */
    private class ChildViewHolder {
        TextView phoneBtn; // 电话按钮
        TextView smsBtn; // 短信按钮
        TextView privateChatBtn; // 私聊按钮
        TextView saveToPhoneBtn; // 保存到手机按钮
        TextView jumpDetailBtn; // 跳轉到詳情按鈕
    }

}
