/*
 * Pairs a userId with a groupId under an appId as a mutable, serializable bean. Each of its three
 * fields is only stored and returned by plain accessors.
 */
package cn.com.obvetra.model;

import java.io.Serializable;

public class Member implements Serializable {
	private static final long serialVersionUID = -3103594796705747165L;
	private int appId;
	private String groupId;
	private String userId;
	
	public int getAppId() {
		return appId;
	}
	
	public String getGroupId() {
		return groupId;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setAppId(int appId) {
		this.appId = appId;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
