/*
 * Shows the class contacts as an expandable list in which each user is one group row (avatar,
 * trimmed name and a more button), and every group has exactly one child row holding contact
 * action buttons. Group rows are filled from the user list by position. The more button opens or
 * closes that child through GroupMoreClickListener, and the avatar opens the user's detail screen
 * through AvatarClickListener. The child's buttons are wired by a ContactHelper set up for student
 * contacts.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.contactList.ContactHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * Describe:班级通讯录的分组明细适配器
 */

public class ContactListAdapter extends BaseExpandableListAdapter {
    /**
     * Package-private so that both click listeners can reach it for statistics and navigation.
     */
    Context context;
    /**
     * Kept by reference, so changes to this list show up once the host notifies the adapter; a
     * null list is counted as zero groups.
     */
    private List<UserInfo> userList;
    private LayoutInflater inflater;

    private ContactHelper contactHelper;
    private DisplayImageOptions imageOptions;

    public ContactListAdapter(Context context,List<UserInfo> userList) {
        this.context=context;
        this.userList = userList;
        this.inflater = LayoutInflater.from(context);

        this.contactHelper = new ContactHelper(context, ContactHelper.ContactType.STUDENT);
        imageOptions = ImageHelper.createDefaultOptions(true);
    }

    /**
     * Returns null only when the list itself is null; a position out of range throws from
     * List.get.
     */
    public UserInfo getUser(int positon){
        return userList == null ? null : userList.get(positon);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no list selection, so taps are left to the buttons that ContactHelper
        // wires inside them.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), so they do not stay with a user
        // when the list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder = null;
        // Rows are recycled: a new row is inflated once and its holder is stored as the tag, so
        // later binds reuse the holder and skip the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.class_contact_list_group_item, null);
            groupViewHolder=new GroupViewHolder();
            groupViewHolder.avatar=(ImageView)view.findViewById(R.id.class_contact_list_group_item_iv_avatar);
            groupViewHolder.nameText=(TextView)view.findViewById(R.id.class_contact_list_group_item_tv_name);
            groupViewHolder.moreBtn=(ImageView)view.findViewById(R.id.class_contact_list_group_item_iv_more_operation_btn);
            view.setTag(groupViewHolder);
        }else {
            groupViewHolder=(GroupViewHolder)view.getTag();
        }
        // With a null list getGroupCount is 0, so this is reached only with a list; the user's
        // name must be non-null for trim.
        final UserInfo userInfo=getUser(groupPosition);
        ImageHelper.displayImage(userInfo.getAvatar(),groupViewHolder.avatar,imageOptions);
        // Both listeners are replaced on every bind because a recycled row may now show a
        // different user or position.
        groupViewHolder.avatar.setOnClickListener(new AvatarClickListener(this,userInfo));
        groupViewHolder.nameText.setText(userInfo.getName().trim());
        // viewGroup is the list itself, which the listener casts to ExpandableListView to open or
        // close this group.
        groupViewHolder.moreBtn.setOnClickListener(new GroupMoreClickListener(this,viewGroup,groupPosition));
        return view;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return userList == null ? 0 : userList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getUser(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every user has one child, the action row shown when their group is expanded.
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder=null;
        if (view==null){
            view=inflater.inflate(R.layout.contact_list_more_operation_item,null);
            childViewHolder=new ChildViewHolder();
            childViewHolder.phoneBtn=(TextView)view.findViewById(R.id.contact_list_more_operation_item_tv_phone_btn);
            childViewHolder.smsBtn=(TextView)view.findViewById(R.id.contact_list_more_operation_item_tv_sms_btn);
            childViewHolder.privateChatBtn=(TextView)view.findViewById(R.id.contact_list_more_operation_item_tv_private_chat_btn);
            childViewHolder.saveToPhoneBtn=(TextView)view.findViewById(R.id.contact_list_more_operation_item_tv_save_to_phone_btn);
            childViewHolder.jumpUserDetailBtn=(TextView)view.findViewById(R.id.contact_list_more_operation_item_tv_jump_user_detail_btn);
            view.setTag(childViewHolder);
        }else {
            childViewHolder=(ChildViewHolder)view.getTag();
        }
        // Reads the list directly, relying on it being non-null whenever a group exists.
        UserInfo userInfo=userList.get(groupPosition);
        contactHelper.setContactButtons(userInfo,childViewHolder.phoneBtn,childViewHolder.smsBtn,childViewHolder.privateChatBtn,childViewHolder.saveToPhoneBtn,childViewHolder.jumpUserDetailBtn);
        return view;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no child data object, because the child row is built from the group's user
        // alone.
        return null;
    }

    private class GroupViewHolder{
        //头像
        ImageView avatar;
        //姓名
        TextView nameText;
        //分组的更多按钮
        ImageView moreBtn;
    }

    private class ChildViewHolder{
        TextView phoneBtn;
        TextView smsBtn;
        TextView privateChatBtn;
        TextView saveToPhoneBtn;
        TextView jumpUserDetailBtn;
    }

}
