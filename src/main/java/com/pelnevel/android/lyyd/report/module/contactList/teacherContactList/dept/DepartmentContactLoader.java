/*
 * Loads the teacher contact tree by department, from a local SQLite cache and from the network,
 * and runs colleague searches. Each department load first replays any cached map through the same
 * callback that later gets the network reply, so callers receive cached data before fresh data.
 * The callbacks turn raw maps into Department and UserInfo objects with the converters here and
 * post the results to the handler. They then write the raw reply back to the ybg_m_staff_contacts
 * table, keyed by school and department.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.dept;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.DbColumnUtils;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.db.DatabaseHelper;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;
import com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity.Department;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends HttpRequester for requestMap, requestList, context and handler; the package-private
 * converters and saveDeptInfo2 are called back by the callback classes in this package.
 */
public class DepartmentContactLoader extends HttpRequester
{
	/**
	 * 顶级部门的部门代码
	 */
	final String rootDeptId = "-1";

	/**
	 * 联系人接口
	 */
	DeptContactApi api;

	public DepartmentContactLoader(Context context, Handler handler)
	{
		super(context, handler);
		api = new DeptContactApi();
	}

	/**
	 * Builds a Department from one node map, filling only id, name, staff count and superior id;
	 * its sub-department and staff lists stay null until fillSubNodes sets them. A null map is
	 * logged and yields null.
	 */
	Department toDepartment(Map<String, Object> map)
	{
		if (map == null)
		{
			LogUtils.logWarn(getClass(), "method getFilledDept()：map = null.");
			return null;
		}
		Department dept = new Department();

		dept.setDeptId(JsonUtils.getMapString(map, "bmdm"));
		dept.setDeptName(JsonUtils.getMapString(map, "bmmc"));

		int staffNum = 0;
		try
		{
			// A value that can't be parsed, e.g. "abc" where "12" would give 12, is logged and
			// leaves the count at 0 instead of failing the node.
			staffNum = Integer.valueOf(JsonUtils.getMapString(map, "bmrs"));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
			LogUtils.logWarn(getClass(), e.toString());
		}
		dept.setStaffNum(staffNum);
		dept.setSuperiorDeptId(JsonUtils.getMapString(map, "sjbmdm"));

		return dept;
	}

	/**
	 * Splits the node's subNodeList into direct sub-departments and staff and stores both lists on
	 * dept. Sub-departments get only their scalar fields, not their own children, so a deeper
	 * level needs another loadSubDepartment call.
	 */
	void fillSubNodes(Department dept, Map<String, Object> map)
	{
		if (dept == null || map == null)
		{
			LogUtils.logWarn(getClass(), "method setSubDeptAndStaff()：" + "dept or map = null.");
			return;
		}
		List<Department> depts = new ArrayList<Department>();
		List<UserInfo> staffs = new ArrayList<UserInfo>();

		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		try
		{
			// If parsing fails the loop runs over an empty list, so dept still ends with two
			// empty, non-null lists.
			mapList = JsonUtils.parseMapList(JsonUtils.getMapString(map, "subNodeList"));
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
			LogUtils.logWarn(getClass(), e1.toString());
		}
		for (Map<String, Object> sbMap : mapList)
		{
			// Only the exact string "true" marks a department; any other value makes the entry a
			// staff member.
			if ("true".equals(JsonUtils.getMapString(sbMap, "sfsbm")))
			{
				Department subDept = toDepartment(sbMap);
				if (subDept != null)
				{
					depts.add(subDept);
				}
			}
			else
			{
				UserInfo staff = toUserInfo(sbMap);
				if (staff != null)
				{
					// toUserInfo reads no department field, so staff are tagged with the enclosing
					// department's name here.
					staff.setDepartment(dept.getDeptName());
					staffs.add(staff);
				}
			}
		}
		dept.setDeptList(depts);
		dept.setStaffList(staffs);
	}

	/**
	 * 保存部门信息。
	 *
	 * @param deptId 部门代码
	 * @param map    部门信息
	 */
	void saveDeptInfo2(String deptId, Map<String, Object> map)
	{
		if (map == null)
		{
			LogUtils.logWarn(getClass(), "method saveDeptInfo()：map = null.");
			return;
		}
		// 将map的值全部改为string型
		HashMap mapStr = new HashMap();
		// Each value is replaced by its String.valueOf text, so nested lists or maps are cached as
		// text and a null value becomes "null".
		for (Object key : map.keySet())
		{
			mapStr.put(key, String.valueOf(map.get(key)));
		}
		SQLiteDatabase sdb = DatabaseHelper.getInstance(context).getDatabase();
		// The update and the optional insert run in one transaction so the row is written as a
		// whole.
		sdb.beginTransaction();
		try
		{
			String schoolId = AppConfig2.currentUser.getSchoolId();
			ContentValues values = new ContentValues();
			values.put("dept_info", DbColumnUtils.serialize(mapStr));
			// Upsert: first overwrite the row for this school and department; zero rows updated
			// means none exists, so the key columns are added to the values and a new row is
			// inserted.
			if (sdb.update("ybg_m_staff_contacts", values, "school_id=? and dept_id=?", new String[]{schoolId,
					deptId}) == 0)
			{
				values.put("school_id", schoolId);
				values.put("dept_id", deptId);
				sdb.insert("ybg_m_staff_contacts", null, values);
			}
			// Reached only if neither write threw; an exception skips it, and endTransaction in
			// finally then rolls the writes back, with the error only logged.
			sdb.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LogUtils.logWarn(getClass(), "method saveDeptInfo()：" + e.toString());
		}
		finally
		{
			sdb.endTransaction();
		}
	}

