/*
 * Serializable value object for one department node: the scalar fields set by toDepartment plus
 * its direct sub-departments and staff, which fillSubNodes sets.
 */
package com.pelnevel.android.lyyd.report.module.contactList.teacherContactList.entity;

import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.io.Serializable;
import java.util.List;

public class Department implements Serializable
{
	private static final long serialVersionUID = 1553346064793507538L;

	/**
	 * 部门唯一ID
	 */
	private String deptId;

	/**
	 * 部门名称
	 */
	private String deptName;

	/**
	 * 部门人数
	 */
	private int staffNum;

	/**
	 * 上级部门ID
	 */
	private String superiorDeptId;

	/**
	 * 下级部门
	 */
	List<Department> deptList;

	/**
	 * 部门员工
	 */
	List<UserInfo> staffList;

	public String getDeptId()
	{
		return deptId;
	}

	/**
	 * Null until setDeptList is called; sub-departments built by fillSubNodes keep null here,
	 * since only their scalar fields are filled.
	 */
	public List<Department> getDeptList()
	{
		return deptList;
	}

	public String getDeptName()
	{
		return deptName;
	}

	/**
	 * Likewise null until setStaffList is called; fillSubNodes always sets a list, possibly empty.
	 */
	public List<UserInfo> getStaffList()
	{
		return staffList;
	}

	/**
	 * Holds 0 when the source count couldn't be parsed.
	 */
	public int getStaffNum()
	{
		return staffNum;
	}

	public String getSuperiorDeptId()
	{
		return superiorDeptId;
	}

	public void setDeptId(String deptId)
	{
		this.deptId = deptId;
	}

	public void setDeptList(List<Department> deptList)
	{
		this.deptList = deptList;
	}

	public void setDeptName(String deptName)
	{
		this.deptName = deptName;
	}

	public void setStaffList(List<UserInfo> staffList)
	{
		this.staffList = staffList;
	}

	public void setStaffNum(int staffNum)
	{
		this.staffNum = staffNum;
	}

	public void setSuperiorDeptId(String superiorDeptId)
	{
		this.superiorDeptId = superiorDeptId;
	}
}
