/*
 * Shows top-level departments as groups of an ExpandableListView. Each group's children are its
 * sub-departments followed by its staff. Sub-department rows show a name and staff count. Staff
 * rows show a name plus an action panel whose buttons ContactHelper wires and whose visibility
 * MoreOperationToggleListener flips. Group rows are recycled through a holder, while child rows
 * are inflated fresh on every call because the two child kinds use different layouts.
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
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;

import java.util.List;

/**
 * 部门
 */
public class DeptTreeAdapter extends BaseExpandableListAdapter {
    /**
     * The list is held by reference, so the owner can change its contents and call
     * notifyDataSetChanged without building a new adapter.
     */
    private List<Department> departments; // 部门信息
    private Context context;
    private ContactHelper contactHelper;
    private LayoutInflater inflater;

    public DeptTreeAdapter(Context context, List<Department> departments) {
        this.context = context;
        this.departments = departments;
        this.inflater = LayoutInflater.from(context);
        this.contactHelper = new ContactHelper(context, ContactHelper.ContactType.TEACHER);
    }

    /**
     * 获取子部门的数量
     *
     * @param groupPosition 组所在的位置
     * @return 子部门的数量
     */
    private int getDeptCountAt(int groupPosition) {
        // A null sub-department list counts as zero, so getChild sends every child position of
        // that group to the staff list.
        return departments.get(groupPosition).getDeptList() == null ? 0 : departments.get(groupPosition).getDeptList().size();
    }

    /**
     * 获取员工的数量
     *
     * @param groupPosition 组所在的位置
     * @return 员工的数量
     */
    private int getStaffCountAt(int groupPosition) {
        return departments.get(groupPosition).getStaffList() == null ? 0 : departments.get(groupPosition).getStaffList().size();
    }

    public Department getDepartment(int position) {
        // A null list gives null. An out-of-range position is passed straight to List.get.
        return departments == null ? null : departments.get(position);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        int deptNum = getDeptCountAt(groupPosition);
        // Example: a group with 3 sub-departments and 4 staff has 7 children. Child 2 is
        // deptList[2] and child 5 is staffList[5 - 3 = 2].
        return (childPosition <= deptNum - 1) ?
                this.departments.get(groupPosition).getDeptList().get(childPosition) :
                this.departments.get(groupPosition).getStaffList().get(childPosition - deptNum);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Object object = getChild(groupPosition, childPosition);
        if (object instanceof Department) {
            convertView = inflater.inflate(R.layout.teacher_contact_list_secondary_dept_item, null);
            TextView nameView = (TextView) convertView.findViewById(R.id.teacher_contact_list_secondary_dept_item_tv_dept_name);
            TextView staffNumView = (TextView) convertView.findViewById(R.id.teacher_contact_list_secondary_dept_item_tv_staff_num);
            nameView.setText(((Department) object).getDeptName());
            staffNumView.setText(((Department) object).getStaffNum() + "人");
        } else if (object instanceof UserInfo) {
            convertView = inflater.inflate(R.layout.teacher_contact_list_staff_item, null);
            TextView nameView = (TextView) convertView.findViewById(R.id.teacher_contact_list_staff_group_item_tv_name);
            // The panel is flipped in place on this view only. Each redraw inflates a new row, so
            // the panel starts from its layout state again.
            View moreOperationContainer = convertView.findViewById(R.id.teacher_contact_list_staff_item_more_operation_container);
            View moreBtn = convertView.findViewById(R.id.teacher_contact_list_staff_group_item_iv_more_operation_btn);
            nameView.setText(((UserInfo) object).getName());

            moreBtn.setOnClickListener(new MoreOperationToggleListener(this, moreOperationContainer));
            // The five button views are looked up inside the staff row just inflated. Their ids
            // are the same ones used by the separate action-row layout.
            contactHelper.setContactButtons(((UserInfo) object), convertView.findViewById(R.id.contact_list_more_operation_item_tv_phone_btn),
                    convertView.findViewById(R.id.contact_list_more_operation_item_tv_sms_btn), convertView.findViewById(R.id.contact_list_more_operation_item_tv_private_chat_btn),
                    convertView.findViewById(R.id.contact_list_more_operation_item_tv_save_to_phone_btn), convertView.findViewById(R.id.contact_list_more_operation_item_tv_jump_user_detail_btn));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This sum bounds the child positions getChild must resolve: first the sub-departments,
        // then the staff.
        return getDeptCountAt(groupPosition) + getStaffCountAt(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDepartment(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return departments == null ? 0 : departments.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DeptGroupViewHolder deptGroupViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teacher_contact_list_primary_dept_item, null);
            deptGroupViewHolder = new DeptGroupViewHolder();
            deptGroupViewHolder.nameView = (TextView) convertView.findViewById(R.id.teacher_contact_list_primary_dept_item_tv_dept_name);
            deptGroupViewHolder.indicator = (ImageView) convertView.findViewById(R.id.teacher_contact_list_primary_dept_item_iv_indicator);

            convertView.setTag(deptGroupViewHolder);
        } else {
            deptGroupViewHolder = (DeptGroupViewHolder) convertView.getTag();
        }

        // This is not reached with a null list, because getGroupCount is then 0.
        Department department = getDepartment(groupPosition);
        deptGroupViewHolder.nameView.setText(department.getDeptName());

        // The indicator is set on every bind, because a recycled row may have shown a group in the
        // other state.
        if (isExpanded) {
            deptGroupViewHolder.indicator.setImageResource(R.drawable.arrow_up_blue);
        } else {
            deptGroupViewHolder.indicator.setImageResource(R.drawable.arrow_down2);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable so that the activity's child click listener receives taps on
        // department and staff rows.
        return true;
    }

    /**
     * 組視圖持有者
     *
     */
    private class DeptGroupViewHolder {
        TextView nameView; // 部门名称
        ImageView indicator; // 子节点指示按钮
    }

}
