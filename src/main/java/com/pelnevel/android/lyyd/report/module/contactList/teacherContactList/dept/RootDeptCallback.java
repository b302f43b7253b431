/*
 * Handles the reply, or the cached copy, for the top-level department request. It keeps only the
 * root's direct sub-departments and expands each with its own staff and sub-departments. It posts
 * that list to the loader's handler and then caches the raw map under the root id.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.dept;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RootDeptCallback implements MapCallback
{
	final DepartmentContactLoader owner;

	RootDeptCallback(DepartmentContactLoader owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFailure(String errorMsg)
	{
		owner.sendHandlerMessageWhat(owner.handler, 82360, errorMsg);
	}

	@Override
	public void onSuccess(Map<String, Object> map)
	{
		// 填充root
		List<Department> deptTrees = new ArrayList<Department>();
		List<Map<String, Object>> subDeptList = new ArrayList<Map<String, Object>>();
		try
		{
			// On a parse error the list stays empty, so an empty tree is posted and the map is
			// still cached.
			subDeptList = JsonUtils.parseMapList(JsonUtils.getMapString(map, "subNodeList"));
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
			LogUtils.logWarn(getClass(), e1.toString());
		}
		for (Map<String, Object> sbDeptMap : subDeptList)
		{
			// Entries not flagged as departments, i.e. staff placed directly under the root, are
			// dropped here.
			if ("true".equals(JsonUtils.getMapString(sbDeptMap, "sfsbm")))
			{
				Department subDept = owner.toDepartment(sbDeptMap);
				if (subDept != null)
				{
					// 填充部门树
					owner.fillSubNodes(subDept, sbDeptMap);
					deptTrees.add(subDept);
				}
			}
		}
		owner.sendHandlerMessageWhat(owner.handler, 82359, deptTrees);

		// 保存缓存
		owner.saveDeptInfo2(owner.rootDeptId, map);
	}
}
