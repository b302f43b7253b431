/*
 * Interprets the reply to a cellphone binding request for ThirdAccountManager. The phone number
 * captured at construction is echoed back on success.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MessageCallback;

@SuppressWarnings("unchecked")
class BindCellphoneCallback implements MessageCallback
{
    final ThirdAccountManager presenter;
    final String phoneNumber;
    
    BindCellphoneCallback(ThirdAccountManager presenter, String phoneNumber)
    {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onFailure(String errorMsg)
    {
        // The server's errorMsg is discarded and a generic network or service error string is sent
        // under 74897.
        presenter.sendHandlerMessageWhat(presenter.handler, 74897, presenter.context.getString(R.string.network_or_service_error));
    }
    
    @Override
    public void onWarning(String message)
    {
        // Only the exact, case-sensitive text "true" counts as success (code 74896 with the
        // number). Any other message, null included, reports the phone as already bound under the
        // same failure code, 74897.
        if("true".equals(message))
            presenter.sendHandlerMessageWhat(presenter.handler, 74896, phoneNumber);
        else
            presenter.sendHandlerMessageWhat(presenter.handler, 74897, presenter.context.getString(R.string.cellphone_has_been_bound));
    }
}
