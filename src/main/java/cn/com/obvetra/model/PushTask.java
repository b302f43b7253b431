/*
 * Describes one push job for an appId as a mutable, serializable bean. It holds the push kind, a
 * target deviceType, the remoteAddr it came from, a run status, and submit, start and end
 * timestamps. The accessors only copy values, and nothing here enforces an order among the three
 * timestamps.
 */
package cn.com.obvetra.model;

import java.io.Serializable;

public class PushTask implements Serializable {
	/**
	 * The two values match the field comment on pushType: 1 pushes to a single device, and 2
	 * pushes to every device under a userId.
	 */
	public interface PushType {
		int TO_DEVICE= 1;
		int TO_USERID = 2;
	}
	
	private static final long serialVersionUID = -2771362069487633915L;
	
	private int appId;
	private int deviceType;
	private long endTimestamp;
	private long pushId;
	private int pushType;	//推送类型：1,按机器单推，2,按userId全推
	private String remoteAddr;
	/**
	 * runStatus has no named constants here. It stays 0 until setRunStatus is called.
	 */
	private int runStatus;
	private long startTimestamp;
	private long submitTimestamp;
	
	public int getAppId() {
		return appId;
	}
	
	public int getDeviceType() {
		return deviceType;
	}
	
	public long getEndTimestamp() {
		return endTimestamp;
	}
	
	public long getPushId() {
		return pushId;
	}
	
	public int getPushType() {
		return pushType;
	}
	
	public String getRemoteAddr() {
		return remoteAddr;
	}
	
	public int getRunStatus() {
		return runStatus;
	}
	
	public long getStartTimestamp() {
		return startTimestamp;
	}
	
	public long getSubmitTimestamp() {
		return submitTimestamp;
	}
	
	public void setAppId(int appId) {
		this.appId = appId;
	}
	
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
	public void setEndTimestamp(long endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
	
	public void setPushId(long pushId) {
		this.pushId = pushId;
	}
	
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	
	public void setRemoteAddr(String remoteAddr) {
		this.remoteAddr = remoteAddr;
	}
	
	public void setRunStatus(int runStatus) {
		this.runStatus = runStatus;
	}
	
	public void setStartTimestamp(long startTimestamp) {
		this.startTimestamp = startTimestamp;
	}
	
	public void setSubmitTimestamp(long submitTimestamp) {
		this.submitTimestamp = submitTimestamp;
	}
}
