/*
 * Turns the number picked in the phone dialog of the single-level screen into an ACTION_DIAL
 * intent. It reaches the activity through the owning click listener, so the dialer opens with the
 * number filled in rather than calling it.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.content.Intent;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.framework.widget.dialog.OnPhoneSelectedListener;

/**
 * SingleLevelDeptGroupClickListener - 单层部门列表点击监听器 - 选择电话号码对话框回调
 */
class SingleLevelDeptPhoneCallback implements OnPhoneSelectedListener {
    private final SingleLevelDeptGroupClickListener owner;

    SingleLevelDeptPhoneCallback(SingleLevelDeptGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPhoneSelected(String phoneNumber) {
        // The "tel:" prefix makes a telephone URI that the dialer accepts.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        owner.activity.jumpToActivityFromRight(intent);
    }

}