	/**
	 * Maps one staff entry to a UserInfo, for department nodes and search results alike. A null
	 * map is logged and yields null.
	 */
	UserInfo toUserInfo(Map<String, Object> map)
	{
		if (map == null)
		{
			LogUtils.logWarn(getClass(), "method getFilledUser()：map = null.");
			return null;
		}
		UserInfo staff = new UserInfo();

		staff.setUserId(JsonUtils.getMapString(map, "gh"));
		staff.setName(JsonUtils.getMapString(map, "xm"));
		staff.setNickname(JsonUtils.getMapString(map, "nc"));
		staff.setAvatar(JsonUtils.getMapString(map, "tx"));
		staff.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "xb")));
		staff.setActivated(CommonUtil.isTrueString(JsonUtils.getMapString(map, "sfdl")));
		staff.setCornet(JsonUtils.getMapString(map, "sjdh"));
		staff.setBindCellphone(JsonUtils.getMapString(map, "bdsjh"));
		staff.setCellphoneList(CommonUtil.splitToList(JsonUtils.getMapString(map, "sjhm")));
		// Each entry converted here is marked user type "2", and the school id comes from the
		// current user, not from the map.
		staff.setUserType("2");
		staff.setSchoolId(AppConfig2.currentUser.getSchoolId());

		return staff;
	}

	/**
	 * 从数据库中加载某个部门的缓存数据。
	 *
	 * @param deptId 部门代码
	 * @return 缓存数据
	 */
	private HashMap<String, Object> loadDeptCache(String deptId)
	{
		SQLiteDatabase sdb = DatabaseHelper.getInstance(context).getDatabase();
		// Rows are matched on the current user's school id plus the department id, the same key
		// saveDeptInfo2 writes.
		Cursor cursor = sdb.query("ybg_m_staff_contacts", null, "school_id=? and dept_id=?", new String[]{
				AppConfig2.currentUser.getSchoolId(), deptId}, null, null, null);
		byte[] cacheBytes = null;
		// Only the first row is read; with no row cacheBytes stays null and is passed on as is.
		if (cursor.moveToFirst())
		{
			cacheBytes = cursor.getBlob(cursor.getColumnIndex("dept_info"));
		}
		cursor.close();
		HashMap<String, Object> deptMap = null;
		try
		{
			// A deserialized object that isn't a HashMap is logged and null is returned, which the
			// load methods treat as no cache.
			deptMap = (HashMap<String, Object>) DbColumnUtils.deserialize2(cacheBytes);
		}
		catch (ClassCastException e)
		{
			e.printStackTrace();
			LogUtils.logWarn(getClass(), e.toString());
		}
		return deptMap;
	}

	/**
	 * Requests the top level with department id "-1" and level 3. A cache hit goes to the callback
	 * synchronously, so the cached tree is posted and re-saved before the network request is
	 * issued; a successful reply then posts a new tree and overwrites the cache.
	 */
	public void loadRoot()
	{
		MapCallback callback = new RootDeptCallback(this);
		HashMap<String, Object> data = loadDeptCache(rootDeptId);
		if (data != null)
		{
			callback.onSuccess(data);
		}
		requestMap(api.buildDeptRequest(rootDeptId, 3), callback);
	}

	/**
	 * Loads one department's cache and refreshes it from the network.
	 */
	public void loadSubDepartment(String deptId)
	{
		// The callback keeps deptId so the reply is cached under the requested id, not under any
		// id the reply carries.
		MapCallback mapCallback = new SubDeptCallback(this, deptId);
		HashMap<String, Object> data = loadDeptCache(deptId);
		if (data != null)
		{
			mapCallback.onSuccess(data);
		}
		// Same cache-then-network order as loadRoot, but with level 2.
		requestMap(api.buildDeptRequest(deptId, 2), mapCallback);
	}

	/**
	 * Search results bypass the database: nothing is read from or written to the cache.
	 */
	public void searchUsers(String key)
	{
		ListCallback listCallback = new UserListCallback(this);
		requestList(api.buildSearchRequest(key), listCallback);
	}
}
