/*
 * Receives the number chosen in the SMS picker and opens a message to it with the context of the
 * helper behind the owning SmsClickListener.
 */
package com.pelnevel.android.lyyd.report.module.contactList;

import com.pelnevel.android.lyyd.report.framework.util.IntentUtils;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.OnPhoneSelectedListener;

class SmsCallback implements OnPhoneSelectedListener {
    final SmsClickListener listener;

    SmsCallback(SmsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPhoneSelected(String phone) {
        IntentUtils.sendSms(listener.helper.context, phone);
    }
}
