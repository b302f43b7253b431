/*
 * Receives messages for the search filter activity and copies their payloads into its department
 * fields: one code replaces deptCodes, and the other rebuilds deptNames from Academy names.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.module.common.entity.Academy;

import java.util.ArrayList;
import java.util.List;

class EditSearchMessageHandler extends Handler {
	final EditSearchFilterConditionActivity activity;

	EditSearchMessageHandler(EditSearchFilterConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 46798:
			// A null payload leaves the previous list in place.
			if (null != msg.obj) {
				activity.deptCodes = (List) msg.obj;
			}
			break;
		case 154544:
			// 院系列表返回
			if (null != msg.obj) {
				if (null == activity.deptNames) {
					activity.deptNames = new ArrayList<>();
				}
				// The list is cleared before filling, so a repeated reply replaces the names
				// instead of appending them; two Academy entries give exactly two names, in list
				// order.
				activity.deptNames.clear();
				for (Academy academy : (List<Academy>) msg.obj) {
					activity.deptNames.add(academy.getName());
				}
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
