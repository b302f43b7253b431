/*
 * Turns the number chosen in the phone dialog of the two-level tree into an ACTION_DIAL intent. It
 * reaches the activity through the child click listener that created this callback, so the dialer
 * opens prefilled without calling.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.content.Intent;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.framework.widget.dialog.OnPhoneSelectedListener;

/**
 * TwoLevelDeptListActivity - 点击节点 - 选择电话号码对话框回调
 */
class TwoLevelDeptPhoneCallback implements OnPhoneSelectedListener {
    private final TwoLevelDeptChildClickListener owner;

    TwoLevelDeptPhoneCallback(TwoLevelDeptChildClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPhoneSelected(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        owner.activity.jumpToActivityFromRight(intent);
    }

}
