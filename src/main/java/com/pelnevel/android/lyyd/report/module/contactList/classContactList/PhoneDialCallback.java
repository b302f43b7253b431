/*
 * Handles a number picked in the search results' phone dialog by opening the dialer with that
 * number filled in, through an ACTION_DIAL intent. The user still places the call.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.content.Intent;
import android.net.Uri;

import com.pelnevel.android.lyyd.report.framework.widget.dialog.OnPhoneSelectedListener;

class PhoneDialCallback implements OnPhoneSelectedListener {
    final SearchClassmateGroupClickListener groupClickListener;

    PhoneDialCallback(SearchClassmateGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    @Override
    public void onPhoneSelected(String phone) {
        // The "tel:" URI carries the chosen number to the dialer as it is.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        groupClickListener.activity.jumpToActivityFromRight(intent);
    }
}
