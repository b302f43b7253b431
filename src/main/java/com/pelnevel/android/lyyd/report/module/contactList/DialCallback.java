package com.pelnevel.android.lyyd.report.module.contactList;

import com.pelnevel.android.lyyd.report.framework.util.IntentUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.OnPhoneSelectedListener;

/**
 * Callback for the dial phone picker that opens the dialer for the chosen number, using the
 * context of the helper behind the owning click listener.
 */
class DialCallback implements OnPhoneSelectedListener {
    final DialClickListener listener;
    DialCallback(DialClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onPhoneSelected(String phone) {
        IntentUtils.dial(listener.helper.context, phone);
    }
}
