/*
 * Acts on result codes that the registration callbacks post. Code 33123, which RegisterCallback
 * sends on a warning, starts the ObveTraManager service with the message text and the application
 * object. Codes 33124, 33223 and 33224 are accepted and nothing further is done with them.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager.iPush;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.obvetra.android.sdk.ObveTraManager;

import com.pelnevel.android.lyyd.report.module.YBGApplication;

/**
 * iPush工具类的Handler。
 */
final class PushHandler extends Handler {
	
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 33223:
            if (msg.obj != null) {
            }
            break;
        case 33224:
            if (msg.obj != null) {
            }
            break;
        case 33123:
        	// The text is the message that RegisterCallback.onWarning forwarded, and startService
        	// runs only when it is non-empty.
        	if(!TextUtils.isEmpty(msg.obj.toString())){
        		ObveTraManager.startService(msg.obj.toString(),YBGApplication.getApplication());
        	}
            break;
        case 33124:
            if (msg.obj != null) {
            }

            break;
        default:
            break;
        }
        
        super.handleMessage(msg);
    }

}
