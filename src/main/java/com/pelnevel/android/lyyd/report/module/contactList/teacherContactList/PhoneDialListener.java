/*
 * Phone-choice callback for the staff search results. The chosen number becomes a tel: URI in an
 * ACTION_DIAL intent, which opens the dialer with the number filled in. The intent is started
 * through the search activity reached via its owner.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList;

import android.content.Intent;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.framework.widget.dialog.OnPhoneSelectedListener;

class PhoneDialListener implements OnPhoneSelectedListener {
    final SearchStaffGroupClickListener owner;

    PhoneDialListener(SearchStaffGroupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPhoneSelected(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        owner.activity.jumpToActivityFromRight(intent);
    }
}
