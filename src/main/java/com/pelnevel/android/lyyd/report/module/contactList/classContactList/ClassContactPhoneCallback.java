/*
 * Dials the number picked in the class list's phone dialog. It uses the context of the activity,
 * reached through the group click listener that created this callback.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import com.pelnevel.android.lyyd.report.framework.util.IntentUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.OnPhoneSelectedListener;

class ClassContactPhoneCallback implements OnPhoneSelectedListener {
    final ClassContactGroupClickListener groupClickListener;

    ClassContactPhoneCallback(ClassContactGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    @Override
    public void onPhoneSelected(String phone) {
        IntentUtils.dial(groupClickListener.activity.context, phone);
    }
}
