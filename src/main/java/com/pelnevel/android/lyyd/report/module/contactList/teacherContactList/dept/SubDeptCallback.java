/*
 * Handles the reply, or cached copy, for one department, where the map is the department itself.
 * It is converted, filled with its direct children, posted under code 4461 and then cached under
 * the id given at construction.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.dept;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;

import java.util.Map;

class SubDeptCallback implements MapCallback
{
	final DepartmentContactLoader owner;
	final String deptId;

	SubDeptCallback(DepartmentContactLoader owner, String deptId)
	{
		this.owner = owner;
		this.deptId = deptId;
	}

	@Override
	public void onFailure(String errorMsg)
	{
		owner.sendHandlerMessageWhat(owner.handler, 4462, errorMsg);
	}

	@Override
	public void onSuccess(Map<String, Object> map)
	{
		Department dept = owner.toDepartment(map);
		owner.fillSubNodes(dept, map);
		owner.sendHandlerMessageWhat(owner.handler, 4461, dept);

		// 保存缓存
		owner.saveDeptInfo2(deptId, map);
	}
}
