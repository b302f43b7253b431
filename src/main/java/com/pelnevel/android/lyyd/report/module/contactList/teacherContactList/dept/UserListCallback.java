/*
 * Turns the search reply list into UserInfo objects and posts them under code 168749, or the error
 * text under 168750. Null results are skipped, and an empty reply posts an empty list.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.dept;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UserListCallback implements ListCallback
{
	final DepartmentContactLoader owner;

	UserListCallback(DepartmentContactLoader owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFailure(String errorMsg)
	{
		owner.sendHandlerMessageWhat(owner.handler, 168750, errorMsg);
	}

	@Override
	public void onSuccess(List<Map<String, Object>> list)
	{
		List<UserInfo> users = new ArrayList<UserInfo>();
		for (Map<String, Object> userMap : list)
		{
			UserInfo user = owner.toUserInfo(userMap);
			if (user != null)
			{
				// Unlike department staff, search results get no department name set.
				users.add(user);
			}
		}
		owner.sendHandlerMessageWhat(owner.handler, 168749, users);
	}
}
